/*
 * Builds the RabbitMQ Uzytkownik model from an IKP or external user. The base class's public
 * overloads supply the type and class, and this override serializes the user to XML,
 * Base64-encodes it and sets it with the type's string value. JAXB errors surface as the unchecked
 * TworzenieUzytkownikaException.
 */
package pl.gov.cyvoria.p1.sap.uzytkownik;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.xml.bind.JAXBException;

import org.springframework.stereotype.Service;

import lombok.RequiredArgsConstructor;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Uzytkownik;
import pl.gov.cyvoria.p1.sap.serwisy.GenerowanieXmlService;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.TypUzytkownikaEnum;

@Service
@RequiredArgsConstructor
public class TworzenieUzytkownikaRabbitmqService extends AbstractTworzenieUzytkownikaService<Uzytkownik> {

    private final GenerowanieXmlService generowanieXmlService;

    @Override
    protected <T> Uzytkownik stworzUzytkownika(T uzytkownik, TypUzytkownikaEnum typUzytkownika, Class<T> clazz) {
        try {
            return Uzytkownik.builder()
                    .typ(typUzytkownika.getValue())
                    .uzytkownikXml(encodeBase64(generowanieXmlService.generujXml(uzytkownik, clazz)))
                    .build();

        } catch (JAXBException e) {
            throw new TworzenieUzytkownikaException(e);
        }
    }

    /**
     * Encodes the string's UTF-8 bytes, so non-ASCII characters in the XML survive; for example,
     * "ą" becomes two bytes before encoding.
     */
    private String encodeBase64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
