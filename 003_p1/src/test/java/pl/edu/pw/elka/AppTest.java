/*
 * Runs App.main, which reads and writes files under fixed paths, then inspects what it produced.
 * przygotuj copies the sample prescription in place and writes a pkcs12 keystore holding a bundled
 * key under the given password, and it returns that key's certificate. The first test expects a
 * signed output that keeps its text and validates with that certificate. The second writes the
 * keystore under a different password and expects App to log an error and write no output file.
 */
package pl.edu.pw.elka;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Key;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * App with its own relative paths; surefire runs it in target/app under a UTF-8 locale.
 */
class AppTest {

	/**
	 * Without a drive letter, as on Windows, this is a relative path resolved against the working
	 * directory.
	 */
	private static final Path KATALOG = Path.of("C:/Users/user/Desktop/inżynierka");
	private static final Path P12 = KATALOG.resolve("Projekt_testow_soapui_dla_uslug_P3_Recepta_P3I13_20201202/keys/Test_Lekarz.p12");
	/**
	 * The test reads App's result from here after App.main returns, so it must point where App
	 * writes.
	 */
	private static final Path WYNIK = KATALOG.resolve("cache/recepta_wypelniona_podpisana.xml");

	@Test
	void podpisujeRecepteCertyfikatemZPliku() throws Exception {
		X509Certificate certyfikat = przygotuj("<P12_PASSWORD>");
		// App.main takes no arguments and works only from the prepared files.
		App.main(new String[0]);

		String podpisana = Files.readString(WYNIK);
		// Checks that the non-ASCII city name survives signing and writing.
		assertTrue(podpisana.contains("<city>Łódź</city>"));
		// The default NS instance is namespace-aware, which the lookups below need.
		Document doc = DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().parse(new InputSource(new StringReader(podpisana)));
		Element wlasciwosci = (Element) doc.getElementsByTagNameNS("http://uri.etsi.org/01903/v1.3.2#", "SignedProperties").item(0);
		// Registered as an ID so the reference to SignedProperties resolves.
		wlasciwosci.setIdAttribute("Id", true);
		DOMValidateContext kontekst = new DOMValidateContext(certyfikat.getPublicKey(), doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
		// Validates with the bundled certificate returned by przygotuj.
		assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(kontekst).validate(kontekst));
	}

	@Test
	void inneHasloMagazynuNieZapisujeWynikuIPodajeBlad() throws Exception {
		przygotuj("inne-haslo");
		// Removes any earlier output so the final assertFalse reflects this run alone.
		Files.deleteIfExists(WYNIK);
		ByteArrayOutputStream wyjscie = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Captures stdout, where the test expects both the logger's error line and App's message.
		System.setOut(new PrintStream(wyjscie, true, StandardCharsets.UTF_8));
		try {
			App.main(new String[0]);
		} finally {
			// Restored in finally so later tests print normally even if App throws.
			System.setOut(stdout);
		}
		String log = wyjscie.toString(StandardCharsets.UTF_8);
		assertTrue(log.contains("ERROR pl.gov.cyvoria.p1.recepta.PodpisKwalifikowany  - Nieprawidlowa haslo do certyfikatu"), log);
		assertTrue(log.contains("Nie udało się podpisać recepty"), log);
		// The success message must be absent.
		assertFalse(log.contains("Recepta podpisana"), log);
		assertFalse(Files.exists(WYNIK));
	}

	/** The sample prescription and a Test_Lekarz.p12 with the given password, holding a bundled key. */
	private static X509Certificate przygotuj(String haslo) throws Exception {
		Files.createDirectories(P12.getParent());
		Files.createDirectories(WYNIK.getParent());
		// Surefire's basedir property locates the sample, and REPLACE_EXISTING lets repeated runs
		// overwrite it.
		Files.copy(Path.of(System.getProperty("basedir"), "przyklad/recepta-wypelniona.xml"), KATALOG.resolve("cache/recepta-wypelniona.xml"),
				java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		KeyStore zrodlo = KeyStore.getInstance("pkcs12");
		try (InputStream in = AppTest.class.getResourceAsStream("/LekarzBezDaty.p12")) {
			// The bundled store and its key share one fixed password.
			zrodlo.load(in, "1234567890".toCharArray());
		}
		String alias = zrodlo.aliases().nextElement();
		Key klucz = zrodlo.getKey(alias, "1234567890".toCharArray());
		Certificate[] lancuch = zrodlo.getCertificateChain(alias);
		KeyStore p12 = KeyStore.getInstance("pkcs12");
		// Loading with nulls creates an empty store, which must happen before setKeyEntry.
		p12.load(null, null);
		// The entry and the store below get the same password, so a reader that uses one password
		// for both, as DirectPasswordProvider does, can open it.
		p12.setKeyEntry("lekarz", klucz, haslo.toCharArray(), lancuch);
		try (OutputStream out = Files.newOutputStream(P12)) {
			p12.store(out, haslo.toCharArray());
		}
		// The chain's first certificate is the one stored with the key, so it matches the signer.
		return (X509Certificate) lancuch[0];
	}
}
