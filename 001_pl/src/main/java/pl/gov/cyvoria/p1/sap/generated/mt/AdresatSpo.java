/*
 * Gson model of one addressee with two string fields, set through chained fluent setters and read
 * through getters. equals, hashCode and toString all use both fields.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Adresat powiadomienia wskazany jako użytkownik: typ użytkownika i jego XML w Base64.
 */
public class AdresatSpo {
    public static final String SERIALIZED_NAME_TYP = "typ";
    /**
     * The JSON key comes from the constant, so renaming the field does not change the wire format.
     */
    @SerializedName(SERIALIZED_NAME_TYP)
    private String typ;

    public static final String SERIALIZED_NAME_UZYTKOWNIK_XML = "uzytkownikXml";
    @SerializedName(SERIALIZED_NAME_UZYTKOWNIK_XML)
    private String uzytkownikXml;


    /**
     * Returns this so calls chain, as in new AdresatSpo().typ(a).uzytkownikXml(b).
     */
    public AdresatSpo typ(String typ) {
        this.typ = typ;
        return this;
    }

    /**
    * Get typ
    * @return typ
    */
    @ApiModelProperty(required = true, value = "")
    public String getTyp() {
        // required = true on the annotation is only descriptive, and nothing here rejects a null
        // value.
        return typ;
    }


    public AdresatSpo uzytkownikXml(String uzytkownikXml) {
        this.uzytkownikXml = uzytkownikXml;
        return this;
    }

    /**
    * Get uzytkownikXml
    * @return uzytkownikXml
    */
    @ApiModelProperty(required = true, value = "")
    public String getUzytkownikXml() {
        return uzytkownikXml;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to an AdresatSpo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdresatSpo adresatSpo = (AdresatSpo) o;
        return Objects.equals(this.typ, adresatSpo.typ) &&
            Objects.equals(this.uzytkownikXml, adresatSpo.uzytkownikXml);
    }

    @Override
    public int hashCode() {
        return Objects.hash(typ, uzytkownikXml);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AdresatSpo {\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        sb.append("    uzytkownikXml: ").append(toIndentedString(uzytkownikXml)).append("\n");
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
        // Inner line breaks get four spaces, so a value "a\nb" prints as "a", then "    b" under
        // the field label.
        return o.toString().replace("\n", "\n    ");
    }

}
