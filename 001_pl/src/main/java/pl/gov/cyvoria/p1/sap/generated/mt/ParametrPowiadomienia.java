/*
 * Gson model of one name and value pair for a notification template, with plain void setters and
 * getters. equals and hashCode compare both fields, and toString prints them one per line.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Parametr szablonu powiadomienia: nazwa i wartość.
 */
public class ParametrPowiadomienia {
    public static final String SERIALIZED_NAME_NAZWA = "nazwa";
    /**
     * The constants fix the JSON keys as "nazwa" and "wartosc", independent of the field names.
     */
    @SerializedName(SERIALIZED_NAME_NAZWA)
    private String nazwa;

    public static final String SERIALIZED_NAME_WARTOSC = "wartosc";
    @SerializedName(SERIALIZED_NAME_WARTOSC)
    private String wartosc;


    /**
    * Get nazwa
    * @return nazwa
    */
    @ApiModelProperty(required = true, value = "")
    public String getNazwa() {
        return nazwa;
    }

    /**
     * Setters return nothing, unlike the fluent style of AdresatSpo, so calls cannot be chained.
     */
    public void setNazwa(String nazwa) {
        this.nazwa = nazwa;
    }


    /**
    * Get wartosc
    * @return wartosc
    */
    @ApiModelProperty(required = true, value = "")
    public String getWartosc() {
        return wartosc;
    }

    public void setWartosc(String wartosc) {
        this.wartosc = wartosc;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Both null and an object of another class, subclasses included, give false.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParametrPowiadomienia parametrPowiadomienia = (ParametrPowiadomienia) o;
        return Objects.equals(this.nazwa, parametrPowiadomienia.nazwa) &&
            Objects.equals(this.wartosc, parametrPowiadomienia.wartosc);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal pairs hash alike, which HashSet and HashMap
        // keys rely on.
        return Objects.hash(nazwa, wartosc);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ParametrPowiadomienia {\n");
        sb.append("    nazwa: ").append(toIndentedString(nazwa)).append("\n");
        sb.append("    wartosc: ").append(toIndentedString(wartosc)).append("\n");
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
        // A null field prints as the text null, and line breaks inside a value are followed by
        // four spaces.
        return o.toString().replace("\n", "\n    ");
    }

}
