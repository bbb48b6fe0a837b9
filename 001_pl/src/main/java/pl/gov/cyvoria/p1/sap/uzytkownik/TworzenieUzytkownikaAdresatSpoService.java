/*
 * Turns an IKP or external user into an AdresatSpo. The inherited public overloads pick the type
 * constant and class, and this override serializes the user to XML, Base64-encodes it with
 * PowiadomieniaUtils and stores it beside the type's string value.
 */
package pl.gov.cyvoria.p1.sap.uzytkownik;

import javax.xml.bind.JAXBException;

import org.springframework.stereotype.Service;

import lombok.RequiredArgsConstructor;
import pl.gov.cyvoria.p1.sap.generated.mt.AdresatSpo;
import pl.gov.cyvoria.p1.sap.serwisy.GenerowanieXmlService;
import pl.gov.cyvoria.p1.sap.utils.PowiadomieniaUtils;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.TypUzytkownikaEnum;

@Service
@RequiredArgsConstructor
public class TworzenieUzytkownikaAdresatSpoService extends AbstractTworzenieUzytkownikaService<AdresatSpo> {

    private final GenerowanieXmlService generowanieXmlService;

    @Override
    protected <T> AdresatSpo stworzUzytkownika(T uzytkownik, TypUzytkownikaEnum typUzytkownika, Class<T> clazz) {
        try {
            return new AdresatSpo()
                    .typ(typUzytkownika.getValue())
                    .uzytkownikXml(PowiadomieniaUtils.encodeBase64(generowanieXmlService.generujXml(uzytkownik, clazz)));

        } catch (JAXBException e) {
            // The JAXB failure is rethrown unchecked, so callers of the public overloads need no
            // throws clause.
            throw new TworzenieUzytkownikaException(e);
        }
    }
}
