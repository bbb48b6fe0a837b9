package pl.gov.cyvoria.p1.sapservice;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * The work of the SAP notification service stand-in, apart from its transport: it checks a
 * notification, refuses it with a result code, or writes it into the outbox folder and answers
 * SUKCES with a new uuid. The REST part ({@link SapServiceStub}) calls it; a queue consumer can call
 * {@link #przyjmijSpo} the same way.
 */
public class ObslugaPowiadomien {

    /** A result code as kodywynikowe.Wynik holds it: major, minor and message without prefixes. */
    public record Kod(String major, String minor, String komunikat) {
    }

    /** The same values as kodywynikowe.Wynik.SUKCES, BRAK_LUB_NIEPOPRAWNE_DANE and NIEZNANY_SZABLON. */
    public static final Kod SUKCES = new Kod("Sukces", "", "Sukces");
    public static final Kod BRAK_LUB_NIEPOPRAWNE_DANE = new Kod("BladDanych", "BrakLubNiepoprawneDane", "Brak lub niepoprawne dane.");
    public static final Kod NIEZNANY_SZABLON = new Kod("BladTworzeniaPowiadomienia", "NieznalezionoSzablonu",
            "W trakcie odczytywania konfiguracji nie odnaleziono szablonu powiadomienia podanego typu.");

    /** The answer: the result code, the uuid of an accepted notification and a message. */
    public record Wynik(Kod kod, String uuid, String komunikat) {
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final Path skrzynka;

    public ObslugaPowiadomien(Path skrzynka) throws IOException {
        this.skrzynka = Files.createDirectories(skrzynka);
    }

    public Path getSkrzynka() {
        return skrzynka;
    }

    /**
     * An e-mail: the notification JSON (without attachments) and the attachments as one zip (may be
     * null). Writes email-uuid/powiadomienie.json and the zip's files under email-uuid/zalaczniki.
     */
    public Wynik przyjmijEmail(JsonNode powiadomienie, byte[] zip, String uuidZdarzeniaInicjujacego) throws IOException {
        Wynik odmowa = sprawdzAdresatowISzablon(powiadomienie);
        if (odmowa != null) {
            return odmowa;
        }
        Map<String, byte[]> pliki = new LinkedHashMap<>();
        if (zip != null && zip.length > 0) {
            try (var zis = new ZipInputStream(new ByteArrayInputStream(zip))) {
                for (ZipEntry wpis; (wpis = zis.getNextEntry()) != null; ) {
                    Path cel = Path.of("zalaczniki").resolve(wpis.getName()).normalize();
                    if (wpis.isDirectory() || !cel.startsWith("zalaczniki") || cel.getNameCount() < 2) {
                        return odmowa(BRAK_LUB_NIEPOPRAWNE_DANE, "Niepoprawna nazwa załącznika: " + wpis.getName());
                    }
                    pliki.put(wpis.getName(), zis.readAllBytes());
                }
            } catch (IOException e) {
                return odmowa(BRAK_LUB_NIEPOPRAWNE_DANE, "Niepoprawny plik zip z załącznikami: " + e.getMessage());
            }
        }
        String uuid = UUID.randomUUID().toString();
        Path katalog = Files.createDirectories(skrzynka.resolve("email-" + uuid));
        ObjectNode zapis = zapis(powiadomienie, uuid, uuidZdarzeniaInicjujacego);
        ArrayNode nazwy = zapis.putArray("zalaczniki");
        for (Map.Entry<String, byte[]> plik : pliki.entrySet()) {
            Path cel = katalog.resolve("zalaczniki").resolve(plik.getKey()).normalize();
            Files.createDirectories(cel.getParent());
            Files.write(cel, plik.getValue());
            nazwy.add(plik.getKey());
        }
        zapisz(katalog.resolve("powiadomienie.json"), zapis);
        return przyjete(uuid, "E-mail przyjęty: " + katalog);
    }

    /** An SMS: the notification JSON. Writes sms-uuid.json. */
    public Wynik przyjmijSms(JsonNode powiadomienie, String uuidZdarzeniaInicjujacego) throws IOException {
        Wynik odmowa = sprawdzAdresatowISzablon(powiadomienie);
        if (odmowa != null) {
            return odmowa;
        }
        String uuid = UUID.randomUUID().toString();
        Path plik = skrzynka.resolve("sms-" + uuid + ".json");
        zapisz(plik, zapis(powiadomienie, uuid, uuidZdarzeniaInicjujacego));
        return przyjete(uuid, "SMS przyjęty: " + plik);
    }

    /** An SPO notification as the REST operation receives it (PowiadomienieSpo JSON). */
    public Wynik przyjmijSpo(JsonNode powiadomienieSpo) throws IOException {
        JsonNode wiadomosc = powiadomienieSpo.path("wiadomosc");
        Map<String, Object> parametry = new LinkedHashMap<>();
        for (String nazwa : new String[] {"priorytet", "czasPomiedzyPowtorzeniami", "liczbaPowtorzenWyslania", "uuidZdarzeniaInicjujacego"}) {
            JsonNode wartosc = powiadomienieSpo.get(nazwa);
            parametry.put(nazwa, wartosc == null || wartosc.isNull() ? null : wartosc.isNumber() ? wartosc.numberValue() : wartosc.asText());
        }
        return przyjmijSpo(wiadomosc.path("typ").asText(""), wiadomosc.path("tresc").asText(""), parametry);
    }

    /**
     * The SPO work, whatever brought the message: decodes the Base64 XML of the given type and
     * writes spo-uuid/powiadomienie.json (type and the given parameters) and spo-uuid/typ.xml.
     */
    public Wynik przyjmijSpo(String typ, String trescBase64, Map<String, Object> parametry) throws IOException {
        if (typ == null || typ.isBlank()) {
            return odmowa(NIEZNANY_SZABLON, "Brak typu powiadomienia.");
        }
        String xml;
        try {
            xml = new String(Base64.getDecoder().decode(trescBase64), StandardCharsets.UTF_8);
            DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return odmowa(BRAK_LUB_NIEPOPRAWNE_DANE, "Treść powiadomienia nie jest XML w Base64: " + e.getMessage());
        }
        String uuid = UUID.randomUUID().toString();
        Path katalog = Files.createDirectories(skrzynka.resolve("spo-" + uuid));
        ObjectNode zapis = mapper.createObjectNode().put("uuid", uuid).put("typ", typ);
        zapis.set("parametry", mapper.valueToTree(parametry));
        zapisz(katalog.resolve("powiadomienie.json"), zapis);
        Files.writeString(katalog.resolve(typ.replaceAll("[^A-Za-z0-9_-]", "_") + ".xml"), xml);
        return przyjete(uuid, "Powiadomienie SPO przyjęte: " + katalog);
    }

    /** A recipient (an address or a user of adresaciSpo) and a template id must be given. */
    private Wynik sprawdzAdresatowISzablon(JsonNode powiadomienie) {
        boolean saAdresaci = false;
        for (JsonNode adresat : powiadomienie.path("adresaci")) {
            saAdresaci |= !adresat.asText("").isBlank();
        }
        if (!saAdresaci && powiadomienie.path("adresaciSpo").isEmpty()) {
            return odmowa(BRAK_LUB_NIEPOPRAWNE_DANE, "Brak adresata powiadomienia.");
        }
        if (powiadomienie.path("identyfikatorSzablonu").asText("").isBlank()) {
            return odmowa(NIEZNANY_SZABLON, "Brak identyfikatora szablonu powiadomienia.");
        }
        return null;
    }

    /** The notification as received, with its uuid, and each adresatSpo's user XML decoded. */
    private ObjectNode zapis(JsonNode powiadomienie, String uuid, String uuidZdarzeniaInicjujacego) {
        ObjectNode zapis = mapper.createObjectNode().put("uuid", uuid).put("uuidZdarzeniaInicjujacego", uuidZdarzeniaInicjujacego);
        zapis.setAll((ObjectNode) powiadomienie.deepCopy());
        for (JsonNode adresat : zapis.path("adresaciSpo")) {
            if (adresat.hasNonNull("uzytkownikXml")) {
                ((ObjectNode) adresat).put("uzytkownik", new String(
                        Base64.getDecoder().decode(adresat.get("uzytkownikXml").asText()), StandardCharsets.UTF_8));
            }
        }
        return zapis;
    }

    private void zapisz(Path plik, JsonNode zawartosc) throws IOException {
        Files.write(plik, mapper.writerWithDefaultPrettyPrinter().writeValueAsBytes(zawartosc));
    }

    private Wynik odmowa(Kod kod, String komunikat) {
        System.out.println("Odmowa: " + kod.major() + "/" + kod.minor() + " - " + komunikat);
        return new Wynik(kod, null, komunikat);
    }

    private Wynik przyjete(String uuid, String komunikat) {
        System.out.println(komunikat);
        return new Wynik(SUKCES, uuid, null);
    }
}
