/*
 * Holds an attachment as a name plus a java.io.File for its content, mapped to the JSON keys nazwa
 * and zawartosc through Gson's SerializedName. Both fields are filled through setters, and here
 * only the content has a getter. Equality, hashing and the text form all use the same two fields,
 * so they stay consistent with one another.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.io.File;
import java.util.Objects;

/**
 * Załącznik powiadomienia: nazwa i plik z jego zawartością.
 */
public class Zalacznik {
    /**
     * Gson uses this constant as the JSON key, so renaming the Java field does not change the
     * serialized form.
     */
    public static final String SERIALIZED_NAME_NAZWA = "nazwa";
    @SerializedName(SERIALIZED_NAME_NAZWA)
    private String nazwa;

    public static final String SERIALIZED_NAME_ZAWARTOSC = "zawartosc";
    @SerializedName(SERIALIZED_NAME_ZAWARTOSC)
    private File zawartosc;


    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }


    /**
    * Get zawartosc
    * @return zawartosc
    */
    @ApiModelProperty(required = true, value = "")
    public File getZawartosc() {
        // The required flag only feeds the Swagger model; the getter returns whatever setZawartosc
        // stored, which is null before that call.
        return zawartosc;
    }

    public void setZawartosc(File zawartosc) {
        this.zawartosc = zawartosc;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() instead of using instanceof means an instance of a subclass never
        // equals a Zalacznik.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Zalacznik zalacznik = (Zalacznik) o;
        // Objects.equals treats two nulls as equal, and File equality compares paths, not file
        // contents.
        return Objects.equals(this.nazwa, zalacznik.nazwa) &&
            Objects.equals(this.zawartosc, zalacznik.zawartosc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nazwa, zawartosc);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Zalacznik {\n");
        sb.append("    nazwa: ").append(toIndentedString(nazwa)).append("\n");
        sb.append("    zawartosc: ").append(toIndentedString(zawartosc)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces so nested text stays under its label,
        // e.g. "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

}
