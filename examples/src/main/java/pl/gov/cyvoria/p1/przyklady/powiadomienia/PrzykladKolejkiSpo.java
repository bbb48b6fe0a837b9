/*
 * Sends notifications to the SPO queue and receives the SPO replies as a Spring component, active
 * only when saa.spo.rabbitmq.wlaczony is true. run sends two notifications of the chosen type, one
 * with msgTrackingId and one without, then one whose data belongs to another type. Replies arrive
 * through obsluzWiadomoscZwrotnaSpo, which counts down a latch shared with run. When replies are
 * required, run waits on that latch for up to 60 seconds.
 */
package pl.gov.cyvoria.p1.przyklady.powiadomienia;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

import pl.gov.cyvoria.p1.sap.enumy.TypPowiadomieniaEnum;
import pl.gov.cyvoria.p1.sap.rabbitmq.DodaniePowiadomieniaDoKolejkiRabbitmqSpoService;
import pl.gov.cyvoria.p1.sap.rabbitmq.ObslugaWiadomosciZwrotnejSpoInterface;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Wynik;

/**
 * Część przykładu PrzykladPowiadomien dla kolejki SPO w RabbitMQ, włączana przez
 * --saa.spo.rabbitmq.wlaczony=true (z saa.spo.rabbitmq.identyfikatorSystemu): obok części REST
 * przekazuje powiadomienie wybranego typu (--typ) na kolejkę SPO z msgTrackingId i bez niego,
 * a na koniec powiadomienie z danymi innego typu, którego usługa nie przyjmuje. Jako obsługa
 * wiadomości zwrotnych SPO wypisuje każdą odpowiedź z nagłówkami; gdy
 * saa.spo.rabbitmq.odpowiedzWymagana=true, czeka na odpowiedzi (najwyżej 60 s).
 */
@Component
@ConditionalOnProperty(name = "saa.spo.rabbitmq.wlaczony", havingValue = "true")
public class PrzykladKolejkiSpo implements ApplicationRunner, ObslugaWiadomosciZwrotnejSpoInterface {

    private final DodaniePowiadomieniaDoKolejkiRabbitmqSpoService dodaniePowiadomieniaDoKolejkiRabbitmqSpoService;
    private final boolean odpowiedzWymagana;
    /**
     * The count of 2 matches the two notifications whose data fits their type. Extra replies leave
     * the latch at zero.
     */
    private final CountDownLatch odpowiedzi = new CountDownLatch(2);

    public PrzykladKolejkiSpo(DodaniePowiadomieniaDoKolejkiRabbitmqSpoService dodaniePowiadomieniaDoKolejkiRabbitmqSpoService,
                              @Value("${saa.spo.rabbitmq.odpowiedzWymagana:false}") boolean odpowiedzWymagana) {
        this.dodaniePowiadomieniaDoKolejkiRabbitmqSpoService = dodaniePowiadomieniaDoKolejkiRabbitmqSpoService;
        this.odpowiedzWymagana = odpowiedzWymagana;
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        // If --typ is absent or has no value, WYSTAWIENIE_SKIEROWANIA is used. An unknown name
        // makes valueOf throw, and run stops before anything is sent.
        var wartosci = args.getOptionValues("typ");
        var typ = TypPowiadomieniaEnum.valueOf(wartosci == null || wartosci.isEmpty()
                ? TypPowiadomieniaEnum.WYSTAWIENIE_SKIEROWANIA.name() : wartosci.get(0));
        String msgTrackingId = "przyklad-" + UUID.randomUUID();
        String uuidZ = UUID.randomUUID().toString();
        dodaniePowiadomieniaDoKolejkiRabbitmqSpoService.przekazPowiadomienieNaKolejkeSpo(typ, PrzykladPowiadomien.dane(typ), msgTrackingId, uuidZ);
        System.out.println("Kolejka SPO: " + typ + " przekazane, msgTrackingId " + msgTrackingId + ", uuidZdarzeniaInicjujacego " + uuidZ);
        String uuidBez = UUID.randomUUID().toString();
        // The overload without msgTrackingId takes only the type, the data and the event uuid.
        dodaniePowiadomieniaDoKolejkiRabbitmqSpoService.przekazPowiadomienieNaKolejkeSpo(typ, PrzykladPowiadomien.dane(typ), uuidBez);
        System.out.println("Kolejka SPO: " + typ + " przekazane bez msgTrackingId, uuidZdarzeniaInicjujacego " + uuidBez);
        try {
            // A type other than typ is chosen: WYSTAWIENIE_RECEPTY in every case except when typ
            // is WYSTAWIENIE_RECEPTY, which gives WYSTAWIENIE_SKIEROWANIA. The data therefore
            // never matches the declared type.
            var innyTyp = typ == TypPowiadomieniaEnum.WYSTAWIENIE_RECEPTY ? TypPowiadomieniaEnum.WYSTAWIENIE_SKIEROWANIA : TypPowiadomieniaEnum.WYSTAWIENIE_RECEPTY;
            dodaniePowiadomieniaDoKolejkiRabbitmqSpoService.przekazPowiadomienieNaKolejkeSpo(typ, PrzykladPowiadomien.dane(innyTyp), UUID.randomUUID().toString());
        } catch (Exception e) {
            System.out.println("Kolejka SPO: dane innego typu niż " + typ + ": nie przekazano - " + e.getMessage() + " <- " + e.getCause());
        }
        // The wait happens only when replies are required. If it times out, the number of replies
        // still missing out of 2 is printed.
        if (odpowiedzWymagana && !odpowiedzi.await(60, TimeUnit.SECONDS)) {
            System.out.println("Kolejka SPO: brak części odpowiedzi (" + odpowiedzi.getCount() + ")");
        }
    }

    @Override
    public void obsluzWiadomoscZwrotnaSpo(Wynik wynik, String msgTrackingId, String msgType, String uuidZdarzeniaInicjujacego) {
        System.out.println("Odpowiedź SPO: " + wynik.getMajor() + "/" + wynik.getMinor() + " - " + wynik.getKomunikat()
                + " [msgTrackingId=" + msgTrackingId + ", msgType=" + msgType + ", uuidZdarzeniaInicjujacego=" + uuidZdarzeniaInicjujacego + "]");
        // Each reply lowers the count that run waits on.
        odpowiedzi.countDown();
    }
}
