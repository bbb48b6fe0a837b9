/*
 * Starts a local HttpServer for each test that serves two fixed resources and records the headers
 * of every request, then signs references to those resources with podpisRozlacznyXades. zweryfikuj
 * maps the http references back to the in-memory bytes, so reference digests are checked against
 * exactly what the server sent. sprawdzNaglowki checks that every recorded request carried the
 * bearer token, the Accept type for the chosen mime type and a UUID header. The server starts in
 * BeforeEach, before adres is read, and stops in AfterEach.
 */
package pl.gov.cyvoria.p1.recepta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.crypto.OctetStreamData;
import javax.xml.crypto.URIDereferencer;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.utils.resolver.ResourceResolverContext;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Attr;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import p1.gov.cyvoria.p1.zm.HttpClient;
import p1.gov.cyvoria.p1.zm.ResourceMimeTypeEnum;
import p1.gov.cyvoria.p1.zm.ZmResourceResolver;

/** The detached signature and HttpClient against resources served by the JDK's HttpServer. */
class PodpisRozlacznyXadesTest {

    /**
     * Keyed by request path only; any other path gets 404.
     */
    private static final Map<String, byte[]> ZASOBY = Map.of(
            "/fhir/Patient/1", "<Patient xmlns=\"http://hl7.org/fhir\"><name><family value=\"Żak\"/></name></Patient>".getBytes(StandardCharsets.UTF_8),
            "/fhir/Binary/2", "{\"resourceType\":\"Binary\",\"data\":\"cmVjZXB0YQ==\"}".getBytes(StandardCharsets.UTF_8));

    /**
     * Written by the server's handler thread and read by the test thread, hence a concurrent list.
     */
    private final List<Headers> zapytania = new CopyOnWriteArrayList<>();
    private HttpServer serwer;
    private String adres;

    @BeforeEach
    void uruchomSerwer() throws IOException {
        // Port 0 lets the OS choose a free port, and the backlog 0 means the system default.
        serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serwer.createContext("/", wymiana -> {
            zapytania.add(wymiana.getRequestHeaders());
            byte[] tresc = ZASOBY.get(wymiana.getRequestURI().getPath());
            if (tresc == null) {
                // Length -1 sends the status with no body.
                wymiana.sendResponseHeaders(404, -1);
            } else {
                // A known length gives a fixed-length response for the bytes that follow.
                wymiana.sendResponseHeaders(200, tresc.length);
                wymiana.getResponseBody().write(tresc);
            }
            // Closing ends the exchange; without it the client waits for more.
            wymiana.close();
        });
        serwer.start();
        // Built from the port actually bound, since port 0 was requested.
        adres = "http://127.0.0.1:" + serwer.getAddress().getPort();
    }

    @AfterEach
    void zatrzymajSerwer() {
        serwer.stop(0);
    }

    @Test
    void podpisRozlacznyKluczemZClasspathIDomyslnymTypemXml() throws Exception {
        List<String> referencje = List.of(adres + "/fhir/Patient/1", adres + "/fhir/Binary/2");
        // This call passes false with the classpath constant, while the pkcs12 test passes true
        // with a file path; no mime argument is given, and the headers below show XML as the
        // default.
        String podpis = PodpisKwalifikowany.podpisRozlacznyXades(referencje, PodpisKwalifikowany.CERT_PATH_PODMIOT_LECZNICZY_JKS,
                PodpisKwalifikowany.CERT_PASS, false, "token-1");

        assertEquals(PodpisKwalifikowanyTest.certyfikat(PodpisKwalifikowany.CERT_PATH_PODMIOT_LECZNICZY_JKS, "jks"), zweryfikuj(podpis, referencje));
        // Every request made during signing had to carry token-1 and the XML Accept type.
        sprawdzNaglowki("token-1", "application/fhir+xml");
    }

    @Test
    void podpisRozlacznyKluczemZPlikuPkcs12ITypemJson(@TempDir Path katalog) throws Exception {
        Path p12 = katalog.resolve("AptekaRadosna.p12");
        // Copied into a temp file so that the call gets a real filesystem path.
        try (InputStream in = getClass().getResourceAsStream("/AptekaRadosna-Testowe-wss.p12")) {
            Files.copy(in, p12);
        }
        List<String> referencje = List.of(adres + "/fhir/Binary/2");
        // JSON here turns into the Accept value application/fhir+json.
        String podpis = PodpisKwalifikowany.podpisRozlacznyXades(referencje, p12.toString(), PodpisKwalifikowany.CERT_PASS, true, "token-2",
                ResourceMimeTypeEnum.JSON);

        assertEquals(PodpisKwalifikowanyTest.certyfikat("/AptekaRadosna-Testowe-wss.p12", "pkcs12"), zweryfikuj(podpis, referencje));
        sprawdzNaglowki("token-2", "application/fhir+json");
    }

    /** Unlike the enveloped kinds, the detached kind throws. */
    @Test
    void bledyPodpisuRozlacznegoRzucajaRuntimeException() {
        List<String> dobre = List.of(adres + "/fhir/Patient/1");
        String jks = PodpisKwalifikowany.CERT_PATH_PODMIOT_LECZNICZY_JKS;
        // A wrong keystore password surfaces as a RuntimeException.
        assertThrows(RuntimeException.class, () -> PodpisKwalifikowany.podpisRozlacznyXades(dobre, jks, "zlehaslo", false, "t"));
        // So does a reference that the server answers with 404.
        assertThrows(RuntimeException.class, () -> PodpisKwalifikowany.podpisRozlacznyXades(List.of(adres + "/fhir/Patient/404"),
                jks, PodpisKwalifikowany.CERT_PASS, false, "t"));
        // With the server stopped, the connection fails, and that failure is also expected as a
        // RuntimeException.
        serwer.stop(0);
        assertThrows(RuntimeException.class, () -> PodpisKwalifikowany.podpisRozlacznyXades(dobre, jks, PodpisKwalifikowany.CERT_PASS, false, "t"));
    }

    /** The token goes only to the references the resolver was made for. */
    @Test
    void resolverNieBierzeAdresuSpozaReferencji() throws Exception {
        // Built for Patient/1 only.
        ZmResourceResolver resolver = new ZmResourceResolver("t", ResourceMimeTypeEnum.XML, List.of(adres + "/fhir/Patient/1"));
        Attr uri = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createAttribute("URI");
        uri.setValue(adres + "/fhir/Binary/2");
        // Binary/2 on the same server is refused, so this resolver never fetches it with its
        // token.
        assertFalse(resolver.engineCanResolveURI(new ResourceResolverContext(uri, null, false)));
    }

    /** The body as sent, and an error status as an exception. */
    @Test
    void getZMResourceZwracaTrescAlboRzucaPrzyBledzie() throws Exception {
        // The body comes back as a string with Ż intact, so decoding must be UTF-8.
        assertEquals("<Patient xmlns=\"http://hl7.org/fhir\"><name><family value=\"Żak\"/></name></Patient>",
                new HttpClient().getZMResource(adres + "/fhir/Patient/1", "abc", ResourceMimeTypeEnum.XML));
        sprawdzNaglowki("abc", "application/fhir+xml");
        // Patient/3 is not in ZASOBY, so the 404 must become an IOException.
        assertThrows(IOException.class, () -> new HttpClient().getZMResource(adres + "/fhir/Patient/3", "abc", ResourceMimeTypeEnum.XML));
    }

    private void sprawdzNaglowki(String token, String typ) {
        // Without this check, a run with no requests would pass the loop below vacuously.
        assertTrue(!zapytania.isEmpty());
        for (Headers naglowki : zapytania) {
            assertEquals("Bearer " + token, naglowki.getFirst("Authorization"));
            assertEquals(typ, naglowki.getFirst("Accept"));
            // Throws if the header is missing or not a UUID, which checks both its presence and
            // its format.
            UUID.fromString(naglowki.getFirst("Kontekst-uuidZdarzeniaInicjujacego"));
        }
    }

    /** The references are the URLs given, and their digests are those of the served bytes. */
    private static java.security.cert.X509Certificate zweryfikuj(String podpis, List<String> referencje) throws Exception {
        for (String url : referencje) {
            // Each reference URI must be the URL exactly as passed in.
            assertTrue(podpis.contains("URI=\"" + url + "\""), url);
        }
        URIDereferencer domyslny = XMLSignatureFactory.getInstance("DOM").getURIDereferencer();
        URIDereferencer zasoby = (uri, kontekst) -> uri.getURI().startsWith("http")
                ? new OctetStreamData(new ByteArrayInputStream(ZASOBY.get(uri.getURI().substring(uri.getURI().indexOf("/fhir")))))
                : domyslny.dereference(uri, kontekst);
        // Secure validation forbids http references, so it is off here.
        return PodpisKwalifikowanyTest.zweryfikuj(podpis, zasoby, false);
    }
}
