/*
 * Data holder for one entry: a nested identyfikatorBiznesowy object and four strings (imie,
 * nazwisko, numerTelefonu, adresEmail). Jackson maps it to JSON through the @JsonProperty key
 * names. Each field can be set by a plain setter or by a fluent method that returns this, and all
 * fields start null. equals, hashCode and toString read the same five fields, so they must change
 * together.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.mt;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class AdresatPowiadomienia   {
  /**
   * Only this field is marked required in the Swagger annotation, which documents the API and
   * checks nothing when the value is set.
   */
  @JsonProperty("identyfikatorBiznesowy")
  private IdentyfikatorBiznesowyOutput identyfikatorBiznesowy = null;

  @JsonProperty("imie")
  private String imie = null;

  @JsonProperty("nazwisko")
  private String nazwisko = null;

  @JsonProperty("numerTelefonu")
  private String numerTelefonu = null;

  @JsonProperty("adresEmail")
  private String adresEmail = null;

  /**
   * Stores the reference as given, with no copy or null check, and returns this so calls chain,
   * e.g. new AdresatPowiadomienia().imie(a).nazwisko(b).
   */
  public AdresatPowiadomienia identyfikatorBiznesowy(IdentyfikatorBiznesowyOutput identyfikatorBiznesowy) {
    this.identyfikatorBiznesowy = identyfikatorBiznesowy;
    return this;
  }

   /**
   * Get identyfikatorBiznesowy
   * @return identyfikatorBiznesowy
  **/
  @ApiModelProperty(required = true, value = "")
  public IdentyfikatorBiznesowyOutput getIdentyfikatorBiznesowy() {
    return identyfikatorBiznesowy;
  }

  public void setIdentyfikatorBiznesowy(IdentyfikatorBiznesowyOutput identyfikatorBiznesowy) {
    this.identyfikatorBiznesowy = identyfikatorBiznesowy;
  }

  public AdresatPowiadomienia imie(String imie) {
    this.imie = imie;
    return this;
  }

   /**
   * Get imie
   * @return imie
  **/
  @ApiModelProperty(value = "")
  public String getImie() {
    return imie;
  }

  public void setImie(String imie) {
    this.imie = imie;
  }

  public AdresatPowiadomienia nazwisko(String nazwisko) {
    this.nazwisko = nazwisko;
    return this;
  }

   /**
   * Get nazwisko
   * @return nazwisko
  **/
  @ApiModelProperty(value = "")
  public String getNazwisko() {
    return nazwisko;
  }

  public void setNazwisko(String nazwisko) {
    this.nazwisko = nazwisko;
  }

  public AdresatPowiadomienia numerTelefonu(String numerTelefonu) {
    this.numerTelefonu = numerTelefonu;
    return this;
  }

   /**
   * Get numerTelefonu
   * @return numerTelefonu
  **/
  @ApiModelProperty(value = "")
  public String getNumerTelefonu() {
    return numerTelefonu;
  }

  public void setNumerTelefonu(String numerTelefonu) {
    this.numerTelefonu = numerTelefonu;
  }

  public AdresatPowiadomienia adresEmail(String adresEmail) {
    this.adresEmail = adresEmail;
    return this;
  }

   /**
   * Get adresEmail
   * @return adresEmail
  **/
  @ApiModelProperty(value = "")
  public String getAdresEmail() {
    return adresEmail;
  }

  public void setAdresEmail(String adresEmail) {
    this.adresEmail = adresEmail;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so subclasses never compare equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdresatPowiadomienia adresatPowiadomienia = (AdresatPowiadomienia) o;
    // Null-safe comparison of all five fields; two instances with every field null are equal.
    return Objects.equals(identyfikatorBiznesowy, adresatPowiadomienia.identyfikatorBiznesowy) &&
        Objects.equals(imie, adresatPowiadomienia.imie) &&
        Objects.equals(nazwisko, adresatPowiadomienia.nazwisko) &&
        Objects.equals(numerTelefonu, adresatPowiadomienia.numerTelefonu) &&
        Objects.equals(adresEmail, adresatPowiadomienia.adresEmail);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields equals uses, so equal instances share a hash code.
    return Objects.hash(identyfikatorBiznesowy, imie, nazwisko, numerTelefonu, adresEmail);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdresatPowiadomienia {\n");
    
    sb.append("    identyfikatorBiznesowy: ").append(toIndentedString(identyfikatorBiznesowy)).append("\n");
    sb.append("    imie: ").append(toIndentedString(imie)).append("\n");
    sb.append("    nazwisko: ").append(toIndentedString(nazwisko)).append("\n");
    sb.append("    numerTelefonu: ").append(toIndentedString(numerTelefonu)).append("\n");
    sb.append("    adresEmail: ").append(toIndentedString(adresEmail)).append("\n");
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
    // Indents nested lines by four spaces, e.g. "a\nb" becomes "a\n    b", so a multi-line
    // identyfikatorBiznesowy text sits inside this block.
    return o.toString().replace("\n", "\n    ");
  }
}
