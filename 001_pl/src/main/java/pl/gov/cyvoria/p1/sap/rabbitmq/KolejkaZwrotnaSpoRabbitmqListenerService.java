/*
 * Receives SPO replies on a per-system return queue, and the bean exists only when both
 * saa.spo.rabbitmq.wlaczony and saa.spo.rabbitmq.odpowiedzWymagana are true; both default to
 * false. Each message's Wynik body and three optional headers are passed unchanged to the injected
 * ObslugaWiadomosciZwrotnejSpoInterface implementation.
 */
package pl.gov.cyvoria.p1.sap.rabbitmq;

import java.beans.ConstructorProperties;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.amqp.rabbit.annotation.RabbitListener;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.messaging.handler.annotation.Header;
import org.springframework.stereotype.Service;

import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Wynik;

@ConditionalOnExpression("${saa.spo.rabbitmq.wlaczony:false} && ${saa.spo.rabbitmq.odpowiedzWymagana:false}")
@RequiredArgsConstructor(onConstructor = @__(@ConstructorProperties({"obslugaWiadomosciZwrotnejSpoInterface"})))
@Service
public class KolejkaZwrotnaSpoRabbitmqListenerService {

    private static final Logger log = LoggerFactory.getLogger(KolejkaZwrotnaSpoRabbitmqListenerService.class);

    private static final String HEADER_MSG_TRACKING_ID = "msgTrackingId";
    private static final String HEADER_MSG_TYPE = "msgType";
    private static final String HEADER_UUID_ZDARZENIA_INICJUJACEGO = "uuidZdarzeniaInicjujacego";

    private final ObslugaWiadomosciZwrotnejSpoInterface obslugaWiadomosciZwrotnejSpoInterface;

    // The SpEL expression joins the prefix and the system identifier, so identifier "ABC" gives
    // queue "kolejka.spo.zwrotna.ABC". All headers are optional and arrive as null when missing.
    @RabbitListener(queues = "#{'kolejka.spo.zwrotna.' + '${saa.spo.rabbitmq.identyfikatorSystemu}'}")
    public void przetworzOdpowiedzSpo(Wynik wynik,
                                      @Header(required = false, name = HEADER_MSG_TRACKING_ID) String msgTrackingId,
                                      @Header(required = false, name = HEADER_MSG_TYPE) String msgType,
                                      @Header(required = false, name = HEADER_UUID_ZDARZENIA_INICJUJACEGO) String uuidZdarzeniaInicjujacego) {

        // RuntimeExceptions from the handler are logged and swallowed, so they never reach the
        // listener container.
        try {
            obslugaWiadomosciZwrotnejSpoInterface.obsluzWiadomoscZwrotnaSpo(wynik, msgTrackingId, msgType,
                    uuidZdarzeniaInicjujacego);
        } catch (RuntimeException e) {
            log.error("Wyjątek podczas obsługi wiadomości zwrotnej SPO.", e);
        }
    }
}
