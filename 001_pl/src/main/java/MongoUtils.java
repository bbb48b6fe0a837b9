/*
 * Connects to a MongoDB database and creates empty BSON documents. polaczZMongo builds a client
 * from the connection string, using the driver's default codecs plus automatic POJO mapping. It
 * then checks that the named database already exists on the server and returns it. Any failure
 * closes the client and is rethrown as a plain Exception with KOMUNIKAT prefixed to the message.
 * On success the client stays open for the returned database to use.
 */
import com.mongodb.ConnectionString;
import com.mongodb.MongoClientSettings;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;

import org.bson.Document;
import org.bson.codecs.configuration.CodecRegistries;
import org.bson.codecs.pojo.PojoCodecProvider;

public class MongoUtils {
    private static final String KOMUNIKAT = "Błąd połączenia ze składnicą dokumentów";

    public static MongoDatabase polaczZMongo(String mongoUrl, String nazwaBazyMongo) throws Exception {
        MongoClient klientMongo = null;
        try {
            klientMongo = MongoClients.create(MongoClientSettings.builder()
                    .applyConnectionString(new ConnectionString(mongoUrl))
                    .codecRegistry(CodecRegistries.fromRegistries(MongoClientSettings.getDefaultCodecRegistry(),
                            CodecRegistries.fromProviders(PojoCodecProvider.builder().automatic(true).build())))
                    .build());
            // getDatabase alone does not require the database to exist, so existence is checked
            // against the server's list first.
            sprawdzIstnienieBazyNaSerwerzeMongoDb(nazwaBazyMongo, klientMongo);
            return klientMongo.getDatabase(nazwaBazyMongo);
        } catch (Exception e) {
            if (klientMongo != null) {
                klientMongo.close();
            }
            String komunikat = String.format("%s: %s", KOMUNIKAT, e.getMessage());
            // Only the cause's message is kept; the cause itself and its stack trace are not
            // chained.
            throw new Exception(komunikat);
        }
    }

    private static void sprawdzIstnienieBazyNaSerwerzeMongoDb(String nazwaBazyMongo, MongoClient klientMongo) throws Exception {
        // Exact, case-sensitive comparison with each name the server lists. If no name matches,
        // the loop falls through to the exception.
        for (String bazaMongo : klientMongo.listDatabaseNames()) {
            if (bazaMongo.equals(nazwaBazyMongo)) {
                return;
            }
        }
        throw new Exception(String.format("Nie odnaleziono bazy '%s'", nazwaBazyMongo));
    }

    public static Document utworzDokument() {
        // Returns a new empty Document each time.
        return new Document();
    }
}
