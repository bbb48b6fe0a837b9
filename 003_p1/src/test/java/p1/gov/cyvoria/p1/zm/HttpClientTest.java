/*
 * Serves one JSON body from a local server under "/fhir/", with status 200 for paths ending in
 * "/1" and 500 otherwise. It checks that getZMResource returns the body, sends the expected
 * headers, and throws IOException on the error status.
 */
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

/** This module's copy of HttpClient. */
class HttpClientTest {

	@Test
	void pobieraZasobZNaglowkamiAlboRzucaPrzyBledzie() throws Exception {
		// Carries the last request's headers from the server thread to the test thread.
		AtomicReference<Headers> otrzymane = new AtomicReference<>();
		HttpServer serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serwer.createContext("/fhir/", wymiana -> {
			otrzymane.set(wymiana.getRequestHeaders());
			byte[] tresc = "{\"resourceType\":\"Patient\",\"name\":[{\"family\":\"Żak\"}]}".getBytes(StandardCharsets.UTF_8);
			// ".../Patient/1" gets 200 and ".../Patient/2" gets 500; the body is sent either way.
			wymiana.sendResponseHeaders(wymiana.getRequestURI().getPath().endsWith("/1") ? 200 : 500, tresc.length);
			wymiana.getResponseBody().write(tresc);
			wymiana.close();
		});
		serwer.start();
		try {
			String adres = "http://127.0.0.1:" + serwer.getAddress().getPort() + "/fhir/Patient/";

			assertEquals("{\"resourceType\":\"Patient\",\"name\":[{\"family\":\"Żak\"}]}",
					new HttpClient().getZMResource(adres + "1", "xyz", ResourceMimeTypeEnum.JSON));
			assertEquals("Bearer xyz", otrzymane.get().getFirst("Authorization"));
			assertEquals("application/fhir+json", otrzymane.get().getFirst("Accept"));
			// Throws unless the header is present and parses as a UUID.
			UUID.fromString(otrzymane.get().getFirst("Kontekst-uuidZdarzeniaInicjujacego"));

			// A 500 must raise IOException even though a body came with it.
			assertThrows(IOException.class, () -> new HttpClient().getZMResource(adres + "2", "xyz", ResourceMimeTypeEnum.JSON));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			serwer.stop(0);
		}
	}
}
