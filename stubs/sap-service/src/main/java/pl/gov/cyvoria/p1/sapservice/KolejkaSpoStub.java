package pl.gov.cyvoria.p1.sapservice;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.Delivery;

/**
 * Stand-in for the queue side of SPO (SAP's notification service on RabbitMQ), which cannot be had
 * here. It consumes kolejka.spo (a Powiadomienie as JSON: wiadomosc.typ, wiadomosc.tresc with the
 * XML in Base64, priorytet, czasPomiedzyPowtorzeniami, liczbaPowtorzenWyslania,
 * uuidZdarzeniaInicjujacego), does the same work as POST /sap/spo ({@link ObslugaPowiadomien}) and,
 * when the message's header odpowiedzWymagana is true, answers with a Wynik JSON (major, minor,
 * komunikat) on the exchange centralaPowiadomien, routing key kolejka.spo.zwrotna. plus the
 * message's header identyfikatorSystemu, with the headers msgTrackingId (as received), msgType
 * (the notification's type) and uuidZdarzeniaInicjujacego.
 */
public class KolejkaSpoStub implements AutoCloseable {

    static final String KOLEJKA_SPO = "kolejka.spo";
    static final String CENTRALA_POWIADOMIEN = "centralaPowiadomien";
    static final String KOLEJKA_ZWROTNA_PREFIX = "kolejka.spo.zwrotna.";

    private final ObjectMapper mapper = new ObjectMapper();
    private final ObslugaPowiadomien obsluga;
    private final Connection polaczenie;
    private final Channel odbior;
    private final Channel wysylka;

    /** Connects to the broker at the given URI (e.g. amqp://guest:guest@localhost:5672) and consumes kolejka.spo. */
    public KolejkaSpoStub(ObslugaPowiadomien obsluga, String uri) throws Exception {
        this.obsluga = obsluga;
        ConnectionFactory fabryka = new ConnectionFactory();
        fabryka.setUri(uri);
        this.polaczenie = fabryka.newConnection("sap-service");
        this.odbior = polaczenie.createChannel();
        this.wysylka = polaczenie.createChannel();
        // The same declarations as the library's RabbitKonfiguracja, so whichever starts first makes them.
        odbior.queueDeclare(KOLEJKA_SPO, true, false, false, Map.of("x-max-priority", 10));
        odbior.exchangeDeclare(CENTRALA_POWIADOMIEN, BuiltinExchangeType.DIRECT, true);
        odbior.queueBind(KOLEJKA_SPO, CENTRALA_POWIADOMIEN, KOLEJKA_SPO);
        odbior.basicConsume(KOLEJKA_SPO, false, (tag, wiadomosc) -> {
            try {
                przetworz(wiadomosc);
            } catch (Exception e) {
                System.out.println("Błąd obsługi wiadomości z " + KOLEJKA_SPO + ": " + e);
            }
            odbior.basicAck(wiadomosc.getEnvelope().getDeliveryTag(), false);
        }, tag -> { });
    }

    private void przetworz(Delivery wiadomosc) throws IOException {
        Map<String, Object> naglowki = wiadomosc.getProperties().getHeaders() == null
                ? Map.of() : wiadomosc.getProperties().getHeaders();
        JsonNode powiadomienie = null;
        ObslugaPowiadomien.Wynik wynik;
        try {
            powiadomienie = mapper.readTree(wiadomosc.getBody());
            if (powiadomienie == null || !powiadomienie.isObject()) {
                throw new IOException("Oczekiwano obiektu JSON.");
            }
            wynik = obsluga.przyjmijSpo(powiadomienie);
        } catch (IOException e) {
            System.out.println("Niepoprawna wiadomość z " + KOLEJKA_SPO + ": " + e.getMessage());
            wynik = new ObslugaPowiadomien.Wynik(ObslugaPowiadomien.BRAK_LUB_NIEPOPRAWNE_DANE, null, e.getMessage());
        }
        if (!"true".equals(tekst(naglowki.get("odpowiedzWymagana")))) {
            return;
        }
        String identyfikatorSystemu = tekst(naglowki.get("identyfikatorSystemu"));
        Map<String, Object> naglowkiOdpowiedzi = new HashMap<>();
        naglowkiOdpowiedzi.put("msgTrackingId", tekst(naglowki.get("msgTrackingId")));
        naglowkiOdpowiedzi.put("msgType", powiadomienie == null ? null : powiadomienie.path("wiadomosc").path("typ").asText(null));
        naglowkiOdpowiedzi.put("uuidZdarzeniaInicjujacego", powiadomienie == null ? null : powiadomienie.path("uuidZdarzeniaInicjujacego").asText(null));
        String komunikat = wynik.komunikat() != null ? wynik.komunikat()
                : wynik.kod().komunikat() + ", uuid " + wynik.uuid();
        byte[] odpowiedz = mapper.writeValueAsBytes(mapper.createObjectNode().put("major", wynik.kod().major())
                .put("minor", wynik.kod().minor()).put("komunikat", komunikat));
        AMQP.BasicProperties wlasciwosci = new AMQP.BasicProperties.Builder().contentType("application/json")
                .contentEncoding("UTF-8").deliveryMode(2).headers(naglowkiOdpowiedzi).build();
        synchronized (wysylka) {
            wysylka.basicPublish(CENTRALA_POWIADOMIEN, KOLEJKA_ZWROTNA_PREFIX + identyfikatorSystemu, wlasciwosci, odpowiedz);
        }
        System.out.println("Odpowiedź SPO na " + KOLEJKA_ZWROTNA_PREFIX + identyfikatorSystemu + ": "
                + wynik.kod().major() + " " + naglowkiOdpowiedzi);
    }

    /** A header's value as text (AMQP strings arrive as LongString), null when absent. */
    private static String tekst(Object wartosc) {
        return wartosc == null ? null : wartosc.toString();
    }

    @Override
    public void close() throws IOException {
        polaczenie.close();
    }
}
