/*
 * Data holder pairing a wynik object with a nested DaneKontaktowe, which Jackson maps to JSON via
 * @JsonProperty keys. Both fields start null and are set by setters or by fluent methods that
 * return this. equals and hashCode use these two fields and delegate to the nested objects' own
 * methods.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.mt;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PobranieDanychUslugobiorcyOutput   {
  @JsonProperty("wynik")
  private Wynik wynik = null;

  /**
   * Not marked required, unlike wynik, so it may stay null and callers of getDaneUslugobiorcy must
   * handle that.
   */
  @JsonProperty("daneUslugobiorcy")
  private DaneKontaktowe daneUslugobiorcy = null;

  public PobranieDanychUslugobiorcyOutput wynik(Wynik wynik) {
    this.wynik = wynik;
    return this;
  }

   /**
   * Get wynik
   * @return wynik
  **/
  @ApiModelProperty(required = true, value = "")
  public Wynik getWynik() {
    return wynik;
  }

  public void setWynik(Wynik wynik) {
    this.wynik = wynik;
  }

  public PobranieDanychUslugobiorcyOutput daneUslugobiorcy(DaneKontaktowe daneUslugobiorcy) {
    this.daneUslugobiorcy = daneUslugobiorcy;
    return this;
  }

   /**
   * Get daneUslugobiorcy
   * @return daneUslugobiorcy
  **/
  @ApiModelProperty(value = "")
  public DaneKontaktowe getDaneUslugobiorcy() {
    return daneUslugobiorcy;
  }

  public void setDaneUslugobiorcy(DaneKontaktowe daneUslugobiorcy) {
    this.daneUslugobiorcy = daneUslugobiorcy;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PobranieDanychUslugobiorcyOutput pobranieDanychUslugobiorcyOutput = (PobranieDanychUslugobiorcyOutput) o;
    // Equal only when wynik and daneUslugobiorcy are each equal by their own equals, or both null.
    return Objects.equals(wynik, pobranieDanychUslugobiorcyOutput.wynik) &&
        Objects.equals(daneUslugobiorcy, pobranieDanychUslugobiorcyOutput.daneUslugobiorcy);
  }

  @Override
  public int hashCode() {
    return Objects.hash(wynik, daneUslugobiorcy);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class PobranieDanychUslugobiorcyOutput {\n");
    
    sb.append("    wynik: ").append(toIndentedString(wynik)).append("\n");
    // The nested DaneKontaktowe text is indented one level by toIndentedString, e.g. its "
    // email: x" line becomes "        email: x".
    sb.append("    daneUslugobiorcy: ").append(toIndentedString(daneUslugobiorcy)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
