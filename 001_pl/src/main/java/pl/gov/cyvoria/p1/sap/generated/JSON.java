/*
 * Holds one Gson instance with two custom adapters and exposes it as serialize and deserialize,
 * which ApiClient uses for request bodies and responses. Dates go out and come back as ISO text
 * with an offset, and File values as their path string.
 */
package pl.gov.cyvoria.p1.sap.generated;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

/**
 * Gson modeli transportowych; daty {@link OffsetDateTime} jako tekst ISO-8601 z przesunięciem,
 * pliki {@link File} (zawartość załącznika) jako ich ścieżka.
 */
public class JSON {
    /**
     * Adapters registered here replace Gson's reflection for these two types everywhere, including
     * inside nested models.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(OffsetDateTime.class, new OffsetDateTimeTypeAdapter())
            .registerTypeAdapter(File.class, new FileTypeAdapter())
            .create();

    public String serialize(Object obj) {
        return gson.toJson(obj);
    }

    public <T> T deserialize(String body, Type returnType) {
        return gson.fromJson(body, returnType);
    }

    /**
     * Gson TypeAdapter for JSR310 OffsetDateTime type
     */
    public static class OffsetDateTimeTypeAdapter extends TypeAdapter<OffsetDateTime> {

        private final DateTimeFormatter formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

        @Override
        public void write(JsonWriter out, OffsetDateTime date) throws IOException {
            if (date == null) {
                out.nullValue();
            } else {
                // Output keeps the offset: a time in UTC ends in "Z", and one an hour ahead ends
                // in "+01:00".
                out.value(formatter.format(date));
            }
        }

        @Override
        public OffsetDateTime read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Text without an offset fails with DateTimeParseException, which is unchecked and not
            // wrapped.
            return OffsetDateTime.parse(in.nextString(), formatter);
        }
    }

    /**
     * Gson TypeAdapter for File: its path, as Gson may not reach into java.io.File's fields.
     */
    public static class FileTypeAdapter extends TypeAdapter<File> {

        @Override
        public void write(JsonWriter out, File file) throws IOException {
            if (file == null) {
                out.nullValue();
            } else {
                // The path is written as the File holds it, so a relative path stays relative.
                out.value(file.getPath());
            }
        }

        @Override
        public File read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            // Only the path comes back, and no file is read or checked here.
            return new File(in.nextString());
        }
    }
}
