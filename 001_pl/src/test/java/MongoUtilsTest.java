/*
 * Checks MongoUtils.polaczZMongo against an in-memory MongoDB-compatible server that is started
 * once for the class on a free local port. Setup writes one document, built with
 * MongoUtils.utworzDokument, into database recepty, so the server lists that database. The tests
 * then check that an existing name yields the database and its data. They also check that a name
 * differing only in case, or an address that is not a mongodb URL, both raise a plain Exception
 * with the same message prefix.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

class MongoUtilsTest {

    /**
     * Static because the JUnit BeforeAll and AfterAll methods are static and share one server
     * across all tests.
     */
    private static MongoServer serwer;
    private static String url;

    @BeforeAll
    static void uruchomSerwer() {
        serwer = new MongoServer(new MemoryBackend());
        // bind() without arguments takes a free port, and the URL is built from the port actually
        // assigned.
        url = "mongodb://127.0.0.1:" + serwer.bind().getPort();
        try (MongoClient klient = MongoClients.create(url)) {
            // MongoDB lists a database only once it holds data, so this insert is what makes
            // recepty appear on the server.
            klient.getDatabase("recepty").getCollection("dokumenty").insertOne(MongoUtils.utworzDokument().append("nr", 1));
        }
    }

    @AfterAll
    static void zatrzymajSerwer() {
        // Stops the server immediately after the last test.
        serwer.shutdownNow();
    }

    @Test
    void zwracaBazeKtoraSerwerWymienia() throws Exception {
        MongoDatabase baza = MongoUtils.polaczZMongo(url, "recepty");

        assertEquals("recepty", baza.getName());
        assertEquals(1, baza.getCollection("dokumenty").countDocuments());
    }

    @Test
    void bazaSpozaListyIZlyAdresToWyjatekZKomunikatem() {
        // The name is matched exactly against the listed databases, so a capitalised name is not
        // found.
        Exception brakBazy = assertThrows(Exception.class, () -> MongoUtils.polaczZMongo(url, "Recepty"));
        assertEquals("Błąd połączenia ze składnicą dokumentów: Nie odnaleziono bazy 'Recepty'", brakBazy.getMessage());

        Exception zlyAdres = assertThrows(Exception.class, () -> MongoUtils.polaczZMongo("http://127.0.0.1", "recepty"));
        // The exact class is checked, so a driver exception must be wrapped in a plain Exception,
        // not passed through.
        assertEquals(Exception.class, zlyAdres.getClass());
        assertTrue(zlyAdres.getMessage().startsWith("Błąd połączenia ze składnicą dokumentów: "), zlyAdres.getMessage());
    }
}
