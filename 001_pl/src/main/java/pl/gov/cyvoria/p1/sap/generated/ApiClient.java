/*
 * Sends one HTTP request per invokeAPI call and converts the JSON reply to the requested type. All
 * calls share the base address, one HTTP/1.1 client and one Gson wrapper held in fields. The
 * request body is chosen in a fixed order: multipart bytes from buildMultipart first, then a JSON
 * body, then none. Transport failures and non-2xx statuses become ApiException.
 */
package pl.gov.cyvoria.p1.sap.generated;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.UUID;

/**
 * Klient HTTP usługi: adres bazowy, wysłanie żądania (JSON albo multipart/form-data) i odczyt
 * odpowiedzi JSON. Status inny niż 2xx kończy się {@link ApiException}.
 */
public class ApiClient {

    /**
     * Request URIs are this string with the path appended as is, so together the two must supply
     * exactly one slash between them.
     */
    private String basePath = "http://localhost";
    private final HttpClient httpClient = HttpClient.newBuilder()
            .version(HttpClient.Version.HTTP_1_1)
            .connectTimeout(Duration.ofSeconds(10))
            .build();
    private final JSON json = new JSON();

    public ApiClient setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    /**
     * Wysyła żądanie i zwraca odpowiedź przekształconą na returnType.
     *
     * @param path ścieżka względem adresu bazowego
     * @param method metoda HTTP
     * @param headerParams nagłówki; wartości null są pomijane
     * @param body obiekt wysyłany jako JSON albo null
     * @param formParams części multipart/form-data (File jako plik, reszta jako tekst); gdy
     *                   niepuste, zastępują body
     * @param returnType typ odpowiedzi
     * @return odpowiedź albo null, gdy pusta
     * @throws ApiException brak połączenia albo status inny niż 2xx
     */
    public <T> T invokeAPI(String path, String method, Map<String, String> headerParams, Object body,
                           Map<String, Object> formParams, Type returnType) throws ApiException {
        HttpRequest.Builder builder = HttpRequest.newBuilder(URI.create(basePath + path))
                .header("Accept", "application/json");
        // headerParams must not be null. Null values are skipped, so that header is simply not
        // sent.
        headerParams.forEach((nazwa, wartosc) -> {
            if (wartosc != null) {
                builder.header(nazwa, wartosc);
            }
        });

        HttpRequest.BodyPublisher publisher;
        // A non-empty formParams wins and body is ignored. formParams must not be null.
        if (!formParams.isEmpty()) {
            // A random UUID as the boundary makes it unlikely to appear inside the parts' content.
            String boundary = UUID.randomUUID().toString();
            builder.header("Content-Type", "multipart/form-data; boundary=" + boundary);
            publisher = HttpRequest.BodyPublishers.ofByteArray(buildMultipart(formParams, boundary));
        } else if (body != null) {
            builder.header("Content-Type", "application/json; charset=UTF-8");
            publisher = HttpRequest.BodyPublishers.ofString(json.serialize(body), StandardCharsets.UTF_8);
        } else {
            publisher = HttpRequest.BodyPublishers.noBody();
        }

        HttpResponse<String> response;
        try {
            response = httpClient.send(builder.method(method, publisher).build(),
                    HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiException(e);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before rethrowing so callers can still see it.
            Thread.currentThread().interrupt();
            throw new ApiException(e);
        }

        // Integer division keeps only the hundreds digit: 200 and 204 give 2 and pass, while 302
        // gives 3 and 404 gives 4, and both throw.
        if (response.statusCode() / 100 != 2) {
            throw new ApiException("HTTP " + response.statusCode() + ": " + response.body());
        }
        // A 2xx reply with an empty body, such as a 204, or a null returnType gives null instead
        // of a parse.
        if (returnType == null || response.body() == null || response.body().isEmpty()) {
            return null;
        }
        // Gson parse errors are unchecked and pass through unwrapped, not as ApiException.
        return json.deserialize(response.body(), returnType);
    }

    /**
     * Parts follow formParams' iteration order. For one text entry powiadomienie = {} and boundary
     * B, the output is --B, the Content-Disposition and Content-Type lines, an empty line, {},
     * then --B--, with every line ending in CRLF.
     */
    private byte[] buildMultipart(Map<String, Object> formParams, String boundary) throws ApiException {
        var out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, Object> param : formParams.entrySet()) {
                out.write(("--" + boundary + "\r\n").getBytes(StandardCharsets.UTF_8));
                if (param.getValue() instanceof File) {
                    File file = (File) param.getValue();
                    out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"; filename=\""
                            + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(StandardCharsets.UTF_8));
                    // The whole file is read into memory, and a read failure ends as ApiException.
                    out.write(Files.readAllBytes(file.toPath()));
                } else {
                    // Non-File values are concatenated as text, so a null value would be sent as
                    // the word null.
                    out.write(("Content-Disposition: form-data; name=\"" + param.getKey() + "\"\r\n"
                            + "Content-Type: text/plain; charset=UTF-8\r\n\r\n" + param.getValue())
                            .getBytes(StandardCharsets.UTF_8));
                }
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new ApiException(e);
        }
        return out.toByteArray();
    }
}
