package pl.gov.cyvoria.p1.sapservice;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the SAP notification service (REST), which cannot be had here. It serves the
 * operations that SapServiceApi calls, on 127.0.0.1 and a given port:
 * POST /sap/email (multipart/form-data: part "powiadomienie" with the notification JSON and part
 * "zalaczniki" with the attachments zip; header uuidZdarzeniaInicjujacego), POST /sap/sms (JSON
 * Powiadomienie; the same header), POST /sap/spo (JSON PowiadomienieSpo), each answering
 * PowiadomienieWynik JSON, and GET /sap/sprawdzPolaczenie answering Wynik JSON. The work itself is
 * in {@link ObslugaPowiadomien}; accepted notifications go to the outbox folder.
 * Start: {@code java pl.gov.cyvoria.p1.sapservice.SapServiceStub [port=8089] [outbox=sap-outbox] [broker URI]};
 * with a broker URI (e.g. amqp://guest:guest@localhost:5672) it also plays SPO's queue side
 * ({@link KolejkaSpoStub}) with the same outbox.
 */
public class SapServiceStub implements AutoCloseable {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAZWA_CZESCI = Pattern.compile("name=\"([^\"]*)\"");

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObslugaPowiadomien obsluga;
    private final HttpServer serwer;

    public SapServiceStub(int port, Path skrzynka) throws IOException {
        this.obsluga = new ObslugaPowiadomien(skrzynka);
        this.serwer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serwer.createContext("/sap/email", wymiana -> obsluz(wymiana, "POST", () -> {
            Map<String, byte[]> czesci = czesci(wymiana);
            if (!czesci.containsKey("powiadomienie")) {
                throw new IllegalArgumentException("Brak części powiadomienie.");
            }
            return obsluga.przyjmijEmail(json(czesci.get("powiadomienie")), czesci.get("zalaczniki"), uuidZdarzenia(wymiana));
        }));
        serwer.createContext("/sap/sms", wymiana -> obsluz(wymiana, "POST",
                () -> obsluga.przyjmijSms(json(wymiana.getRequestBody().readAllBytes()), uuidZdarzenia(wymiana))));
        serwer.createContext("/sap/spo", wymiana -> obsluz(wymiana, "POST",
                () -> obsluga.przyjmijSpo(json(wymiana.getRequestBody().readAllBytes()))));
        serwer.createContext("/sap/sprawdzPolaczenie", wymiana -> {
            if (!"GET".equals(wymiana.getRequestMethod())) {
                odpowiedz(wymiana, 405, mapper.createObjectNode());
            } else {
                odpowiedz(wymiana, 200, kod(ObslugaPowiadomien.SUKCES));
            }
        });
        serwer.setExecutor(Executors.newCachedThreadPool());
        serwer.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        var stub = new SapServiceStub(port, Path.of(args.length > 1 ? args[1] : "sap-outbox"));
        System.out.println("SAP service stand-in: http://localhost:" + stub.getPort()
                + ", outbox " + stub.obsluga.getSkrzynka().toAbsolutePath());
        if (args.length > 2) {
            new KolejkaSpoStub(stub.obsluga, args[2]);
            System.out.println("SPO queue side: " + KolejkaSpoStub.KOLEJKA_SPO + " on " + args[2]);
        }
    }

    public int getPort() {
        return serwer.getAddress().getPort();
    }

    @Override
    public void close() {
        serwer.stop(0);
    }

    private interface Operacja {
        ObslugaPowiadomien.Wynik wykonaj() throws IOException;
    }

    /** Runs the operation; input that can't be read answers 400 with BRAK_LUB_NIEPOPRAWNE_DANE. */
    private void obsluz(HttpExchange wymiana, String metoda, Operacja operacja) throws IOException {
        if (!metoda.equals(wymiana.getRequestMethod())) {
            odpowiedz(wymiana, 405, mapper.createObjectNode());
            return;
        }
        ObslugaPowiadomien.Wynik wynik;
        int status = 200;
        try {
            wynik = operacja.wykonaj();
        } catch (IllegalArgumentException | IOException e) {
            System.out.println("Niepoprawne żądanie " + wymiana.getRequestURI() + ": " + e.getMessage());
            wynik = new ObslugaPowiadomien.Wynik(ObslugaPowiadomien.BRAK_LUB_NIEPOPRAWNE_DANE, null, e.getMessage());
            status = 400;
        }
        ObjectNode odpowiedz = mapper.createObjectNode();
        odpowiedz.set("wynik", kod(wynik.kod()));
        odpowiedz.put("uuid", wynik.uuid()).put("komunikat", wynik.komunikat());
        odpowiedz(wymiana, status, odpowiedz);
    }

    private ObjectNode kod(ObslugaPowiadomien.Kod kod) {
        return mapper.createObjectNode().put("major", kod.major()).put("minor", kod.minor()).put("komunikat", kod.komunikat());
    }

    private JsonNode json(byte[] tresc) throws IOException {
        JsonNode wezel = mapper.readTree(tresc);
        if (wezel == null || !wezel.isObject()) {
            throw new IllegalArgumentException("Oczekiwano obiektu JSON.");
        }
        return wezel;
    }

    private static String uuidZdarzenia(HttpExchange wymiana) {
        return wymiana.getRequestHeaders().getFirst("uuidZdarzeniaInicjujacego");
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> czesci(HttpExchange wymiana) throws IOException {
        String typ = String.valueOf(wymiana.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = BOUNDARY.matcher(typ);
        if (!typ.startsWith("multipart/form-data") || !m.find()) {
            throw new IllegalArgumentException("Oczekiwano multipart/form-data.");
        }
        byte[] tresc = wymiana.getRequestBody().readAllBytes();
        byte[] granica = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> czesci = new HashMap<>();
        int poczatek = indeks(tresc, granica, 0);
        while (poczatek >= 0) {
            int poczatekCzesci = poczatek + granica.length;
            if (poczatekCzesci + 2 <= tresc.length && tresc[poczatekCzesci] == '-' && tresc[poczatekCzesci + 1] == '-') {
                break;
            }
            int koniec = indeks(tresc, granica, poczatekCzesci);
            if (koniec < 0) {
                throw new IllegalArgumentException("Niekompletna treść multipart.");
            }
            int koniecNaglowkow = indeks(tresc, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), poczatekCzesci);
            if (koniecNaglowkow < 0 || koniecNaglowkow > koniec) {
                throw new IllegalArgumentException("Część multipart bez nagłówków.");
            }
            String naglowki = new String(tresc, poczatekCzesci, koniecNaglowkow - poczatekCzesci, StandardCharsets.UTF_8);
            Matcher nazwa = NAZWA_CZESCI.matcher(naglowki);
            if (nazwa.find()) {
                // The part ends with CRLF before the next boundary.
                czesci.put(nazwa.group(1), Arrays.copyOfRange(tresc, koniecNaglowkow + 4, koniec - 2));
            }
            poczatek = koniec;
        }
        return czesci;
    }

    private static int indeks(byte[] tresc, byte[] szukane, int od) {
        for (int i = od; i <= tresc.length - szukane.length; i++) {
            int j = 0;
            while (j < szukane.length && tresc[i + j] == szukane[j]) {
                j++;
            }
            if (j == szukane.length) {
                return i;
            }
        }
        return -1;
    }

    private void odpowiedz(HttpExchange wymiana, int status, JsonNode tresc) throws IOException {
        byte[] bajty = mapper.writeValueAsBytes(tresc);
        wymiana.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        wymiana.sendResponseHeaders(status, bajty.length);
        try (OutputStream os = wymiana.getResponseBody()) {
            os.write(bajty);
        }
        wymiana.close();
    }
}
