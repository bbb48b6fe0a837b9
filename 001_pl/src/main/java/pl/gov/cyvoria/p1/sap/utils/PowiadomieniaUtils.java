package pl.gov.cyvoria.p1.sap.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.gov.cyvoria.p1.sap.email.wyjatki.SapEmailException;
import pl.gov.cyvoria.p1.sap.generated.mt.ParametrPowiadomienia;
import pl.gov.cyvoria.p1.sap.generated.mt.ParametryPowiadomienia;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.Zalacznik;

/**
 * Klasa zawierająca użyteczną funkcjonalność korzystania z SAP
 *
 */
public class PowiadomieniaUtils {
	
	private static final Logger log = LoggerFactory.getLogger(PowiadomieniaUtils.class);

	private static final String KOMUNIKAT_TWORZENIE_POWIADOMIENIA = "Tworzenie powiadomienia o identyfikatorze szablonu: {}";
	private static final String KOMUNIKAT_TWORZENIE_PARAMETRU_POWIADOMIENIA = "Tworzenie parametru powiadomienia. Klucz: {}, Wartość: {}";
	private static final String KOMUNIKAT_TWORZENIE_ZALACZNIKA = "Tworzenie załącznika. Nazwa: {}";
	private static final String BLAD_PRZETWARZANIA_ZALACZNIKA = "Błąd przetwarzania załącznika";

	private static final String TEMP_DIR = System.getProperty("java.io.tmpdir");

	private PowiadomieniaUtils() {
		throw new IllegalStateException("Utility class");
	}

	/**
	 * Tworzy obiekt powiadomienia [{@link Powiadomienie}] w oparciu o identyfikator
	 * szablonu.
	 *
	 * @param identyfikatorSzablonu - identyfikator szablonu.
	 * @return powiadomienie - obiekt zawierajacy informacje o identyfikatorze szablonu
	 * oraz puste listy adresatów, parametrów {@link ParametrPowiadomienia} i załączników {@link Zalacznik}
	 */
	public static Powiadomienie stworzPowiadomienie(String identyfikatorSzablonu) {
		
		log.debug(KOMUNIKAT_TWORZENIE_POWIADOMIENIA, identyfikatorSzablonu);
		// Every list is initialised empty rather than left null, so callers can add recipients,
		// parameters and attachments directly.
		var powiadomienie = new Powiadomienie();
		powiadomienie.setIdentyfikatorSzablonu(identyfikatorSzablonu);
		powiadomienie.setAdresaci(new ArrayList<>());
		var parametryPowiadomienia = new ParametryPowiadomienia();
		parametryPowiadomienia.setListaParametrow(new ArrayList<>());
		powiadomienie.setParametryPowiadomienia(parametryPowiadomienia);
		powiadomienie.setZalaczniki(new ArrayList<>());
		return powiadomienie;
	}

	/**
	 * Tworzy parametr powiadomienia [{@link ParametrPowiadomienia}]
	 *
	 * @param nazwa - klucz parametru powiadomienia
	 * @param wartosc - wartość parametru powiadomienia
	 * @return parametr
	 */
	public static ParametrPowiadomienia stworzParametrPowiadomienia(String nazwa, String wartosc) {
		
		log.debug(KOMUNIKAT_TWORZENIE_PARAMETRU_POWIADOMIENIA, nazwa, wartosc);
		var parametrPowiadomienia = new ParametrPowiadomienia();
		parametrPowiadomienia.setNazwa(nazwa);
		parametrPowiadomienia.setWartosc(wartosc);
		return parametrPowiadomienia;
	}

	/**
	 * Tworzy parametr powiadomienia [{@link ParametrPowiadomienia}] z parametru
	 * typu Date
	 *
	 * @param nazwa - klucz parametru powiadomienia
	 * @param wartosc - wartość parametru powiadomienia
	 * @return parametr
	 */
	public static ParametrPowiadomienia stworzParametrPowiadomienia(String nazwa, Date wartosc) {
		var parametrPowiadomienia = new ParametrPowiadomienia();
		// The instant is converted in the JVM default time zone and formatted without an offset,
		// as yyyy-MM-ddTHH:mm:ss, with a fractional part only when nanoseconds are non-zero.
		var wartoscLocalDateTime = LocalDateTime.ofInstant(wartosc.toInstant(), ZoneId.systemDefault());
		var wartoscString = wartoscLocalDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
		parametrPowiadomienia.setNazwa(nazwa);
		parametrPowiadomienia.setWartosc(wartoscString);
		return parametrPowiadomienia;
	}

	/**
	 * Metoda pomocnicza służąca do tworzenia obiektu załącznika.
	 *
	 * @param nazwa - nazwa załącznika.
	 * @param zawartosc - zawartość załącznika.
	 * @return zalacznik - obiekt przechowujący informacje o nazwie i zawartości
	 * załącznika.
	 * @throws SapEmailException
	 */
	public static Zalacznik stworzZalacznik(String nazwa, byte[] zawartosc) throws SapEmailException {
		
		log.debug(KOMUNIKAT_TWORZENIE_ZALACZNIKA, nazwa);
		var zalacznik = new Zalacznik();
		// The content is written to a temporary file first, and that file object, not the raw
		// bytes, is what the attachment carries.
		zalacznik.setZawartosc(konwertujBajtyNaPlik(nazwa, zawartosc));
		zalacznik.setNazwa(nazwa);
		return zalacznik;
	}

	/**
	 * Takes the UTF-8 bytes and encodes them as standard Base64 with padding; for example "abc" (3
	 * bytes) becomes "YWJj" (4 characters).
	 */
	public static String encodeBase64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/*
	 * ==============================
	 * Pomocnicze metody
	 * ==============================
	 */

	/**
	 * Metoda służąca do konwertowania tablicy bajtów danych binarnych na plik.
	 *
	 * @param nazwa - nazwa przyszłego pliku, który zostanie stworzony.
	 * @param zawartosc - tablica bajtów - dane binarne.
	 * @return zalacznik - plik, który przechowuje dane binarne z podaniem nazwy
	 * pliku.
	 * @throws SapEmailException
	 */
	private static File konwertujBajtyNaPlik(String nazwa, byte[] zawartosc) throws SapEmailException {
		File zalacznik;
		try {
			// The directory name starts with the current time in milliseconds and ends with a
			// unique suffix, for example TEMP_DIR + "/" + 1700000000123-4711, so every call gets a
			// new directory of its own for its attachment, even within the same millisecond.
			File parentDir = Files.createTempDirectory(Paths.get(TEMP_DIR), Calendar.getInstance().getTimeInMillis() + "-").toFile();
			// Registration order matters here: deleteOnExit removes entries in reverse order of
			// registration, so the file registered later is deleted first and the directory is
			// empty when its own turn comes.
			parentDir.deleteOnExit();
			zalacznik = new File(parentDir, nazwa);
			// Reject names that resolve outside the per-call directory or to the directory itself,
			// such as "../x", "." or "", so that the write below can only create a file inside
			// parentDir.
			if (!zalacznik.getCanonicalFile().toPath().startsWith(parentDir.getCanonicalFile().toPath())
					|| zalacznik.getCanonicalFile().equals(parentDir.getCanonicalFile())) {
				throw new IllegalArgumentException("Nazwa załącznika wskazuje poza katalog tymczasowy: " + nazwa);
			}
			zalacznik.deleteOnExit();
		} catch (Exception ex) {
			throw new SapEmailException(BLAD_PRZETWARZANIA_ZALACZNIKA, ex);
		}

		// The stream is closed even if write fails, and the file is returned only after all bytes
		// are written.
		try (OutputStream os = new FileOutputStream(zalacznik)) {
			os.write(zawartosc);
		} catch (IOException ex) {
			throw new SapEmailException(BLAD_PRZETWARZANIA_ZALACZNIKA, ex);
		}
		return zalacznik;
	}
}
