/*
 * Holds a response body that Gson maps to and from JSON: a Wynik under "wynik" plus two strings
 * under "uuid" and "komunikat". Fluent methods set one field and return this for chaining, while
 * the void setters write the same fields. Nothing validates values, and required = true on wynik
 * is only annotation metadata.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PowiadomienieWynik {
    /**
     * wynik is compared, hashed and printed through Wynik's own equals, hashCode and toString, so
     * results here depend on that class.
     */
    public static final String SERIALIZED_NAME_WYNIK = "wynik";
    @SerializedName(SERIALIZED_NAME_WYNIK)
    private Wynik wynik = null;

    public static final String SERIALIZED_NAME_UUID = "uuid";
    @SerializedName(SERIALIZED_NAME_UUID)
    private String uuid;

    public static final String SERIALIZED_NAME_KOMUNIKAT = "komunikat";
    @SerializedName(SERIALIZED_NAME_KOMUNIKAT)
    private String komunikat;


    public PowiadomienieWynik wynik(Wynik wynik) {
        this.wynik = wynik;
        return this;
    }

    /**
    * Get wynik
    * @return wynik
    */
    @ApiModelProperty(required = true, value = "")
    public Wynik getWynik() {
        return wynik;
    }

    public void setWynik(Wynik wynik) {
        this.wynik = wynik;
    }


    public PowiadomienieWynik uuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    /**
    * Get uuid
    * @return uuid
    */
    @ApiModelProperty(value = "")
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    public PowiadomienieWynik komunikat(String komunikat) {
        this.komunikat = komunikat;
        return this;
    }

    /**
    * Get komunikat
    * @return komunikat
    */
    @ApiModelProperty(value = "")
    public String getKomunikat() {
        return komunikat;
    }

    public void setKomunikat(String komunikat) {
        this.komunikat = komunikat;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass instead of using instanceof keeps a subclass instance from ever
        // equaling this class, even with the same three fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PowiadomienieWynik powiadomienieWynik = (PowiadomienieWynik) o;
        // Objects.equals handles null on either side, so two instances whose fields are all null
        // are equal, while one with a null uuid differs from one with an empty uuid.
        return Objects.equals(this.wynik, powiadomienieWynik.wynik) &&
            Objects.equals(this.uuid, powiadomienieWynik.uuid) &&
            Objects.equals(this.komunikat, powiadomienieWynik.komunikat);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares, so equal instances hash alike.
        return Objects.hash(wynik, uuid, komunikat);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PowiadomienieWynik {\n");
        sb.append("    wynik: ").append(toIndentedString(wynik)).append("\n");
        sb.append("    uuid: ").append(toIndentedString(uuid)).append("\n");
        sb.append("    komunikat: ").append(toIndentedString(komunikat)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }

}
