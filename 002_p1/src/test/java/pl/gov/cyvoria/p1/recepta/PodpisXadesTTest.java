/*
 * Runs a local TimeStampAuthority and points the JVM's http.proxyHost and http.proxyPort at it
 * while podpiszDokumentXadesT signs, then restores both properties. The first test verifies the
 * SignatureTimeStamp token with the TSA's certificate and checks that its imprint is the SHA-1 of
 * the canonical SignatureValue. It then validates the whole signature. The second test points the
 * proxy at a port where nothing listens and expects an empty result. The proxy properties are
 * global to the JVM, which is why they are restored in finally.
 */
package pl.gov.cyvoria.p1.recepta;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.c14n.Canonicalizer;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.tsp.TimeStampToken;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import pl.gov.cyvoria.p1.tsa.TimeStampAuthority;

/**
 * XAdES-T. xades4j asks its default TSA address; the JVM's proxy settings lead that request to
 * the stand-in from stubs/tsa.
 */
class PodpisXadesTTest {

    private static final String XADES = "http://uri.etsi.org/01903/v1.3.2#";
    private static final String DOKUMENT = "<ClinicalDocument><recordTarget><patientRole><id extension=\"72031500132\"/>"
            + "</patientRole></recordTarget><title>Recepta</title></ClinicalDocument>";

    @Test
    void podpisXadesTNiesieZnacznikCzasuTsaNadWartosciaPodpisu() throws Exception {
        String podpisany;
        X509Certificate certyfikatTsa;
        // The certificate is read before closing; try-with-resources closes the TSA once signing
        // returns.
        try (TimeStampAuthority tsa = new TimeStampAuthority(0)) {
            certyfikatTsa = tsa.getCertyfikat();
            podpisany = podpiszPrzezProxy(tsa.getPort());
        }
        Document doc = parsuj(podpisany);

        Element znacznik = (Element) doc.getElementsByTagNameNS(XADES, "SignatureTimeStamp").item(0);
        // On failure, the message shows the whole signed document.
        assertNotNull(znacznik, podpisany);
        String b64 = znacznik.getElementsByTagNameNS(XADES, "EncapsulatedTimeStamp").item(0).getTextContent();
        // The MIME decoder tolerates the line breaks that base64 element text may contain.
        TimeStampToken token = new TimeStampToken(new CMSSignedData(Base64.getMimeDecoder().decode(b64)));
        // Throws if the token's CMS signature does not verify with the TSA certificate.
        token.validate(new JcaSimpleSignerInfoVerifierBuilder().build(certyfikatTsa));

        // xades4j stamps the canonical form of ds:SignatureValue, digested with CustomAlgorithm's SHA-1.
        Element wartosc = (Element) doc.getElementsByTagNameNS(XMLSignature.XMLNS, "SignatureValue").item(0);
        // Santuario must be initialised before Canonicalizer.getInstance.
        org.apache.xml.security.Init.init();
        byte[] c14n = Canonicalizer.getInstance(Canonicalizer.ALGO_ID_C14N_OMIT_COMMENTS).canonicalizeSubtree(wartosc);
        assertEquals("1.3.14.3.2.26", token.getTimeStampInfo().getMessageImprintAlgOID().getId());
        // The stamped digest must equal the SHA-1 of exactly those canonical bytes.
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(c14n), token.getTimeStampInfo().getMessageImprintDigest());

        Element certElem = (Element) doc.getElementsByTagNameNS(XMLSignature.XMLNS, "X509Certificate").item(0);
        X509Certificate certyfikat = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(certElem.getTextContent())));
        Element wlasciwosci = (Element) doc.getElementsByTagNameNS(XADES, "SignedProperties").item(0);
        // Registered as an ID so the "#..." reference to SignedProperties resolves during
        // validation.
        wlasciwosci.setIdAttributeNS(null, "Id", true);
        DOMValidateContext kontekst = new DOMValidateContext(certyfikat.getPublicKey(),
                doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
        // Checks the signature core with the key of the certificate embedded in the signature.
        assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(kontekst).validate(kontekst));
    }

    @Test
    void bezTsaZwracaPustyWynik() throws Exception {
        int wolnyPort;
        // Binding port 0 and closing the socket yields a port where nothing listens.
        try (ServerSocket gniazdo = new ServerSocket(0)) {
            wolnyPort = gniazdo.getLocalPort();
        }
        // An unreachable TSA gives an empty string rather than an exception.
        assertEquals("", podpiszPrzezProxy(wolnyPort));
    }

    private static String podpiszPrzezProxy(int port) {
        // The previous values are kept, null when unset, so that finally can put them back.
        String host = System.getProperty("http.proxyHost");
        String portProxy = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            // The return value is computed before finally restores the properties.
            return PodpisKwalifikowany.podpiszDokumentXadesT(DOKUMENT);
        } finally {
            przywroc("http.proxyHost", host);
            przywroc("http.proxyPort", portProxy);
        }
    }

    private static void przywroc(String klucz, String wartosc) {
        if (wartosc == null) {
            // System.setProperty throws NullPointerException on a null value, so an unset property
            // is cleared instead.
            System.clearProperty(klucz);
        } else {
            System.setProperty(klucz, wartosc);
        }
    }

    private static Document parsuj(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Needed for the namespace lookups in the test.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }
}
