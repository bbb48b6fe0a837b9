/*
 * Gson model of a result code read from responses, such as the one sprawdzPolaczenieUsingGET1
 * returns. It offers only getters, so Gson sets its three strings, and equals and hashCode compare
 * them together.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Kod wynikowy operacji: major, minor i komunikat bez prefiksów urn.
 */
public class Wynik {
    public static final String SERIALIZED_NAME_MAJOR = "major";
    /**
     * Only major is annotated as required, so minor and komunikat may be absent, leaving those
     * fields null.
     */
    @SerializedName(SERIALIZED_NAME_MAJOR)
    private String major;

    public static final String SERIALIZED_NAME_MINOR = "minor";
    @SerializedName(SERIALIZED_NAME_MINOR)
    private String minor;

    public static final String SERIALIZED_NAME_KOMUNIKAT = "komunikat";
    @SerializedName(SERIALIZED_NAME_KOMUNIKAT)
    private String komunikat;


    /**
    * Get major
    * @return major
    */
    @ApiModelProperty(required = true, value = "")
    public String getMajor() {
        // The annotation only documents the requirement, and nothing here checks that major is
        // present.
        return major;
    }


    /**
    * Get minor
    * @return minor
    */
    @ApiModelProperty(value = "")
    public String getMinor() {
        return minor;
    }


    /**
    * Get komunikat
    * @return komunikat
    */
    @ApiModelProperty(value = "")
    public String getKomunikat() {
        return komunikat;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Wynik wynik = (Wynik) o;
        // All three fields must match, with two nulls counting as equal.
        return Objects.equals(this.major, wynik.major) &&
            Objects.equals(this.minor, wynik.minor) &&
            Objects.equals(this.komunikat, wynik.komunikat);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields, so equal results hash alike.
        return Objects.hash(major, minor, komunikat);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints one field per line under a class header, with null fields shown as the text null.
        sb.append("class Wynik {\n");
        sb.append("    major: ").append(toIndentedString(major)).append("\n");
        sb.append("    minor: ").append(toIndentedString(minor)).append("\n");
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
        // Multi-line values, such as a long komunikat, get four spaces after each inner line
        // break.
        return o.toString().replace("\n", "\n    ");
    }

}
