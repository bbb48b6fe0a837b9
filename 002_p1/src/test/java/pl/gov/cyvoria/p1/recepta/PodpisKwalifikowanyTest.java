/*
 * Tests PodpisKwalifikowany's enveloped signing entry points by signing a small document and
 * checking each result with the JDK's XML signature API. zweryfikuj is the shared check: it
 * parses, registers Id attributes, validates the first ds:Signature with the key of the
 * certificate in its KeyInfo, and returns that certificate. Each test then compares it with the
 * certificate that certyfikat loads from the matching keystore resource. The reflective test finds
 * every public one-argument "podpisz" method except three that have their own tests, and it
 * requires a distinct signer subject for each. PodpisRozlacznyXadesTest reuses certyfikat and
 * zweryfikuj.
 */
package pl.gov.cyvoria.p1.recepta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.crypto.dsig.keyinfo.X509Data;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.opentest4j.AssertionFailedError;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import xades4j.providers.CertificateValidationException;

class PodpisKwalifikowanyTest {

    /**
     * Its non-ASCII city name lets the tests check that signing keeps characters intact, and its
     * patient id is the value altered in the partial-signature test.
     */
    static final String DOKUMENT = "<ClinicalDocument><title>Recepta</title><recordTarget><patientRole>"
            + "<id extension=\"70010112345\"/><addr><city>Łódź</city></addr></patientRole></recordTarget></ClinicalDocument>";

    /** podpiszDokument and every sibling that names its own keystore. */
    @Test
    void podpisCalegoDokumentuKazdymDolaczonymCertyfikatem() throws Exception {
        // podpiszDokument must sign with the first certificate of kwalifikowany-kargul.p12.
        assertEquals(certyfikat("/kwalifikowany-kargul.p12", "pkcs12"), zweryfikuj(PodpisKwalifikowany.podpiszDokument(DOKUMENT), null, true));

        Set<String> podmioty = new HashSet<>();
        int metody = 0;
        for (Method m : PodpisKwalifikowany.class.getDeclaredMethods()) {
            // The three excluded names have separate tests: XAdES-T needs a TSA, the partial
            // signature carries an XPath, and the xmldsig form needs secure validation switched
            // off.
            if (Modifier.isPublic(m.getModifiers()) && m.getName().startsWith("podpisz") && m.getParameterCount() == 1
                    && !m.getName().matches("podpiszDokumentXadesT|podpiszCzescDokumentu|podpiszDokumentZgodnieZXmldsig")) {
                // A null target means every matched method must be static; an instance method
                // would throw here.
                String podpisany = (String) m.invoke(null, DOKUMENT);
                assertTrue(podpisany.contains("Łódź</city>"), m.getName());
                // Subjects go into a set, so any two methods signing with the same certificate
                // make the set smaller than the method count.
                podmioty.add(zweryfikuj(podpisany, null, true).getSubjectX500Principal().getName());
                metody++;
            }
        }
        // Pins the number of such methods: adding or removing one requires changing this number.
        assertEquals(22, metody);
        assertEquals(metody, podmioty.size());
    }

    /** Only //ClinicalDocument/recordTarget. */
    @Test
    void podpisCzesciDokumentuNiesieXPathRecordTarget() throws Exception {
        String podpisany = PodpisKwalifikowany.podpiszCzescDokumentu(DOKUMENT);
        // The XPath filter must appear in the signature, limiting the signed content to
        // recordTarget.
        assertTrue(podpisany.contains(">//ClinicalDocument/recordTarget</dsig-xpath:XPath>"), podpisany);
        assertEquals(certyfikat("/kwalifikowany-kargul.p12", "pkcs12"), zweryfikuj(podpisany, null, true));
        // Outside recordTarget the document may change; inside it may not.
        zweryfikuj(podpisany.replace("<title>Recepta</title>", "<title>Inna</title>"), null, true);
        // Editing the id extension inside recordTarget breaks a reference digest, so zweryfikuj's
        // assertTrue throws AssertionFailedError.
        assertThrows(AssertionFailedError.class, () -> zweryfikuj(podpisany.replace("70010112345", "70010112346"), null, true));
    }

    /** RSA-SHA1 is refused by the JDK's secure validation, so it is switched off for this one. */
    @Test
    void podpisXmldsigKluczemTestZMagazynuJks() throws Exception {
        String podpisany = PodpisKwalifikowany.podpiszDokumentZgodnieZXmldsig(DOKUMENT);
        // The RSA-SHA1 URI, where CustomAlgorithm would give RSA-SHA256.
        assertTrue(podpisany.contains("xmldsig#rsa-sha1"));
        assertEquals(certyfikat("/kargulKeystore.jks", "jks"), zweryfikuj(podpisany, null, false));
    }

    /** Any pkcs12 file by its path, and the error paths: a wrong password or a broken document give "". */
    @Test
    void podpisDowolnymCertyfikatemZPliku(@TempDir Path katalog) throws Exception {
        Path p12 = katalog.resolve("Asystent.p12");
        // The resource is copied to a real file because this method takes a filesystem path.
        try (InputStream in = getClass().getResourceAsStream("/Asystent.p12")) {
            Files.copy(in, p12);
        }
        String podpisany = PodpisKwalifikowany.podpiszDokumentDowolnymCertyfikatem(DOKUMENT, p12.toString(), PodpisKwalifikowany.CERT_PASS);
        assertEquals(certyfikat("/Asystent.p12", "pkcs12"), zweryfikuj(podpisany, null, true));

        // A wrong password gives an empty string rather than an exception.
        assertEquals("", PodpisKwalifikowany.podpiszDokumentDowolnymCertyfikatem(DOKUMENT, p12.toString(), "zlehaslo"));
        // A file that does not exist also gives an empty string.
        assertEquals("", PodpisKwalifikowany.podpiszDokumentDowolnymCertyfikatem(DOKUMENT, katalog.resolve("brak.p12").toString(), PodpisKwalifikowany.CERT_PASS));
        // So does an unclosed, non-well-formed document.
        assertEquals("", PodpisKwalifikowany.podpiszDokument("<ClinicalDocument>"));
    }

    /** XAdES-C's validation data: a certificate that the JVM doesn't trust has no certification path. */
    @Test
    void walidacjaOdrzucaNiezaufanyCertyfikat() throws Exception {
        X509Certificate niezaufany = certyfikat("/antoniniezaufany.p12", "pkcs12");
        X509CertSelector wybor = new X509CertSelector();
        // The selector matches exactly this one certificate.
        wybor.setCertificate(niezaufany);
        assertThrows(CertificateValidationException.class,
                () -> new CertificateValidationProviderImpl().validate(wybor, new Date(), List.of(niezaufany)));
    }

    /**
     * Opens every test keystore with CERT_PASS and returns the certificate under its first alias,
     * so each resource must use that password and list its signing entry first.
     */
    static X509Certificate certyfikat(String zasob, String typ) throws Exception {
        KeyStore ks = KeyStore.getInstance(typ);
        try (InputStream in = PodpisKwalifikowanyTest.class.getResourceAsStream(zasob)) {
            ks.load(in, PodpisKwalifikowany.CERT_PASS.toCharArray());
        }
        // An empty store makes nextElement throw NoSuchElementException.
        return (X509Certificate) ks.getCertificate(ks.aliases().nextElement());
    }

    /**
     * Validates the signature core with the key of the certificate in its KeyInfo and returns that
     * certificate; Id attributes are registered so that "#..." references resolve.
     */
    static X509Certificate zweryfikuj(String xml, URIDereferencer zasoby, boolean bezpiecznie) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Needed for the getElementsByTagNameNS lookups below.
        dbf.setNamespaceAware(true);
        Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
        // The "*" wildcards walk every element in document order.
        NodeList elementy = doc.getElementsByTagNameNS("*", "*");
        for (int i = 0; i < elementy.getLength(); i++) {
            Element e = (Element) elementy.item(i);
            if (e.hasAttribute("Id")) {
                // A parsed DOM does not treat "Id" as an ID attribute without a schema; without
                // this call, getElementById finds nothing for a "#..." reference.
                e.setIdAttribute("Id", true);
            }
        }
        XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
        // Only the first Signature element in the document is checked.
        Node wezel = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0);
        X509Certificate cert = (X509Certificate) ((X509Data) fac.unmarshalXMLSignature(new DOMStructure(wezel)).getKeyInfo().getContent().get(0))
                .getContent().stream().filter(X509Certificate.class::isInstance).findFirst().orElseThrow();
        // The key comes from the signature itself, so it is the caller's comparison of the
        // returned certificate that ties the signature to an expected keystore.
        DOMValidateContext kontekst = new DOMValidateContext(cert.getPublicKey(), wezel);
        kontekst.setProperty("org.jcp.xml.dsig.secureValidation", bezpiecznie);
        // With null, the context keeps its default URI dereferencer.
        if (zasoby != null) {
            kontekst.setURIDereferencer(zasoby);
        }
        // validate checks both the SignedInfo signature value and every reference digest, and
        // returns false if either fails.
        assertTrue(fac.unmarshalXMLSignature(kontekst).validate(kontekst), "podpis nie weryfikuje sie");
        return cert;
    }
}
