/*
 * Holds a message that Gson maps to and from JSON as four strings under the keys in the
 * SERIALIZED_NAME_ constants; PowiadomienieSpo nests it under "wiadomosc". Each field has a fluent
 * method that sets it and returns this, a getter and a void setter. None of them checks its value,
 * and required = true on typ and tresc is only annotation metadata. equals, hashCode and toString
 * read all four fields.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class Wiadomosc {
    public static final String SERIALIZED_NAME_UUID_WIADOMOSCI = "uuidWiadomosci";
    @SerializedName(SERIALIZED_NAME_UUID_WIADOMOSCI)
    private String uuidWiadomosci;

    public static final String SERIALIZED_NAME_UUID_KOMUNIKACJI = "uuidKomunikacji";
    @SerializedName(SERIALIZED_NAME_UUID_KOMUNIKACJI)
    private String uuidKomunikacji;

    public static final String SERIALIZED_NAME_TYP = "typ";
    @SerializedName(SERIALIZED_NAME_TYP)
    private String typ;

    public static final String SERIALIZED_NAME_TRESC = "tresc";
    @SerializedName(SERIALIZED_NAME_TRESC)
    private String tresc;


    public Wiadomosc uuidWiadomosci(String uuidWiadomosci) {
        this.uuidWiadomosci = uuidWiadomosci;
        return this;
    }

    /**
    * Get uuidWiadomosci
    * @return uuidWiadomosci
    */
    @ApiModelProperty(value = "")
    public String getUuidWiadomosci() {
        return uuidWiadomosci;
    }

    public void setUuidWiadomosci(String uuidWiadomosci) {
        this.uuidWiadomosci = uuidWiadomosci;
    }


    public Wiadomosc uuidKomunikacji(String uuidKomunikacji) {
        this.uuidKomunikacji = uuidKomunikacji;
        return this;
    }

    /**
    * Get uuidKomunikacji
    * @return uuidKomunikacji
    */
    @ApiModelProperty(value = "")
    public String getUuidKomunikacji() {
        return uuidKomunikacji;
    }

    public void setUuidKomunikacji(String uuidKomunikacji) {
        this.uuidKomunikacji = uuidKomunikacji;
    }


    public Wiadomosc typ(String typ) {
        this.typ = typ;
        return this;
    }

    /**
    * Get typ
    * @return typ
    */
    @ApiModelProperty(required = true, value = "")
    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }


    public Wiadomosc tresc(String tresc) {
        this.tresc = tresc;
        return this;
    }

    /**
    * Get tresc
    * @return tresc
    */
    @ApiModelProperty(required = true, value = "")
    public String getTresc() {
        return tresc;
    }

    public void setTresc(String tresc) {
        this.tresc = tresc;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check means a subclass instance never equals a Wiadomosc, even with the
        // same four strings.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Wiadomosc wiadomosc = (Wiadomosc) o;
        // String comparison is exact and case-sensitive, and two nulls count as equal, so two
        // messages with no fields set are equal.
        return Objects.equals(this.uuidWiadomosci, wiadomosc.uuidWiadomosci) &&
            Objects.equals(this.uuidKomunikacji, wiadomosc.uuidKomunikacji) &&
            Objects.equals(this.typ, wiadomosc.typ) &&
            Objects.equals(this.tresc, wiadomosc.tresc);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal messages hash alike; changing any
        // field while the object is in a HashSet or used as a HashMap key makes it unfindable
        // there.
        return Objects.hash(uuidWiadomosci, uuidKomunikacji, typ, tresc);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Wiadomosc {\n");
        sb.append("    uuidWiadomosci: ").append(toIndentedString(uuidWiadomosci)).append("\n");
        sb.append("    uuidKomunikacji: ").append(toIndentedString(uuidKomunikacji)).append("\n");
        sb.append("    typ: ").append(toIndentedString(typ)).append("\n");
        // For tresc "a\nb" this line prints "    tresc: a" and then "    b", so continuation lines
        // line up with the field names; inside PowiadomienieSpo's toString every such line gains
        // four more spaces.
        sb.append("    tresc: ").append(toIndentedString(tresc)).append("\n");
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
