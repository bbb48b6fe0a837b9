package p1.gov.cyvoria.p1.zm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

class HttpClientTest {

    @Test
    void pobieraZasobZNaglowkami() throws Exception {
        // The handler runs on a server thread, so an AtomicReference carries the headers back to
        // the test thread.
        AtomicReference<Headers> otrzymane = new AtomicReference<>();
        // Port 0 takes a free port, and backlog 0 uses the system default.
        HttpServer serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serwer.createContext("/zasoby/Binary/7", wymiana -> {
            otrzymane.set(wymiana.getRequestHeaders());
            byte[] tresc = "<Binary xmlns=\"http://hl7.org/fhir\"/>".getBytes(StandardCharsets.UTF_8);
            // Sending the exact length makes the response fixed-length rather than chunked.
            wymiana.sendResponseHeaders(200, tresc.length);
            wymiana.getResponseBody().write(tresc);
            wymiana.close();
        });
        serwer.start();
        try {
            String adres = "http://127.0.0.1:" + serwer.getAddress().getPort() + "/zasoby/Binary/";

            assertEquals("<Binary xmlns=\"http://hl7.org/fhir\"/>", new HttpClient().getZMResource(adres + "7", "abc", ResourceMimeTypeEnum.XML));
            assertEquals("Bearer abc", otrzymane.get().getFirst("Authorization"));
            assertEquals("application/fhir+xml", otrzymane.get().getFirst("Accept"));
            // fromString throws if the header is absent or not a UUID, so the call itself is the
            // check.
            UUID.fromString(otrzymane.get().getFirst("Kontekst-uuidZdarzeniaInicjujacego"));

            // 404: getInputStream throws instead of returning the error body.
            assertThrows(IOException.class, () -> new HttpClient().getZMResource(adres + "8", "abc", ResourceMimeTypeEnum.XML));
        } finally {
            serwer.stop(0);
        }
    }

    /** https: the server asks for a client certificate, and HttpClient presents SGR.p12's. */
    @Test
    void przezHttpsPrzedstawiaCertyfikatKlientaTls(@TempDir Path katalog) throws Exception {
        // The server's own key, with a certificate for 127.0.0.1, which the client checks.
        Path serwerP12 = katalog.resolve("serwer.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-keystore", serwerP12.toString(), "-storetype", "PKCS12", "-alias", "serwer",
                "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-keyalg", "RSA", "-keysize", "2048",
                "-storepass", "haslo-serwera", "-keypass", "haslo-serwera").inheritIO().start();
        // A non-zero exit would mean no keystore was written, so the test stops here.
        assertEquals(0, keytool.waitFor());

        KeyStore kluczSerwera = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(serwerP12)) {
            kluczSerwera.load(in, "haslo-serwera".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(kluczSerwera, "haslo-serwera".toCharArray());
        // Entries from SGR.p12 become the server's trust anchors, so only a client certificate
        // that chains to them completes the handshake.
        KeyStore sgr = KeyStore.getInstance("PKCS12");
        try (InputStream in = HttpClient.class.getClassLoader().getResourceAsStream("SGR.p12")) {
            sgr.load(in, "<TST_CERT_PASSWORD>".toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(sgr);
        SSLContext kontekst = SSLContext.getInstance("TLS");
        // A null SecureRandom makes the SSL context use its default source.
        kontekst.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);

        AtomicReference<String> klient = new AtomicReference<>();
        HttpsServer serwer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serwer.setHttpsConfigurator(new HttpsConfigurator(kontekst) {
            @Override
            public void configure(HttpsParameters parametry) {
                SSLParameters ssl = kontekst.getDefaultSSLParameters();
                // Demanding client authentication makes the handshake fail if HttpClient presents
                // no certificate.
                ssl.setNeedClientAuth(true);
                parametry.setSSLParameters(ssl);
            }
        });
        serwer.createContext("/fhir/Observation/7", wymiana -> {
            // Records the subject of the certificate the client presented.
            klient.set(((HttpsExchange) wymiana).getSSLSession().getPeerPrincipal().getName());
            byte[] tresc = "{\"resourceType\":\"Observation\"}".getBytes(StandardCharsets.UTF_8);
            wymiana.sendResponseHeaders(200, tresc.length);
            wymiana.getResponseBody().write(tresc);
            wymiana.close();
        });
        serwer.start();
        // The client trusts the server through the JVM's standard settings, as a ZM server is trusted.
        System.setProperty("javax.net.ssl.trustStore", serwerP12.toString());
        // These properties affect the whole JVM, which is why the finally block clears them even
        // if the call fails.
        System.setProperty("javax.net.ssl.trustStorePassword", "haslo-serwera");
        try {
            assertEquals("{\"resourceType\":\"Observation\"}", new HttpClient().getZMResource(
                    "https://127.0.0.1:" + serwer.getAddress().getPort() + "/fhir/Observation/7", "abc", ResourceMimeTypeEnum.JSON));
            // The recorded subject shows that the certificate from SGR.p12 was presented.
            assertEquals("CN=SGR,C=PL", klient.get());
        } finally {
            System.clearProperty("javax.net.ssl.trustStore");
            System.clearProperty("javax.net.ssl.trustStorePassword");
            serwer.stop(0);
        }
    }
}
