/*
 * Holds one request body that Gson maps to and from JSON, with five fields under the keys in the
 * SERIALIZED_NAME_ constants and a nested Wiadomosc under "wiadomosc". Fields are filled either by
 * fluent methods, which set a value and return the same instance for chaining, or by void setters.
 * Neither kind checks its argument, and required = true in the annotations is only API metadata.
 * equals, hashCode and toString read the same five fields, so a new field must be added to all
 * three.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PowiadomienieSpo {
    public static final String SERIALIZED_NAME_WIADOMOSC = "wiadomosc";
    @SerializedName(SERIALIZED_NAME_WIADOMOSC)
    private Wiadomosc wiadomosc = null;

    public static final String SERIALIZED_NAME_PRIORYTET = "priorytet";
    /**
     * Boxed Integer lets a missing JSON key stay null, distinct from 0, and Gson omits null fields
     * when writing by default.
     */
    @SerializedName(SERIALIZED_NAME_PRIORYTET)
    private Integer priorytet;

    public static final String SERIALIZED_NAME_CZAS_POMIEDZY_POWTORZENIAMI = "czasPomiedzyPowtorzeniami";
    @SerializedName(SERIALIZED_NAME_CZAS_POMIEDZY_POWTORZENIAMI)
    private Integer czasPomiedzyPowtorzeniami;

    public static final String SERIALIZED_NAME_LICZBA_POWTORZEN_WYSLANIA = "liczbaPowtorzenWyslania";
    @SerializedName(SERIALIZED_NAME_LICZBA_POWTORZEN_WYSLANIA)
    private Integer liczbaPowtorzenWyslania;

    public static final String SERIALIZED_NAME_UUID_ZDARZENIA_INICJUJACEGO = "uuidZdarzeniaInicjujacego";
    @SerializedName(SERIALIZED_NAME_UUID_ZDARZENIA_INICJUJACEGO)
    private String uuidZdarzeniaInicjujacego;


    /**
     * Stores the reference as given, including null, and returns this, so new
     * PowiadomienieSpo().wiadomosc(w).priorytet(1) yields one object with both fields set.
     */
    public PowiadomienieSpo wiadomosc(Wiadomosc wiadomosc) {
        this.wiadomosc = wiadomosc;
        return this;
    }

    /**
    * Get wiadomosc
    * @return wiadomosc
    */
    @ApiModelProperty(required = true, value = "")
    public Wiadomosc getWiadomosc() {
        return wiadomosc;
    }

    public void setWiadomosc(Wiadomosc wiadomosc) {
        this.wiadomosc = wiadomosc;
    }


    public PowiadomienieSpo priorytet(Integer priorytet) {
        this.priorytet = priorytet;
        return this;
    }

    /**
    * Get priorytet
    * @return priorytet
    */
    @ApiModelProperty(value = "")
    public Integer getPriorytet() {
        return priorytet;
    }

    public void setPriorytet(Integer priorytet) {
        this.priorytet = priorytet;
    }


    public PowiadomienieSpo czasPomiedzyPowtorzeniami(Integer czasPomiedzyPowtorzeniami) {
        this.czasPomiedzyPowtorzeniami = czasPomiedzyPowtorzeniami;
        return this;
    }

    /**
    * Get czasPomiedzyPowtorzeniami
    * @return czasPomiedzyPowtorzeniami
    */
    @ApiModelProperty(value = "")
    public Integer getCzasPomiedzyPowtorzeniami() {
        return czasPomiedzyPowtorzeniami;
    }

    public void setCzasPomiedzyPowtorzeniami(Integer czasPomiedzyPowtorzeniami) {
        this.czasPomiedzyPowtorzeniami = czasPomiedzyPowtorzeniami;
    }


    public PowiadomienieSpo liczbaPowtorzenWyslania(Integer liczbaPowtorzenWyslania) {
        this.liczbaPowtorzenWyslania = liczbaPowtorzenWyslania;
        return this;
    }

    /**
    * Get liczbaPowtorzenWyslania
    * @return liczbaPowtorzenWyslania
    */
    @ApiModelProperty(value = "")
    public Integer getLiczbaPowtorzenWyslania() {
        return liczbaPowtorzenWyslania;
    }

    public void setLiczbaPowtorzenWyslania(Integer liczbaPowtorzenWyslania) {
        this.liczbaPowtorzenWyslania = liczbaPowtorzenWyslania;
    }


    public PowiadomienieSpo uuidZdarzeniaInicjujacego(String uuidZdarzeniaInicjujacego) {
        this.uuidZdarzeniaInicjujacego = uuidZdarzeniaInicjujacego;
        return this;
    }

    /**
    * Get uuidZdarzeniaInicjujacego
    * @return uuidZdarzeniaInicjujacego
    */
    @ApiModelProperty(required = true, value = "")
    public String getUuidZdarzeniaInicjujacego() {
        return uuidZdarzeniaInicjujacego;
    }

    public void setUuidZdarzeniaInicjujacego(String uuidZdarzeniaInicjujacego) {
        this.uuidZdarzeniaInicjujacego = uuidZdarzeniaInicjujacego;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // PowiadomienieSpo, even with identical fields, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PowiadomienieSpo powiadomienieSpo = (PowiadomienieSpo) o;
        // Objects.equals treats two nulls as equal, so two freshly built instances with no fields
        // set compare equal; wiadomosc is compared through Wiadomosc.equals, field by field.
        return Objects.equals(this.wiadomosc, powiadomienieSpo.wiadomosc) &&
            Objects.equals(this.priorytet, powiadomienieSpo.priorytet) &&
            Objects.equals(this.czasPomiedzyPowtorzeniami, powiadomienieSpo.czasPomiedzyPowtorzeniami) &&
            Objects.equals(this.liczbaPowtorzenWyslania, powiadomienieSpo.liczbaPowtorzenWyslania) &&
            Objects.equals(this.uuidZdarzeniaInicjujacego, powiadomienieSpo.uuidZdarzeniaInicjujacego);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields equals compares, so equal objects hash alike; changing a field
        // while the object is a HashMap key or HashSet member makes it unfindable there.
        return Objects.hash(wiadomosc, priorytet, czasPomiedzyPowtorzeniami, liczbaPowtorzenWyslania, uuidZdarzeniaInicjujacego);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class PowiadomienieSpo {\n");
        // toIndentedString shifts every line after the first of the nested Wiadomosc text by four
        // spaces, so its own "    typ: ..." lines end up eight spaces in, nested inside this
        // block.
        sb.append("    wiadomosc: ").append(toIndentedString(wiadomosc)).append("\n");
        sb.append("    priorytet: ").append(toIndentedString(priorytet)).append("\n");
        sb.append("    czasPomiedzyPowtorzeniami: ").append(toIndentedString(czasPomiedzyPowtorzeniami)).append("\n");
        sb.append("    liczbaPowtorzenWyslania: ").append(toIndentedString(liczbaPowtorzenWyslania)).append("\n");
        sb.append("    uuidZdarzeniaInicjujacego: ").append(toIndentedString(uuidZdarzeniaInicjujacego)).append("\n");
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
