/*
 * Sends notifications to the SPO queue, and the bean exists only when saa.spo.rabbitmq.wlaczony is
 * "true". The payload is marshalled by the JAXB pool its TypPowiadomieniaEnum supplies, then
 * Base64-encoded and placed in a Wiadomosc. That Wiadomosc is wrapped in a Powiadomienie whose
 * priority and retry settings come from KolejkaSpoProperties. The result goes through
 * RabbitTemplate to routing key "kolejka.spo" with three headers added. Any failure between
 * marshalling and sending is rethrown as BladDodawaniaPowiadomieniaNaKolejkeSpoException carrying
 * the cause.
 */
package pl.gov.cyvoria.p1.sap.rabbitmq;

import java.beans.ConstructorProperties;

import lombok.RequiredArgsConstructor;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Service;

import pl.gov.cyvoria.p1.sap.enumy.TypPowiadomieniaEnum;
import pl.gov.cyvoria.p1.sap.interfejsy.DanePowiadomienia;
import pl.gov.cyvoria.p1.sap.konfiguracje.KolejkaSpoProperties;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Powiadomienie;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Wiadomosc;
import pl.gov.cyvoria.p1.sap.utils.PowiadomieniaUtils;
import pl.gov.cyvoria.p1.sap.wyjatki.BladDodawaniaPowiadomieniaNaKolejkeSpoException;

@ConditionalOnProperty(name = "saa.spo.rabbitmq.wlaczony", havingValue = "true")
@RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties({"rabbitTemplate", "kolejkaSpoProperties"})))
@Service
public class DodaniePowiadomieniaDoKolejkiRabbitmqSpoService {

    // This placeholder has no default, so the property must be defined. The value travels as a
    // header, and the reply listener builds its queue name from the same property.
    @Value("${saa.spo.rabbitmq.identyfikatorSystemu}")
    private String identyfikatorSystemu;

    // Defaults to false when absent. The value is sent as a header, and the reply listener bean is
    // created only when this property is true.
    @Value("${saa.spo.rabbitmq.odpowiedzWymagana:false}")
    private boolean odpowiedzWymagana;

    private static final String HEADER_IDENTYFIKATOR_SYSTEMU = "identyfikatorSystemu";
    private static final String HEADER_MSG_TRACKING_ID = "msgTrackingId";
    private static final String HEADER_ODPOWIEDZ_WYMAGANA = "odpowiedzWymagana";
    private static final String BLAD_GENEROWANIA_POWIADOMIENIA =
            "Wystąpił błąd przy generowaniu powiadomienia na potrzeby kolejki SPO.";

    private final RabbitTemplate rabbitTemplate;
    private final KolejkaSpoProperties kolejkaSpoProperties;

    public <T extends DanePowiadomienia> void przekazPowiadomienieNaKolejkeSpo(TypPowiadomieniaEnum typPowiadomienia,
                                                                               T powiadomienieXml, String uuidZdarzeniaInicjujacego)
            throws BladDodawaniaPowiadomieniaNaKolejkeSpoException {

        // Passes a null tracking id, so the msgTrackingId header is still put, with a null value.
        przekazPowiadomienieNaKolejkeSpo(typPowiadomienia, powiadomienieXml, null, uuidZdarzeniaInicjujacego);
    }

    public <T extends DanePowiadomienia> void przekazPowiadomienieNaKolejkeSpo(TypPowiadomieniaEnum typPowiadomienia,
                                                                               T powiadomienieXml, String msgTrackingId, String uuidZdarzeniaInicjujacego)
            throws BladDodawaniaPowiadomieniaNaKolejkeSpoException {

        // Catches every Exception, covering marshalling and encoding errors as well as runtime
        // failures from RabbitTemplate, so callers only see the checked wrapper.
        try {
            String zakodowanePowiadomienie = PowiadomieniaUtils.encodeBase64(
                    typPowiadomienia.getPuleJAXB().marshall(powiadomienieXml));

            dodajPowiadomienie(stworzObiektPowiadomieniaDlaKolejkiSpo(typPowiadomienia, zakodowanePowiadomienie,
                    uuidZdarzeniaInicjujacego), msgTrackingId);

        } catch (Exception wyjatek) {
            throw new BladDodawaniaPowiadomieniaNaKolejkeSpoException(BLAD_GENEROWANIA_POWIADOMIENIA, wyjatek);
        }
    }

    private void dodajPowiadomienie(Powiadomienie powiadomienie, String msgTrackingId) {
        // With only a routing key given, the template uses its configured exchange. The
        // post-processor runs after the object is converted to a message and before it is sent,
        // which is the only point where headers and priority can be set.
        rabbitTemplate.convertAndSend("kolejka.spo", powiadomienie, m -> {
            m.getMessageProperties().getHeaders().put(HEADER_IDENTYFIKATOR_SYSTEMU, identyfikatorSystemu);
            m.getMessageProperties().getHeaders().put(HEADER_MSG_TRACKING_ID, msgTrackingId);
            m.getMessageProperties().getHeaders().put(HEADER_ODPOWIEDZ_WYMAGANA, odpowiedzWymagana);
            // Priority is read back from the Powiadomienie, which
            // stworzObiektPowiadomieniaDlaKolejkiSpo filled from configuration, so every message
            // from this service carries the same configured priority.
            m.getMessageProperties().setPriority(powiadomienie.getPriorytet());
            return m;
        });
    }

    // Copies the retry interval, retry count and priority from configuration on every call, so
    // changes to KolejkaSpoProperties apply to the next message built.
    private Powiadomienie stworzObiektPowiadomieniaDlaKolejkiSpo(TypPowiadomieniaEnum typPowiadomienia,
                                                                 String zakodowanePowiadomienie, String uuidZdarzeniaInicjujacego) {
        Powiadomienie powiadomienie = new Powiadomienie();
        powiadomienie.setWiadomosc(stworzObiektWiadomosciDlaKolejkiSpo(typPowiadomienia, zakodowanePowiadomienie));
        powiadomienie.setCzasPomiedzyPowtorzeniami(kolejkaSpoProperties.getCzasPomiedzyPowtorzeniami());
        powiadomienie.setLiczbaPowtorzenWyslania(kolejkaSpoProperties.getLiczbaPowtorzenWyslania());
        powiadomienie.setPriorytet(kolejkaSpoProperties.getPriorytet());
        powiadomienie.setUuidZdarzeniaInicjujacego(uuidZdarzeniaInicjujacego);

        return powiadomienie;
    }

    // Only typ and tresc are filled here; uuidWiadomosci and uuidKomunikacji stay null.
    private Wiadomosc stworzObiektWiadomosciDlaKolejkiSpo(TypPowiadomieniaEnum typPowiadomienia,
                                                          String zakodowanePowiadomienie) {
        Wiadomosc wiadomosc = new Wiadomosc();
        wiadomosc.setTyp(typPowiadomienia.getIdentyfikatorTypuPowiadomienia());
        wiadomosc.setTresc(zakodowanePowiadomienie);

        return wiadomosc;
    }
}
