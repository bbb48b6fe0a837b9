/*
 * Holds a response body that Gson maps to and from JSON: a Wynik under "wynik" and a list of
 * StatusPowiadomienia under "statusyPowiadomienia". The list starts empty and can be replaced
 * whole by the fluent method or the setter. It grows through addStatusyPowiadomieniaItem, which
 * returns this for chaining. equals, hashCode and toString all read both fields.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StatusPowiadomieniaWynik {
    public static final String SERIALIZED_NAME_WYNIK = "wynik";
    @SerializedName(SERIALIZED_NAME_WYNIK)
    private Wynik wynik = null;

    public static final String SERIALIZED_NAME_STATUSY_POWIADOMIENIA = "statusyPowiadomienia";
    /**
     * Starting with an empty ArrayList means a new instance writes an empty array, and add calls
     * work without any setup.
     */
    @SerializedName(SERIALIZED_NAME_STATUSY_POWIADOMIENIA)
    private List<StatusPowiadomienia> statusyPowiadomienia = new ArrayList<StatusPowiadomienia>();


    public StatusPowiadomieniaWynik wynik(Wynik wynik) {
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


    /**
     * Keeps the caller's list itself, not a copy, so later changes by either side show in both;
     * passing an immutable list makes later addStatusyPowiadomieniaItem calls throw
     * UnsupportedOperationException.
     */
    public StatusPowiadomieniaWynik statusyPowiadomienia(List<StatusPowiadomienia> statusyPowiadomienia) {
        this.statusyPowiadomienia = statusyPowiadomienia;
        return this;
    }

    public StatusPowiadomieniaWynik addStatusyPowiadomieniaItem(StatusPowiadomienia statusyPowiadomieniaItem) {
        // The list may be null after a setter or fluent call stored null, so it is re-created here
        // before adding; a null item is still added as an element.
        if (this.statusyPowiadomienia == null) {
            this.statusyPowiadomienia = new ArrayList<StatusPowiadomienia>();
        }
        this.statusyPowiadomienia.add(statusyPowiadomieniaItem);
        return this;
    }

    /**
    * Get statusyPowiadomienia
    * @return statusyPowiadomienia
    */
    @ApiModelProperty(value = "")
    public List<StatusPowiadomienia> getStatusyPowiadomienia() {
        return statusyPowiadomienia;
    }

    public void setStatusyPowiadomienia(List<StatusPowiadomienia> statusyPowiadomienia) {
        this.statusyPowiadomienia = statusyPowiadomienia;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        StatusPowiadomieniaWynik statusPowiadomieniaWynik = (StatusPowiadomieniaWynik) o;
        // List equality is ordered, so the same statuses in a different order make two results
        // unequal.
        return Objects.equals(this.wynik, statusPowiadomieniaWynik.wynik) &&
            Objects.equals(this.statusyPowiadomienia, statusPowiadomieniaWynik.statusyPowiadomienia);
    }

    @Override
    public int hashCode() {
        return Objects.hash(wynik, statusyPowiadomienia);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class StatusPowiadomieniaWynik {\n");
        sb.append("    wynik: ").append(toIndentedString(wynik)).append("\n");
        sb.append("    statusyPowiadomienia: ").append(toIndentedString(statusyPowiadomienia)).append("\n");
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
