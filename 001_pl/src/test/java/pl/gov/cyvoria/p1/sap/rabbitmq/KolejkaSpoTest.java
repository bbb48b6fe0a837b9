package pl.gov.cyvoria.p1.sap.rabbitmq;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.amqp.core.Message;
import org.springframework.amqp.core.Queue;
import org.springframework.amqp.rabbit.core.RabbitAdmin;
import org.springframework.amqp.rabbit.core.RabbitTemplate;
import org.springframework.amqp.rabbit.listener.RabbitListenerEndpointRegistry;
import org.springframework.amqp.support.converter.MessageConverter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.amqp.RabbitAutoConfiguration;
import org.springframework.boot.autoconfigure.mongo.MongoAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.test.annotation.DirtiesContext;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.util.FileSystemUtils;

import pl.gov.cyvoria.p1.sap.enumy.TypPowiadomieniaEnum;
import pl.gov.cyvoria.p1.sap.konfiguracje.KolejkaSpoProperties;
import pl.gov.cyvoria.p1.sap.konfiguracje.RabbitKonfiguracja;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.recepty.PowiadomienieOWystawieniuRecepty;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOOdmowiePrzyjeciaSkierowania;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Powiadomienie;
import pl.gov.cyvoria.p1.sap.rabbitmq.modele.Wynik;
import pl.gov.cyvoria.p1.sap.wyjatki.BladDodawaniaPowiadomieniaNaKolejkeSpoException;
import pl.gov.cyvoria.p1.sapservice.KolejkaSpoStub;
import pl.gov.cyvoria.p1.sapservice.ObslugaPowiadomien;

/**
 * The SPO queue services as Spring joins them, on the RabbitMQ broker at localhost:5672 (guest),
 * with a reply queue of its own per run.
 */
@SpringBootTest(classes = KolejkaSpoTest.Konfiguracja.class, properties = {"saa.spo.rabbitmq.wlaczony=true",
        "saa.spo.rabbitmq.odpowiedzWymagana=true", "saa.sap.spo.priorytet=7"})
@ExtendWith(OutputCaptureExtension.class)
@DirtiesContext
class KolejkaSpoTest {

    private static final String IDENTYFIKATOR_SYSTEMU = "test-" + UUID.randomUUID();
    private static final BlockingQueue<List<Object>> ODPOWIEDZI = new LinkedBlockingQueue<>();

    @SpringBootConfiguration
    @EnableAutoConfiguration(exclude = MongoAutoConfiguration.class)
    @ComponentScan("pl.gov.cyvoria.p1.sap")
    static class Konfiguracja {
        @Bean
        ObslugaWiadomosciZwrotnejSpoInterface obsluga() {
            return (wynik, msgTrackingId, msgType, uuid) -> {
                ODPOWIEDZI.add(Arrays.asList(wynik.getMajor(), wynik.getKomunikat(), msgTrackingId, msgType, uuid));
                if ("rzuc".equals(msgTrackingId)) {
                    throw new IllegalStateException("Błąd obsługi odpowiedzi");
                }
            };
        }
    }

    @DynamicPropertySource
    static void wlasciwosci(DynamicPropertyRegistry rejestr) {
        rejestr.add("saa.spo.rabbitmq.identyfikatorSystemu", () -> IDENTYFIKATOR_SYSTEMU);
    }

    @Autowired DodaniePowiadomieniaDoKolejkiRabbitmqSpoService dodaniePowiadomienia;
    @Autowired RabbitTemplate rabbitTemplate;
    @Autowired MessageConverter messageConverter;

    @AfterAll
    static void sprzatnij(@Autowired RabbitListenerEndpointRegistry rejestr, @Autowired RabbitAdmin admin) {
        rejestr.stop();
        admin.deleteQueue(RabbitKonfiguracja.KOLEJKA_ZWROTNA_PREFIX + IDENTYFIKATOR_SYSTEMU);
    }

    private static PowiadomienieOOdmowiePrzyjeciaSkierowania dane() {
        return PowiadomienieOOdmowiePrzyjeciaSkierowania.builder().idSkierowania("SK-7").trescKomentarza("Brak miejsc").build();
    }

    private static List<Object> odpowiedz() throws InterruptedException {
        List<Object> odpowiedz = ODPOWIEDZI.poll(60, TimeUnit.SECONDS);
        assertThat(odpowiedz).as("odpowiedź SPO").isNotNull();
        return odpowiedz;
    }

    @Test
    void powiadomienieNaKolejceSpoDostajeOdpowiedzOdSpo() throws Exception {
        Path skrzynka = Files.createTempDirectory("spo");
        String uuid = UUID.randomUUID().toString();
        try (var spo = new KolejkaSpoStub(new ObslugaPowiadomien(skrzynka), "amqp://guest:guest@localhost:5672")) {
            dodaniePowiadomienia.przekazPowiadomienieNaKolejkeSpo(TypPowiadomieniaEnum.ODMOWA_PRZYJECIA_SKIEROWANIA, dane(), "T-1", uuid);
            assertThat(odpowiedz()).startsWith("Sukces").endsWith("T-1", "odmowa_przyjecia_skierowania", uuid);
        }
        try (Stream<Path> pliki = Files.walk(skrzynka)) {
            Path xml = pliki.filter(p -> p.toString().endsWith("odmowa_przyjecia_skierowania.xml")).findFirst().orElseThrow();
            assertThat(Files.readString(xml)).contains("<idSkierowania>SK-7</idSkierowania>");
        }
        FileSystemUtils.deleteRecursively(skrzynka);
    }

    @Test
    void wiadomoscNiesieNaglowkiPriorytetIXmlWBase64() throws Exception {
        assertThatThrownBy(() -> dodaniePowiadomienia.przekazPowiadomienieNaKolejkeSpo(TypPowiadomieniaEnum.ODMOWA_PRZYJECIA_SKIEROWANIA,
                PowiadomienieOWystawieniuRecepty.builder().build(), "U-0")).isInstanceOf(BladDodawaniaPowiadomieniaNaKolejkeSpoException.class);
        String uuid = UUID.randomUUID().toString();
        dodaniePowiadomienia.przekazPowiadomienieNaKolejkeSpo(TypPowiadomieniaEnum.ODMOWA_PRZYJECIA_SKIEROWANIA, dane(), uuid);
        Message wiadomosc;
        do {
            wiadomosc = rabbitTemplate.receive(RabbitKonfiguracja.KOLEJKA_SPO, 30_000);
            assertThat(wiadomosc).as("wiadomość na kolejce SPO").isNotNull();
        } while (!IDENTYFIKATOR_SYSTEMU.equals(wiadomosc.getMessageProperties().getHeader("identyfikatorSystemu")));
        assertThat(wiadomosc.getMessageProperties().getHeaders()).containsEntry("odpowiedzWymagana", true)
                .containsEntry("msgTrackingId", null);
        assertThat(wiadomosc.getMessageProperties().getPriority()).isEqualTo(7);
        Powiadomienie powiadomienie = (Powiadomienie) messageConverter.fromMessage(wiadomosc);
        assertThat(powiadomienie.getPriorytet()).isEqualTo(7);
        assertThat(powiadomienie.getUuidZdarzeniaInicjujacego()).isEqualTo(uuid);
        assertThat(powiadomienie.getWiadomosc().getTyp()).isEqualTo("odmowa_przyjecia_skierowania");
        assertThat(new String(Base64.getDecoder().decode(powiadomienie.getWiadomosc().getTresc()), StandardCharsets.UTF_8))
                .contains("<idSkierowania>SK-7</idSkierowania>");
    }

    @Test
    void odpowiedzTrafiaDoObslugiZNaglowkamiRowniezPoWyjatkuObslugi(CapturedOutput wyjscie) throws Exception {
        for (String msgTrackingId : new String[] {"rzuc", "T-2"}) {
            rabbitTemplate.convertAndSend(RabbitKonfiguracja.CENTRALA_POWIADOMIEN,
                    RabbitKonfiguracja.KOLEJKA_ZWROTNA_PREFIX + IDENTYFIKATOR_SYSTEMU, new Wynik("Blad", "X", msgTrackingId), m -> {
                        m.getMessageProperties().setHeader("msgTrackingId", msgTrackingId);
                        m.getMessageProperties().setHeader("msgType", "typ");
                        m.getMessageProperties().setHeader("uuidZdarzeniaInicjujacego", "U-" + msgTrackingId);
                        return m;
                    });
        }
        assertThat(odpowiedz()).containsExactly("Blad", "rzuc", "rzuc", "typ", "U-rzuc");
        assertThat(odpowiedz()).containsExactly("Blad", "T-2", "T-2", "typ", "U-T-2");
        assertThat(wyjscie.getAll()).contains("Wyjątek podczas obsługi wiadomości zwrotnej SPO.", "Błąd obsługi odpowiedzi");
    }

    @Test
    void bezWlaczonegoRabbitaBrakKomponentowKolejki() {
        new ApplicationContextRunner().withConfiguration(AutoConfigurations.of(RabbitAutoConfiguration.class))
                .withUserConfiguration(KolejkaSpoProperties.class, RabbitKonfiguracja.class,
                        DodaniePowiadomieniaDoKolejkiRabbitmqSpoService.class, KolejkaZwrotnaSpoRabbitmqListenerService.class)
                .withPropertyValues("saa.spo.rabbitmq.identyfikatorSystemu=x", "saa.spo.rabbitmq.odpowiedzWymagana=true")
                .run(kontekst -> assertThat(kontekst).hasNotFailed().doesNotHaveBean(RabbitKonfiguracja.class)
                        .doesNotHaveBean(DodaniePowiadomieniaDoKolejkiRabbitmqSpoService.class)
                        .doesNotHaveBean(KolejkaZwrotnaSpoRabbitmqListenerService.class)
                        .doesNotHaveBean(Queue.class));
    }
}
