package pl.gov.cyvoria.p1.sap;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.OffsetDateTime;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.SpyBean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.FileSystemUtils;

import pl.gov.cyvoria.p1.kodywynikowe.Wynik;
import pl.gov.cyvoria.p1.sap.email.serwisy.EmailService;
import pl.gov.cyvoria.p1.sap.email.serwisy.ZalacznikiService;
import pl.gov.cyvoria.p1.sap.email.wyjatki.SapEmailException;
import pl.gov.cyvoria.p1.sap.enumy.TypPowiadomieniaEnum;
import pl.gov.cyvoria.p1.sap.generated.ApiClient;
import pl.gov.cyvoria.p1.sap.generated.api.SapServiceApi;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.Zalacznik;
import pl.gov.cyvoria.p1.sap.konwertery.PowiadomienieConverter;
import pl.gov.cyvoria.p1.sap.konwertery.WynikConverter;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOOdmowiePrzyjeciaSkierowania;
import pl.gov.cyvoria.p1.sap.serwisy.ObslugaPowiadomieniaSpoService;
import pl.gov.cyvoria.p1.sap.sms.serwisy.SmsService;
import pl.gov.cyvoria.p1.sap.sms.wyjatki.SapSmsException;
import pl.gov.cyvoria.p1.sap.utils.PowiadomieniaUtils;
import pl.gov.cyvoria.p1.sap.uzytkownik.TworzenieUzytkownikaAdresatSpoService;
import pl.gov.cyvoria.p1.sap.uzytkownik.TworzenieUzytkownikaRabbitmqService;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.Oid;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.UzytkownikIkp;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.UzytkownikZewnetrzny;
import pl.gov.cyvoria.p1.sapservice.SapServiceStub;

/**
 * The notification services as Spring joins them, against the SAP service stand-in started here.
 */
@SpringBootTest(classes = PowiadomieniaTest.Konfiguracja.class, properties = "saa.sap.spo.priorytet=7")
class PowiadomieniaTest {

    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = MongoAutoConfiguration.class)
    @ComponentScan("pl.gov.cyvoria.p1.sap")
    static class Konfiguracja {
    }

    private static Path skrzynka;
    private static SapServiceStub stub;

    @Autowired EmailService emailService;
    @Autowired SmsService smsService;
    @Autowired ObslugaPowiadomieniaSpoService obslugaPowiadomieniaSpoService;
    @Autowired TworzenieUzytkownikaAdresatSpoService tworzenieUzytkownikaAdresatSpoService;
    @Autowired TworzenieUzytkownikaRabbitmqService tworzenieUzytkownikaRabbitmqService;
    @SpyBean ZalacznikiService zalacznikiService;

    @BeforeAll
    static void uruchomUsluge() throws Exception {
        skrzynka = Files.createTempDirectory("skrzynka");
        stub = new SapServiceStub(0, skrzynka);
    }

    @AfterAll
    static void zatrzymajUsluge() throws Exception {
        stub.close();
        FileSystemUtils.deleteRecursively(skrzynka);
    }

    @DynamicPropertySource
    static void adresUslugi(DynamicPropertyRegistry registry) {
        registry.add("saa.sap.service.url", () -> "http://localhost:" + stub.getPort());
    }

    @Test
    void emailZZalacznikamiIAdresatemIkpTrafiaDoUslugi() throws Exception {
        var adresat = tworzenieUzytkownikaAdresatSpoService.stworzUzytkownika(UzytkownikIkp.builder()
                .identyfikatorUzytkownikaUprawionego(new Oid("2.16.840.1.113883.3.4424.1.1.616", "80010112345")).build());
        Powiadomienie email = PowiadomieniaUtils.stworzPowiadomienie("SZABLON_1");
        email.addAdresaciItem("jan@example.com").addAdresaciSpoItem(adresat)
                .czasPowiadomienia(OffsetDateTime.parse("2030-01-02T10:00:00+01:00"));
        email.getParametryPowiadomienia().getListaParametrow().add(PowiadomieniaUtils.stworzParametrPowiadomienia("imie", "Jan"));
        email.addZalacznikiItem(PowiadomieniaUtils.stworzZalacznik("wyniki.txt", "wynik badania".getBytes(StandardCharsets.UTF_8)));
        email.addZalacznikiItem(PowiadomieniaUtils.stworzZalacznik("skan.pdf", new byte[] {37, 80, 68, 70}));

        assertThat(emailService.wyslijMail(email, "uuid-1")).isEqualTo(Wynik.SUKCES);
        assertThat(emailService.sprawdzPolaczenie()).isTrue();

        Path wyslany = jedyny("email-");
        assertThat(wyslany.resolve("zalaczniki/wyniki.txt")).hasContent("wynik badania");
        assertThat(Files.readAllBytes(wyslany.resolve("zalaczniki/skan.pdf"))).containsExactly(37, 80, 68, 70);
        assertThat(Files.readString(wyslany.resolve("powiadomienie.json"))).contains("jan@example.com", "SZABLON_1",
                "\"imie\"", "2030-01-02T10:00:00+01:00", "uuid-1", "UZYTKOWNIK_IKP", "<extension>80010112345</extension>");
        assertThat(zalacznikiIZipUsuniete(email)).isTrue();
    }

    @Test
    void smsZCzasemPowiadomieniaTrafiaDoUslugi() throws Exception {
        Powiadomienie sms = PowiadomieniaUtils.stworzPowiadomienie("SZABLON_SMS").addAdresaciItem("48500100200")
                .czasPowiadomienia(OffsetDateTime.parse("2030-01-02T10:00:00Z"));

        assertThat(smsService.wyslijSms(sms, "uuid-2")).isEqualTo(Wynik.SUKCES);
        assertThat(smsService.sprawdzPolaczenie()).isTrue();
        assertThat(Files.readString(jedyny("sms-"))).contains("48500100200", "SZABLON_SMS", "2030-01-02T10:00:00Z", "uuid-2");
    }

    @Test
    void powiadomienieSpoNiesieXmlIUstawieniaSaaSapSpo() throws Exception {
        var dane = PowiadomienieOOdmowiePrzyjeciaSkierowania.builder().idSkierowania("SK-9").trescKomentarza("Brak miejsc").build();

        var wynik = obslugaPowiadomieniaSpoService.przekazPowiadomienieDoSpo(TypPowiadomieniaEnum.ODMOWA_PRZYJECIA_SKIEROWANIA, dane, "uuid-3");

        assertThat(wynik.getWynik().getMajor()).isEqualTo("Sukces");
        Path wyslane = jedyny("spo-");
        assertThat(Files.readString(wyslane.resolve("odmowa_przyjecia_skierowania.xml")))
                .contains("<PowiadomienieOOdmowiePrzyjeciaSkierowania>", "<idSkierowania>SK-9</idSkierowania>");
        assertThat(Files.readString(wyslane.resolve("powiadomienie.json")).replaceAll("\\s", ""))
                .contains("\"priorytet\":7", "\"czasPomiedzyPowtorzeniami\":5", "\"liczbaPowtorzenWyslania\":5", "uuid-3");
    }

    @Test
    void uzytkownikIkpIZewnetrznyJakoXmlWBase64() {
        var ikp = tworzenieUzytkownikaAdresatSpoService.stworzUzytkownika(UzytkownikIkp.builder()
                .identyfikatorUzytkownikaUprawniajacego(new Oid("1.2.3", "555")).build());
        var zewnetrzny = tworzenieUzytkownikaRabbitmqService.stworzUzytkownika(UzytkownikZewnetrzny.builder()
                .npwz(new Oid("1.2.4", "1234567")).build());

        assertThat(ikp.getTyp()).isEqualTo("UZYTKOWNIK_IKP");
        assertThat(odkoduj(ikp.getUzytkownikXml())).contains("<uzytkownikIkp><identyfikatorUzytkownikaUprawniajacego><extension>555</extension>");
        assertThat(zewnetrzny.getTyp()).isEqualTo("UZYTKOWNIK_ZEWNETRZNY");
        assertThat(odkoduj(zewnetrzny.getUzytkownikXml())).contains("<uzytkownikZewnetrzny><npwz><extension>1234567</extension>");
    }

    @Test
    void odrzuconePowiadomienieKonczySieWyjatkiemAZalacznikiSaUsuwane() throws Exception {
        Powiadomienie bezAdresata = PowiadomieniaUtils.stworzPowiadomienie("SZABLON_1");
        bezAdresata.addZalacznikiItem(PowiadomieniaUtils.stworzZalacznik("notatka.txt", new byte[] {1}));
        Powiadomienie bezSzablonu = PowiadomieniaUtils.stworzPowiadomienie(null).addAdresaciItem("48500100200");
        long wyslane = liczbaWyslanych();

        assertThatThrownBy(() -> emailService.wyslijMail(bezAdresata, "uuid-4")).isInstanceOf(SapEmailException.class);
        assertThatThrownBy(() -> smsService.wyslijSms(bezSzablonu, "uuid-5")).isInstanceOf(SapSmsException.class);
        assertThat(zalacznikiIZipUsuniete(bezAdresata)).isTrue();
        assertThat(liczbaWyslanych()).isEqualTo(wyslane);
    }

    @Test
    void nazwaZalacznikaPozaKatalogiemTymczasowymJestOdrzucana() {
        String nazwa = "../poza-" + System.nanoTime() + ".txt";
        assertThatThrownBy(() -> PowiadomieniaUtils.stworzZalacznik(nazwa, new byte[] {1})).isInstanceOf(SapEmailException.class);
        assertThat(new File(System.getProperty("java.io.tmpdir"), nazwa.substring(3))).doesNotExist();
    }

    @Test
    void zalacznikiOTejSamejNazwieNieNadpisujaSie() throws Exception {
        for (int i = 0; i < 20; i++) {
            Zalacznik pierwszy = PowiadomieniaUtils.stworzZalacznik("notatka.txt", new byte[] {1});
            Zalacznik drugi = PowiadomieniaUtils.stworzZalacznik("notatka.txt", new byte[] {2});
            assertThat(pierwszy.getZawartosc()).hasBinaryContent(new byte[] {1});
            assertThat(drugi.getZawartosc()).hasBinaryContent(new byte[] {2});
        }
    }

    @Test
    void sprawdzPolaczenieJestFalszGdyUslugaNieOdpowiada() throws Exception {
        int wolnyPort;
        try (var gniazdo = new ServerSocket(0)) {
            wolnyPort = gniazdo.getLocalPort();
        }
        var api = new SapServiceApi(new ApiClient().setBasePath("http://localhost:" + wolnyPort));

        assertThat(new EmailService(api, new WynikConverter(), new PowiadomienieConverter(), new ZalacznikiService()).sprawdzPolaczenie()).isFalse();
        assertThat(new SmsService(api, new WynikConverter()).sprawdzPolaczenie()).isFalse();
    }

    /** The source files, their folders and the zip that the last send made are all gone. */
    private boolean zalacznikiIZipUsuniete(Powiadomienie powiadomienie) {
        ArgumentCaptor<File> zip = ArgumentCaptor.forClass(File.class);
        verify(zalacznikiService).usunWyslaneZalaczniki(any(), zip.capture());
        clearInvocations(zalacznikiService);
        List<File> zrodla = powiadomienie.getZalaczniki().stream().map(Zalacznik::getZawartosc).toList();
        return zip.getValue() != null && !zip.getValue().exists()
                && zrodla.stream().noneMatch(f -> f.exists() || f.getParentFile().exists());
    }

    private static Path jedyny(String przedrostek) throws Exception {
        try (var pliki = Files.list(skrzynka)) {
            List<Path> znalezione = pliki.filter(p -> p.getFileName().toString().startsWith(przedrostek)).toList();
            assertThat(znalezione).hasSize(1);
            return znalezione.get(0);
        }
    }

    private static long liczbaWyslanych() throws Exception {
        try (var pliki = Files.list(skrzynka)) {
            return pliki.count();
        }
    }

    private static String odkoduj(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }
}
