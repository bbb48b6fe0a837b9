package p1.gov.cyvoria.p1.zm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

class HttpClientTest {

    @Test
    void pobieraZasobZNaglowkami() throws Exception {
        AtomicReference<Headers> otrzymane = new AtomicReference<>();
        HttpServer serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        serwer.createContext("/zasoby/Binary/7", wymiana -> {
            otrzymane.set(wymiana.getRequestHeaders());
            byte[] tresc = "<Binary xmlns=\"http://hl7.org/fhir\"/>".getBytes(StandardCharsets.UTF_8);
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
            UUID.fromString(otrzymane.get().getFirst("Kontekst-uuidZdarzeniaInicjujacego"));

            // 404: getInputStream throws instead of returning the error body.
            assertThrows(IOException.class, () -> new HttpClient().getZMResource(adres + "8", "abc", ResourceMimeTypeEnum.XML));
        } finally {
            serwer.stop(0);
        }
    }
}
