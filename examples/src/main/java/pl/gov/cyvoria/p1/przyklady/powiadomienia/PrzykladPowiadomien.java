/*
 * Runs the notification services as a Spring Boot application without a web server. main starts
 * the context, Spring calls run once, and main then closes the context. run checks both
 * connections and creates SPO addressees and a queue user from an IKP user and an external user,
 * printing their decoded XML. It then sends an e-mail, an SMS, an SPO notification and an e-mail
 * without an addressee. Each send goes through wypisz, which catches exceptions so one refusal
 * does not stop the sends after it. The static dane method builds sample data for each type and is
 * also used by PrzykladKolejkiSpo.
 */
package pl.gov.cyvoria.p1.przyklady.powiadomienia;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.util.Base64;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.Banner;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.WebApplicationType;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.annotation.PropertySource;

import pl.gov.cyvoria.p1.kodywynikowe.Wynik;
import pl.gov.cyvoria.p1.sap.email.serwisy.EmailService;
import pl.gov.cyvoria.p1.sap.enumy.TypPowiadomieniaEnum;
import pl.gov.cyvoria.p1.sap.generated.mt.AdresatSpo;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieWynik;
import pl.gov.cyvoria.p1.sap.interfejsy.DanePowiadomienia;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.recepty.PowiadomienieOWystawieniuRecepty;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOAnulowaniuSkierowania;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOOdmowiePrzyjeciaSkierowania;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOPrzekazaniuInformacjiOBrakach;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieORezygnacjiRealizacjiSkierowania;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOWystawieniuSkierowania;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Uzytkownik;
import pl.gov.cyvoria.p1.sap.serwisy.ObslugaPowiadomieniaSpoService;
import pl.gov.cyvoria.p1.sap.sms.serwisy.SmsService;
import pl.gov.cyvoria.p1.sap.utils.PowiadomieniaUtils;
import pl.gov.cyvoria.p1.sap.uzytkownik.TworzenieUzytkownikaAdresatSpoService;
import pl.gov.cyvoria.p1.sap.uzytkownik.TworzenieUzytkownikaRabbitmqService;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.Oid;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.UzytkownikIkp;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.UzytkownikZewnetrzny;

/**
 * Przykład usług powiadomień jako aplikacja Spring Boot, która bierze komponenty
 * pl.gov.cyvoria.p1 (saa.sap.service.url w powiadomienia.properties wskazuje zastępczą usługę
 * SAP z stubs/sap-service). Kolejno: sprawdza połączenie, tworzy adresatów (użytkownik IKP i
 * zewnętrzny), wysyła e-mail z załącznikami, SMS i powiadomienie SPO wybranego typu, wypisując
 * każdy wynik, a na koniec e-mail bez adresata, który usługa odrzuca.
 * <p>
 * Opcje: --email=adres (wiele), --telefon=numer (wiele), --szablon=identyfikator,
 * --zalacznik=plik (wiele), --typ=TypPowiadomieniaEnum, --czasPowiadomienia=data ISO-8601 z
 * przesunięciem, oraz dowolne właściwości, np. --saa.sap.spo.priorytet=7.
 */
@SpringBootApplication(scanBasePackages = "pl.gov.cyvoria.p1", exclude = MongoAutoConfiguration.class)
@PropertySource("classpath:powiadomienia.properties")
public class PrzykladPowiadomien implements ApplicationRunner {

    private final EmailService emailService;
    private final SmsService smsService;
    private final ObslugaPowiadomieniaSpoService obslugaPowiadomieniaSpoService;
    private final TworzenieUzytkownikaAdresatSpoService tworzenieUzytkownikaAdresatSpoService;
    private final TworzenieUzytkownikaRabbitmqService tworzenieUzytkownikaRabbitmqService;

    public PrzykladPowiadomien(EmailService emailService, SmsService smsService,
                               ObslugaPowiadomieniaSpoService obslugaPowiadomieniaSpoService,
                               TworzenieUzytkownikaAdresatSpoService tworzenieUzytkownikaAdresatSpoService,
                               TworzenieUzytkownikaRabbitmqService tworzenieUzytkownikaRabbitmqService) {
        this.emailService = emailService;
        this.smsService = smsService;
        this.obslugaPowiadomieniaSpoService = obslugaPowiadomieniaSpoService;
        this.tworzenieUzytkownikaAdresatSpoService = tworzenieUzytkownikaAdresatSpoService;
        this.tworzenieUzytkownikaRabbitmqService = tworzenieUzytkownikaRabbitmqService;
    }

    /**
     * WebApplicationType.NONE starts no server. Closing the context after run returns shuts down
     * the beans.
     */
    public static void main(String[] args) {
        new SpringApplicationBuilder(PrzykladPowiadomien.class).web(WebApplicationType.NONE).bannerMode(Banner.Mode.OFF)
                .properties("logging.level.root=WARN").run(args).close();
    }

    @Override
    public void run(ApplicationArguments args) throws Exception {
        System.out.println("Połączenie (e-mail): " + emailService.sprawdzPolaczenie());
        System.out.println("Połączenie (SMS): " + smsService.sprawdzPolaczenie());

        // Each Oid pairs a root with an extension value. These are sample identifiers used only to
        // build the addressees.
        var uzytkownikIkp = UzytkownikIkp.builder()
                .identyfikatorUzytkownikaUprawionego(new Oid("2.16.840.1.113883.3.4424.1.1.616", "80010112345"))
                .identyfikatorUzytkownikaUprawniajacego(new Oid("2.16.840.1.113883.3.4424.1.1.616", "55020254321"))
                .build();
        var uzytkownikZewnetrzny = UzytkownikZewnetrzny.builder()
                .identyfikatorPodmiotu(new Oid("2.16.840.1.113883.3.4424.2.3.1", "000000123456"))
                .npwz(new Oid("2.16.840.1.113883.3.4424.1.6.2", "1234567"))
                .build();
        AdresatSpo adresatIkp = tworzenieUzytkownikaAdresatSpoService.stworzUzytkownika(uzytkownikIkp);
        AdresatSpo adresatZewnetrzny = tworzenieUzytkownikaAdresatSpoService.stworzUzytkownika(uzytkownikZewnetrzny);
        // The external user is passed to both the addressee service and the queue-user service.
        Uzytkownik uzytkownikKolejki = tworzenieUzytkownikaRabbitmqService.stworzUzytkownika(uzytkownikZewnetrzny);
        // getUzytkownikXml holds Base64 text, which odkoduj turns back into UTF-8 XML for
        // printing.
        System.out.println("Adresat " + adresatIkp.getTyp() + ": " + odkoduj(adresatIkp.getUzytkownikXml()));
        System.out.println("Adresat " + adresatZewnetrzny.getTyp() + ": " + odkoduj(adresatZewnetrzny.getUzytkownikXml()));
        System.out.println("Użytkownik kolejki " + uzytkownikKolejki.getTyp() + ": " + odkoduj(uzytkownikKolejki.getUzytkownikXml()));

        String szablon = opcja(args, "szablon", "POWIADOMIENIE_TESTOWE");
        // czas stays null when the option is absent. A value without an offset makes
        // OffsetDateTime.parse throw, and because that happens outside wypisz it ends run before
        // any notification is sent.
        OffsetDateTime czas = args.containsOption("czasPowiadomienia")
                ? OffsetDateTime.parse(opcja(args, "czasPowiadomienia", null)) : null;

        Powiadomienie email = PowiadomieniaUtils.stworzPowiadomienie(szablon);
        // The default address is used only when --email is absent entirely. Repeating --email adds
        // every value given.
        email.getAdresaci().addAll(opcje(args, "email", "jan.kowalski@example.com"));
        email.addAdresaciSpoItem(adresatIkp);
        email.getParametryPowiadomienia().getListaParametrow().add(PowiadomieniaUtils.stworzParametrPowiadomienia("imie", "Jan"));
        // Parameters are created from a String here and from a Date on this line.
        email.getParametryPowiadomienia().getListaParametrow().add(PowiadomieniaUtils.stworzParametrPowiadomienia("dataWizyty", new Date()));
        email.setCzasPowiadomienia(czas);
        // Without --zalacznik, opcje returns an empty list and no attachment is added. A missing
        // file makes readAllBytes throw outside wypisz.
        for (String plik : opcje(args, "zalacznik")) {
            Path sciezka = Path.of(plik);
            email.addZalacznikiItem(PowiadomieniaUtils.stworzZalacznik(sciezka.getFileName().toString(), Files.readAllBytes(sciezka)));
        }
        // The attachment count in the label is read before the send.
        wypisz("E-mail (" + email.getZalaczniki().size() + " załączników)",
                () -> opis(emailService.wyslijMail(email, UUID.randomUUID().toString())));

        Powiadomienie sms = PowiadomieniaUtils.stworzPowiadomienie(szablon);
        sms.getAdresaci().addAll(opcje(args, "telefon", "48500100200"));
        sms.getParametryPowiadomienia().getListaParametrow().add(PowiadomieniaUtils.stworzParametrPowiadomienia("kod", "1234"));
        sms.setCzasPowiadomienia(czas);
        wypisz("SMS", () -> opis(smsService.wyslijSms(sms, UUID.randomUUID().toString())));

        // An unknown --typ makes valueOf throw before the SPO send. The data is built outside the
        // lambda, so only the send itself is inside wypisz.
        var typ = TypPowiadomieniaEnum.valueOf(opcja(args, "typ", TypPowiadomieniaEnum.WYSTAWIENIE_SKIEROWANIA.name()));
        DanePowiadomienia danePowiadomienia = dane(typ);
        wypisz("SPO " + typ, () -> {
            PowiadomienieWynik wynikSpo = obslugaPowiadomieniaSpoService.przekazPowiadomienieDoSpo(typ, danePowiadomienia, UUID.randomUUID().toString());
            return wynikSpo.getWynik().getMajor() + ", uuid " + wynikSpo.getUuid();
        });

        // This notification has no addressees, only one attachment. It shows how a refusal is
        // reported through wypisz.
        Powiadomienie bezAdresata = PowiadomieniaUtils.stworzPowiadomienie(szablon);
        bezAdresata.addZalacznikiItem(PowiadomieniaUtils.stworzZalacznik("notatka.txt", "Bez adresata".getBytes(StandardCharsets.UTF_8)));
        wypisz("E-mail bez adresata", () -> opis(emailService.wyslijMail(bezAdresata, UUID.randomUUID().toString())));
    }

    /**
     * Unlike Supplier, this interface's method may throw checked exceptions, so the send calls can
     * be written as lambdas.
     */
    private interface Wysylka {
        String wyslij() throws Exception;
    }

    /** Wypisuje wynik wysyłki albo błąd (odmowę usługi) wraz z przyczynami. */
    private static void wypisz(String nazwa, Wysylka wysylka) {
        try {
            System.out.println(nazwa + ": " + wysylka.wyslij());
        } catch (Exception e) {
            var opis = new StringBuilder(nazwa + ": nie wysłano - " + e.getMessage());
            // The loop follows getCause until it returns null and appends each cause in toString
            // form, so nested service errors are all printed.
            for (Throwable przyczyna = e.getCause(); przyczyna != null; przyczyna = przyczyna.getCause()) {
                opis.append(" <- ").append(przyczyna);
            }
            System.out.println(opis);
        }
    }

    /** Przykładowe dane powiadomienia danego typu. */
    static DanePowiadomienia dane(TypPowiadomieniaEnum typ) throws Exception {
        // A single timestamp taken from the current zoned time is used for every date field of the
        // chosen type.
        XMLGregorianCalendar teraz = DatatypeFactory.newInstance().newXMLGregorianCalendar(GregorianCalendar.from(ZonedDateTime.now()));
        switch (typ) {
            case WYSTAWIENIE_RECEPTY:
                return PowiadomienieOWystawieniuRecepty.builder().identyfikatorPacjenta("80010112345").dataWystawienia(teraz)
                        .kodDostepowy("1234").kluczPakietuRecept("KLUCZ-1").idPakietuRecept("PAKIET-1").build();
            case WYSTAWIENIE_SKIEROWANIA:
                return PowiadomienieOWystawieniuSkierowania.builder().idSkierowania("SK-1").idDepersonalizacjiPacjenta("DEP-1")
                        .dataWystawienia(teraz).kluczSkierowania("KLUCZ-SK-1").kodPin("4321").specjalnoscPlacowki("Kardiologia").build();
            case ODMOWA_PRZYJECIA_SKIEROWANIA:
                return PowiadomienieOOdmowiePrzyjeciaSkierowania.builder().idSkierowania("SK-1").numerSkierowania("0001")
                        .dataOdmowy(teraz).trescKomentarza("Brak miejsc").nazwaPlacowki("Przychodnia").idDepersonalizacjiPacjenta("DEP-1").build();
            case ANULOWANIE_SKIEROWANIA:
                return PowiadomienieOAnulowaniuSkierowania.builder().idSkierowania("SK-1").numerSkierowania("0001")
                        .dataAnulowania(teraz).trescKomentarza("Pomyłka").idDepersonalizacjiPacjenta("DEP-1").build();
            case PRZEKAZANIE_INFORMACJI_O_BRAKACH:
                return PowiadomienieOPrzekazaniuInformacjiOBrakach.builder().idSkierowania("SK-1").numerSkierowania("0001")
                        .dataPrzekazania(teraz).trescKomentarza("Brak wyników badań").idDepersonalizacjiPacjenta("DEP-1").build();
            // The default branch gives the resignation data for RE_REZYGNACJA-style cases and for
            // every type not listed above.
            default:
                return PowiadomienieORezygnacjiRealizacjiSkierowania.builder().idSkierowania("SK-1").numerSkierowania("0001")
                        .dataRezygnacji(teraz).trescKomentarza("Rezygnacja").idDepersonalizacjiPacjenta("DEP-1").build();
        }
    }

    private static String opis(Wynik wynik) {
        // A null result prints as brak wyniku instead of failing on getKomunikat.
        return wynik == null ? "brak wyniku" : wynik + " (" + wynik.getKomunikat() + ")";
    }

    private static String odkoduj(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static String opcja(ApplicationArguments args, String nazwa, String domyslna) {
        List<String> wartosci = args.getOptionValues(nazwa);
        // Returns the first value. The default is used when the option is absent or was given
        // without a value.
        return wartosci == null || wartosci.isEmpty() ? domyslna : wartosci.get(0);
    }

    /**
     * Unlike opcja, the defaults apply only when the option is absent. For example, a bare --email
     * gives an empty list, so no address is added.
     */
    private static List<String> opcje(ApplicationArguments args, String nazwa, String... domyslne) {
        List<String> wartosci = args.getOptionValues(nazwa);
        return wartosci == null ? List.of(domyslne) : wartosci;
    }
}
