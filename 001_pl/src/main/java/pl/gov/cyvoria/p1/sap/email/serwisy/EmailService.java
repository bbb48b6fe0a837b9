/*
 * Sends an e-mail notification through the generated SAP client and checks whether that service
 * can be reached. For sending, the notification is split in two: its attachment-free copy is
 * serialized to JSON, and the attachment files are packed by ZalacznikiService into one temporary
 * ZIP. Both parts go out in a single POST call. The attachment files and the ZIP are removed
 * afterwards whether sending worked or not. A reply whose major code is not success is turned into
 * a SapEmailException.
 */
package pl.gov.cyvoria.p1.sap.email.serwisy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

import pl.gov.cyvoria.p1.kodywynikowe.Wynik;
import pl.gov.cyvoria.p1.sap.email.wyjatki.SapEmailException;
import pl.gov.cyvoria.p1.sap.generated.api.SapServiceApi;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieBezZalacznika;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieWynik;
import pl.gov.cyvoria.p1.sap.generated.mt.Zalacznik;
import pl.gov.cyvoria.p1.sap.konwertery.PowiadomienieConverter;
import pl.gov.cyvoria.p1.sap.konwertery.WynikConverter;

/**
 * Serwis odpowiedzialny za wysyłanie E-maili
 */
@Component
@ConditionalOnProperty(name = "saa.sap.service.url")
public class EmailService {

    private static final Logger log = LoggerFactory.getLogger(EmailService.class);
    private static final String WYNIK_Z_BLEDEM = "Wynik z błędem w usłudze wysyłania e-maila.";

    private final SapServiceApi sapServiceApi;

    private final WynikConverter wynikConverter;
    private final PowiadomienieConverter powiadomienieConverter;
    private final ZalacznikiService zalacznikiService;

    public EmailService(
            SapServiceApi sapServiceApi,
            WynikConverter wynikConverter,
            PowiadomienieConverter powiadomienieConverter,
            ZalacznikiService zalacznikiService
    ) {
        this.sapServiceApi = sapServiceApi;
        this.wynikConverter = wynikConverter;
        this.powiadomienieConverter = powiadomienieConverter;
        this.zalacznikiService = zalacznikiService;
    }

    /**
     * Metoda wysyłająca e-maile przez usługę SAP
     *
     * @param powiadomienie przekazywany do wysłania
     */
    public Wynik wyslijMail(Powiadomienie powiadomienie, String uuidZdarzeniaInicjujacego) throws SapEmailException {
        // Stays null if a step before the ZIP is built fails, so the cleanup in finally then
        // deletes only the original attachment files.
        File zalaczniki = null;
        PowiadomienieWynik powiadomienieWynik;

        try {
            // JavaTimeModule lets java.time values be serialized, and disabling timestamps makes
            // dates come out as ISO text instead of numbers.
            var mapper = new ObjectMapper().registerModule(new JavaTimeModule()).disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);

            PowiadomienieBezZalacznika powiadomienieBezZalacznika = powiadomienieConverter.konwertujPowiadomienieZZalacznikiemNaPowiadomienieBezZalacznika(powiadomienie);
            String powiadomienieString = mapper.writeValueAsString(powiadomienieBezZalacznika);
            // The list holds the attachment files on disk; the same list is read again during
            // cleanup.
            var listaZalacznikow = powiadomienie.getZalaczniki().stream().map(Zalacznik::getZawartosc).collect(Collectors.toList());

            zalaczniki = zalacznikiService.utworzZipZZalacznikami(listaZalacznikow);
            powiadomienieWynik = sapServiceApi.wyslijMailUsingPOST1(uuidZdarzeniaInicjujacego, powiadomienieString, zalaczniki);
        } catch (Exception ex) {
            // Every failure in the block, including a SapEmailException from ZIP creation, is
            // wrapped again under one message.
            throw new SapEmailException(WYNIK_Z_BLEDEM, ex);
        } finally {
            // Runs on success and on failure, so the temporary files are removed even when the
            // call throws.
            zalacznikiService.usunWyslaneZalaczniki(powiadomienie, zalaczniki);
        }

        // The major code is compared case-insensitively with the success code stripped of its
        // prefix; any other value counts as a failure and is thrown without a cause.
        if (!powiadomienieWynik.getWynik().getMajor().equalsIgnoreCase(Wynik.SUKCES.getMajorBezPrefiksu())) {
            throw new SapEmailException(WYNIK_Z_BLEDEM);
        }

        return wynikConverter.konwertujModelTransportowyNaKodWynikowy(powiadomienieWynik.getWynik());
    }

    /**
     * @return Czy można nawiązać połączenie z usługą SAP
     */
    public boolean sprawdzPolaczenie() {
        Wynik wynik;
        try {
            // Any exception from the call or the conversion gives false instead of propagating, so
            // this check never throws a checked exception.
            wynik = wynikConverter.konwertujModelTransportowyNaKodWynikowy(sapServiceApi.sprawdzPolaczenieUsingGET1());
        } catch (Exception ex) {
            return false;
        }

        // True only when the converted result equals SUKCES; any other result code gives false.
        return Wynik.SUKCES.equals(wynik);
    }

}
