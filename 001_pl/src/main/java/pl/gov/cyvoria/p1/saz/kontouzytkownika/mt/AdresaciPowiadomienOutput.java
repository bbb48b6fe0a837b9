/*
 * Data holder that Jackson maps to and from a JSON object, binding each field to its @JsonProperty
 * key: wynik, uprawniajacy and four list keys. Values arrive in one of three ways: plain setters,
 * fluent methods that set a field and return this for chaining, or add...Item methods that append
 * to a list. The four lists start as empty ArrayLists, so add...Item works on a fresh instance,
 * while wynik and uprawniajacy start null. equals, hashCode and toString all read the same six
 * fields, so a field added later must be added to all three.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.mt;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AdresaciPowiadomienOutput   {
  @JsonProperty("wynik")
  private Wynik wynik = null;

  @JsonProperty("uprawniajacy")
  private AdresatPowiadomienia uprawniajacy = null;

  @JsonProperty("listaOpiekunowEmail")
  private List<AdresatPowiadomienia> listaOpiekunowEmail = new ArrayList<>();

  @JsonProperty("listaOpiekunowSms")
  private List<AdresatPowiadomienia> listaOpiekunowSms = new ArrayList<>();

  @JsonProperty("listaPelnomocnikowEmail")
  private List<AdresatPowiadomienia> listaPelnomocnikowEmail = new ArrayList<>();

  @JsonProperty("listaPelnomocnikowSms")
  private List<AdresatPowiadomienia> listaPelnomocnikowSms = new ArrayList<>();

  public AdresaciPowiadomienOutput wynik(Wynik wynik) {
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

  public AdresaciPowiadomienOutput uprawniajacy(AdresatPowiadomienia uprawniajacy) {
    this.uprawniajacy = uprawniajacy;
    return this;
  }

   /**
   * Get uprawniajacy
   * @return uprawniajacy
  **/
  @ApiModelProperty(required = true, value = "")
  public AdresatPowiadomienia getUprawniajacy() {
    return uprawniajacy;
  }

  public void setUprawniajacy(AdresatPowiadomienia uprawniajacy) {
    this.uprawniajacy = uprawniajacy;
  }

  /**
   * Replaces the whole list with the caller's object, so later changes through either reference
   * show in both. Passing null makes the matching add...Item method throw NullPointerException.
   */
  public AdresaciPowiadomienOutput listaOpiekunowEmail(List<AdresatPowiadomienia> listaOpiekunowEmail) {
    this.listaOpiekunowEmail = listaOpiekunowEmail;
    return this;
  }

  /**
   * Appends to whatever list is held now. It works on a new instance because the field starts as
   * an empty ArrayList, but throws NullPointerException once the list has been set to null.
   */
  public AdresaciPowiadomienOutput addListaOpiekunowEmailItem(AdresatPowiadomienia listaOpiekunowEmailItem) {
    this.listaOpiekunowEmail.add(listaOpiekunowEmailItem);
    return this;
  }

   /**
   * Get listaOpiekunowEmail
   * @return listaOpiekunowEmail
  **/
  @ApiModelProperty(required = true, value = "")
  public List<AdresatPowiadomienia> getListaOpiekunowEmail() {
    // Returns the live list, not a copy, so callers can change this object's contents through it;
    // the other three list getters behave the same.
    return listaOpiekunowEmail;
  }

  public void setListaOpiekunowEmail(List<AdresatPowiadomienia> listaOpiekunowEmail) {
    this.listaOpiekunowEmail = listaOpiekunowEmail;
  }

  public AdresaciPowiadomienOutput listaOpiekunowSms(List<AdresatPowiadomienia> listaOpiekunowSms) {
    this.listaOpiekunowSms = listaOpiekunowSms;
    return this;
  }

  public AdresaciPowiadomienOutput addListaOpiekunowSmsItem(AdresatPowiadomienia listaOpiekunowSmsItem) {
    this.listaOpiekunowSms.add(listaOpiekunowSmsItem);
    return this;
  }

   /**
   * Get listaOpiekunowSms
   * @return listaOpiekunowSms
  **/
  @ApiModelProperty(required = true, value = "")
  public List<AdresatPowiadomienia> getListaOpiekunowSms() {
    return listaOpiekunowSms;
  }

  public void setListaOpiekunowSms(List<AdresatPowiadomienia> listaOpiekunowSms) {
    this.listaOpiekunowSms = listaOpiekunowSms;
  }

  public AdresaciPowiadomienOutput listaPelnomocnikowEmail(List<AdresatPowiadomienia> listaPelnomocnikowEmail) {
    this.listaPelnomocnikowEmail = listaPelnomocnikowEmail;
    return this;
  }

  public AdresaciPowiadomienOutput addListaPelnomocnikowEmailItem(AdresatPowiadomienia listaPelnomocnikowEmailItem) {
    this.listaPelnomocnikowEmail.add(listaPelnomocnikowEmailItem);
    return this;
  }

   /**
   * Get listaPelnomocnikowEmail
   * @return listaPelnomocnikowEmail
  **/
  @ApiModelProperty(required = true, value = "")
  public List<AdresatPowiadomienia> getListaPelnomocnikowEmail() {
    return listaPelnomocnikowEmail;
  }

  public void setListaPelnomocnikowEmail(List<AdresatPowiadomienia> listaPelnomocnikowEmail) {
    this.listaPelnomocnikowEmail = listaPelnomocnikowEmail;
  }

  public AdresaciPowiadomienOutput listaPelnomocnikowSms(List<AdresatPowiadomienia> listaPelnomocnikowSms) {
    this.listaPelnomocnikowSms = listaPelnomocnikowSms;
    return this;
  }

  public AdresaciPowiadomienOutput addListaPelnomocnikowSmsItem(AdresatPowiadomienia listaPelnomocnikowSmsItem) {
    this.listaPelnomocnikowSms.add(listaPelnomocnikowSmsItem);
    return this;
  }

   /**
   * Get listaPelnomocnikowSms
   * @return listaPelnomocnikowSms
  **/
  @ApiModelProperty(required = true, value = "")
  public List<AdresatPowiadomienia> getListaPelnomocnikowSms() {
    return listaPelnomocnikowSms;
  }

  public void setListaPelnomocnikowSms(List<AdresatPowiadomienia> listaPelnomocnikowSms) {
    this.listaPelnomocnikowSms = listaPelnomocnikowSms;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The same reference is equal at once, skipping the field checks.
    if (this == o) {
      return true;
    }
    // Compares getClass rather than using instanceof, so an instance of a subclass never equals an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AdresaciPowiadomienOutput adresaciPowiadomienOutput = (AdresaciPowiadomienOutput) o;
    // Compares all six fields null-safely. Lists count as equal when they hold equal elements in
    // the same order, even if they are different List implementations.
    return Objects.equals(wynik, adresaciPowiadomienOutput.wynik) &&
        Objects.equals(uprawniajacy, adresaciPowiadomienOutput.uprawniajacy) &&
        Objects.equals(listaOpiekunowEmail, adresaciPowiadomienOutput.listaOpiekunowEmail) &&
        Objects.equals(listaOpiekunowSms, adresaciPowiadomienOutput.listaOpiekunowSms) &&
        Objects.equals(listaPelnomocnikowEmail, adresaciPowiadomienOutput.listaPelnomocnikowEmail) &&
        Objects.equals(listaPelnomocnikowSms, adresaciPowiadomienOutput.listaPelnomocnikowSms);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal objects get equal hash codes.
    // Changing a list after storing this object in a HashSet changes its hash.
    return Objects.hash(wynik, uprawniajacy, listaOpiekunowEmail, listaOpiekunowSms, listaPelnomocnikowEmail, listaPelnomocnikowSms);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AdresaciPowiadomienOutput {\n");
    
    sb.append("    wynik: ").append(toIndentedString(wynik)).append("\n");
    sb.append("    uprawniajacy: ").append(toIndentedString(uprawniajacy)).append("\n");
    sb.append("    listaOpiekunowEmail: ").append(toIndentedString(listaOpiekunowEmail)).append("\n");
    sb.append("    listaOpiekunowSms: ").append(toIndentedString(listaOpiekunowSms)).append("\n");
    sb.append("    listaPelnomocnikowEmail: ").append(toIndentedString(listaPelnomocnikowEmail)).append("\n");
    sb.append("    listaPelnomocnikowSms: ").append(toIndentedString(listaPelnomocnikowSms)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // A null field prints as the text null instead of throwing.
      return "null";
    }
    // Indents every line after the first by four spaces so nested text lines up inside this block,
    // e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
