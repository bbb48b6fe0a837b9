/*
 * Gson model wrapping the list of template parameters. equals, hashCode and toString all go
 * through that single list.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Parametry podstawiane do szablonu powiadomienia.
 */
public class ParametryPowiadomienia {
    public static final String SERIALIZED_NAME_LISTA_PARAMETROW = "listaParametrow";
    /**
     * Starts as an empty list, so a new object serializes as an empty array. Gson uses the
     * no-argument constructor, so a response without this key also leaves the list empty.
     */
    @SerializedName(SERIALIZED_NAME_LISTA_PARAMETROW)
    private List<ParametrPowiadomienia> listaParametrow = new ArrayList<>();


    /**
    * Get listaParametrow
    * @return listaParametrow
    */
    @ApiModelProperty(value = "")
    public List<ParametrPowiadomienia> getListaParametrow() {
        // Returns the stored list itself, so adding to it changes this object.
        return listaParametrow;
    }

    public void setListaParametrow(List<ParametrPowiadomienia> listaParametrow) {
        this.listaParametrow = listaParametrow;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ParametryPowiadomienia parametryPowiadomienia = (ParametryPowiadomienia) o;
        // List equality goes element by element in order, using ParametrPowiadomienia.equals.
        return Objects.equals(this.listaParametrow, parametryPowiadomienia.listaParametrow);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listaParametrow);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ParametryPowiadomienia {\n");
        // Each element's multi-line text is embedded, with its inner lines pushed four spaces
        // right.
        sb.append("    listaParametrow: ").append(toIndentedString(listaParametrow)).append("\n");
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
