/*
 * Holds one notification payload as a mutable object mapped by Gson, where each field takes its
 * JSON key from the public constant declared just above it. Values enter through three routes: a
 * chainable method that returns this, a plain void setter, or an add...Item method for each of the
 * three lists. Lists are stored and returned by reference, so this object and its callers share
 * them. equals and hashCode cover all ten fields, and toString prints the fields in declaration
 * order, using toIndentedString for nested values.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Specyfikuje pełną strukture informacji o powiadomieniu z czasem wysyłki
 */
public class Powiadomienie {
  /**
   * Each SERIALIZED_NAME constant is the JSON key Gson uses for the field below it, so renaming a
   * Java field leaves the wire format unchanged while editing a constant changes it.
   */
  public static final String SERIALIZED_NAME_IDENTYFIKATOR_SZABLONU = "identyfikatorSzablonu";
  @SerializedName(SERIALIZED_NAME_IDENTYFIKATOR_SZABLONU)
  private String identyfikatorSzablonu;

  /**
   * A boxed Integer, so an unset value stays null rather than 0, and equals treats null and 0 as
   * different.
   */
  public static final String SERIALIZED_NAME_PRIORYTET = "priorytet";
  @SerializedName(SERIALIZED_NAME_PRIORYTET)
  private Integer priorytet;

  /**
   * Starts as an empty ArrayList so addAdresaciItem works on a fresh object; that holds only until
   * adresaci(null) or setAdresaci(null) replaces the list.
   */
  public static final String SERIALIZED_NAME_ADRESACI = "adresaci";
  @SerializedName(SERIALIZED_NAME_ADRESACI)
  private List<String> adresaci = new ArrayList<>();

  public static final String SERIALIZED_NAME_ADRESACI_SPO = "adresaciSpo";
  @SerializedName(SERIALIZED_NAME_ADRESACI_SPO)
  private List<AdresatSpo> adresaciSpo = new ArrayList<>();

  public static final String SERIALIZED_NAME_PARAMETRY_POWIADOMIENIA = "parametryPowiadomienia";
  /**
   * Unlike the list fields, this nested object starts out null, so code reading it must handle
   * null until a value is assigned.
   */
  @SerializedName(SERIALIZED_NAME_PARAMETRY_POWIADOMIENIA)
  private ParametryPowiadomienia parametryPowiadomienia = null;

  public static final String SERIALIZED_NAME_ZALACZNIKI = "zalaczniki";
  @SerializedName(SERIALIZED_NAME_ZALACZNIKI)
  private List<Zalacznik> zalaczniki = new ArrayList<>();

  /**
   * OffsetDateTime keeps its offset, and its equals compares both local time and offset, so
   * 12:00+01:00 and 11:00Z name the same instant yet make two otherwise identical objects unequal.
   */
  public static final String SERIALIZED_NAME_CZAS_POWIADOMIENIA = "czasPowiadomienia";
  @SerializedName(SERIALIZED_NAME_CZAS_POWIADOMIENIA)
  private OffsetDateTime czasPowiadomienia;

  public static final String SERIALIZED_NAME_CZY_ZAWIERA_DANE_OSOBOWE = "czyZawieraDaneOsobowe";
  @SerializedName(SERIALIZED_NAME_CZY_ZAWIERA_DANE_OSOBOWE)
  private Boolean czyZawieraDaneOsobowe;

  public static final String SERIALIZED_NAME_CZAS_POMIEDZY_POWTORZENIAMI = "czasPomiedzyPowtorzeniami";
  @SerializedName(SERIALIZED_NAME_CZAS_POMIEDZY_POWTORZENIAMI)
  private Integer czasPomiedzyPowtorzeniami;

  public static final String SERIALIZED_NAME_LICZBA_POWTORZEN_WYSLANIA = "liczbaPowtorzenWyslania";
  @SerializedName(SERIALIZED_NAME_LICZBA_POWTORZEN_WYSLANIA)
  private Integer liczbaPowtorzenWyslania;

  /**
   * Gson can build instances through this no-argument constructor, so initializers such as the
   * empty lists are in place before JSON values are copied in.
   */
  public Powiadomienie() { 
  }

  /**
   * Chainable form of setIdentyfikatorSzablonu: it writes the same field but returns this, so
   * several fields can be set in one expression.
   */
  public Powiadomienie identyfikatorSzablonu(String identyfikatorSzablonu) {
    
    this.identyfikatorSzablonu = identyfikatorSzablonu;
    return this;
  }

   /**
   * Get identyfikatorSzablonu
   * @return identyfikatorSzablonu
  **/
  @ApiModelProperty(required = true, value = "")

  public String getIdentyfikatorSzablonu() {
    return identyfikatorSzablonu;
  }

  /**
   * The annotation marks this field required, but that only feeds Swagger metadata; the setter
   * accepts null and nothing in this class checks it.
   */
  public void setIdentyfikatorSzablonu(String identyfikatorSzablonu) {
    this.identyfikatorSzablonu = identyfikatorSzablonu;
  }

  public Powiadomienie priorytet(Integer priorytet) {
    
    this.priorytet = priorytet;
    return this;
  }

   /**
   * Get priorytet
   * @return priorytet
  **/
  @ApiModelProperty(value = "")

  public Integer getPriorytet() {
    return priorytet;
  }

  public void setPriorytet(Integer priorytet) {
    this.priorytet = priorytet;
  }

  public Powiadomienie adresaci(List<String> adresaci) {
    
    // Stores the caller's list itself, not a copy, so later changes through either reference show
    // in both. If the list passed in is unmodifiable, addAdresaciItem throws
    // UnsupportedOperationException.
    this.adresaci = adresaci;
    return this;
  }

  public Powiadomienie addAdresaciItem(String adresaciItem) {
    // There is no null guard here, unlike addAdresaciSpoItem and addZalacznikiItem, so once
    // adresaci has been set to null this line throws NullPointerException.
    this.adresaci.add(adresaciItem);
    return this;
  }

   /**
   * Get adresaci
   * @return adresaci
  **/
  @ApiModelProperty(required = true, value = "")

  public List<String> getAdresaci() {
    // Returns the live list, so adding to the result changes this object and its hashCode.
    return adresaci;
  }

  public void setAdresaci(List<String> adresaci) {
    this.adresaci = adresaci;
  }

  public Powiadomienie adresaciSpo(List<AdresatSpo> adresaciSpo) {
    
    this.adresaciSpo = adresaciSpo;
    return this;
  }

  public Powiadomienie addAdresaciSpoItem(AdresatSpo adresaciSpoItem) {
    // Recreates the list when a setter or chained call left it null, so appending still works
    // after adresaciSpo(null).
    if (this.adresaciSpo == null) {
      this.adresaciSpo = new ArrayList<>();
    }
    this.adresaciSpo.add(adresaciSpoItem);
    return this;
  }

   /**
   * Get adresaciSpo
   * @return adresaciSpo
  **/
  @ApiModelProperty(value = "")

  public List<AdresatSpo> getAdresaciSpo() {
    return adresaciSpo;
  }

  public void setAdresaciSpo(List<AdresatSpo> adresaciSpo) {
    this.adresaciSpo = adresaciSpo;
  }

  public Powiadomienie parametryPowiadomienia(ParametryPowiadomienia parametryPowiadomienia) {
    
    this.parametryPowiadomienia = parametryPowiadomienia;
    return this;
  }

   /**
   * Get parametryPowiadomienia
   * @return parametryPowiadomienia
  **/
  @ApiModelProperty(value = "")

  public ParametryPowiadomienia getParametryPowiadomienia() {
    return parametryPowiadomienia;
  }

  public void setParametryPowiadomienia(ParametryPowiadomienia parametryPowiadomienia) {
    this.parametryPowiadomienia = parametryPowiadomienia;
  }

  public Powiadomienie zalaczniki(List<Zalacznik> zalaczniki) {
    
    this.zalaczniki = zalaczniki;
    return this;
  }

  public Powiadomienie addZalacznikiItem(Zalacznik zalacznikiItem) {
    // Uses the same lazy recreation as adresaciSpo: a null zalaczniki becomes a new empty
    // ArrayList before the item is added.
    if (this.zalaczniki == null) {
      this.zalaczniki = new ArrayList<>();
    }
    this.zalaczniki.add(zalacznikiItem);
    return this;
  }

   /**
   * Get zalaczniki
   * @return zalaczniki
  **/
  @ApiModelProperty(value = "")

  public List<Zalacznik> getZalaczniki() {
    return zalaczniki;
  }

  public void setZalaczniki(List<Zalacznik> zalaczniki) {
    this.zalaczniki = zalaczniki;
  }

  public Powiadomienie czasPowiadomienia(OffsetDateTime czasPowiadomienia) {
    
    this.czasPowiadomienia = czasPowiadomienia;
    return this;
  }

   /**
   * Get czasPowiadomienia
   * @return czasPowiadomienia
  **/
  @ApiModelProperty(value = "")

  public OffsetDateTime getCzasPowiadomienia() {
    return czasPowiadomienia;
  }

  public void setCzasPowiadomienia(OffsetDateTime czasPowiadomienia) {
    this.czasPowiadomienia = czasPowiadomienia;
  }

  public Powiadomienie czyZawieraDaneOsobowe(Boolean czyZawieraDaneOsobowe) {
    
    this.czyZawieraDaneOsobowe = czyZawieraDaneOsobowe;
    return this;
  }

   /**
   * Get czyZawieraDaneOsobowe
   * @return czyZawieraDaneOsobowe
  **/
  @ApiModelProperty(value = "")

  public Boolean getCzyZawieraDaneOsobowe() {
    return czyZawieraDaneOsobowe;
  }

  public void setCzyZawieraDaneOsobowe(Boolean czyZawieraDaneOsobowe) {
    this.czyZawieraDaneOsobowe = czyZawieraDaneOsobowe;
  }

  public Powiadomienie czasPomiedzyPowtorzeniami(Integer czasPomiedzyPowtorzeniami) {
    
    this.czasPomiedzyPowtorzeniami = czasPomiedzyPowtorzeniami;
    return this;
  }

   /**
   * Get czasPomiedzyPowtorzeniami
   * @return czasPomiedzyPowtorzeniami
  **/
  @ApiModelProperty(value = "")

  public Integer getCzasPomiedzyPowtorzeniami() {
    return czasPomiedzyPowtorzeniami;
  }

  public void setCzasPomiedzyPowtorzeniami(Integer czasPomiedzyPowtorzeniami) {
    this.czasPomiedzyPowtorzeniami = czasPomiedzyPowtorzeniami;
  }

  public Powiadomienie liczbaPowtorzenWyslania(Integer liczbaPowtorzenWyslania) {
    
    this.liczbaPowtorzenWyslania = liczbaPowtorzenWyslania;
    return this;
  }

   /**
   * Get liczbaPowtorzenWyslania
   * @return liczbaPowtorzenWyslania
  **/
  @ApiModelProperty(value = "")

  public Integer getLiczbaPowtorzenWyslania() {
    return liczbaPowtorzenWyslania;
  }

  public void setLiczbaPowtorzenWyslania(Integer liczbaPowtorzenWyslania) {
    this.liczbaPowtorzenWyslania = liczbaPowtorzenWyslania;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
    // Powiadomienie, and a PowiadomienieBezZalacznika holding the same values never does either.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Powiadomienie powiadomienie = (Powiadomienie) o;
    // Objects.equals treats two nulls as equal. Lists compare element by element in order, so
    // adresaci [a, b] and [b, a] make the objects unequal.
    return Objects.equals(this.identyfikatorSzablonu, powiadomienie.identyfikatorSzablonu) &&
        Objects.equals(this.priorytet, powiadomienie.priorytet) &&
        Objects.equals(this.adresaci, powiadomienie.adresaci) &&
        Objects.equals(this.adresaciSpo, powiadomienie.adresaciSpo) &&
        Objects.equals(this.parametryPowiadomienia, powiadomienie.parametryPowiadomienia) &&
        Objects.equals(this.zalaczniki, powiadomienie.zalaczniki) &&
        Objects.equals(this.czasPowiadomienia, powiadomienie.czasPowiadomienia) &&
        Objects.equals(this.czyZawieraDaneOsobowe, powiadomienie.czyZawieraDaneOsobowe) &&
        Objects.equals(this.czasPomiedzyPowtorzeniami, powiadomienie.czasPomiedzyPowtorzeniami) &&
        Objects.equals(this.liczbaPowtorzenWyslania, powiadomienie.liczbaPowtorzenWyslania);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal objects get equal hashes. Because
    // lists hash by content, changing a shared list after the object is stored as a HashSet entry
    // or HashMap key breaks later lookups.
    return Objects.hash(identyfikatorSzablonu, priorytet, adresaci, adresaciSpo, parametryPowiadomienia, zalaczniki, czasPowiadomienia, czyZawieraDaneOsobowe, czasPomiedzyPowtorzeniami, liczbaPowtorzenWyslania);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Powiadomienie {\n");
    
    // Each value goes through toIndentedString, so a nested object whose own toString spans
    // several lines stays aligned under its label.
    sb.append("    identyfikatorSzablonu: ").append(toIndentedString(identyfikatorSzablonu)).append("\n");
    sb.append("    priorytet: ").append(toIndentedString(priorytet)).append("\n");
    sb.append("    adresaci: ").append(toIndentedString(adresaci)).append("\n");
    sb.append("    adresaciSpo: ").append(toIndentedString(adresaciSpo)).append("\n");
    sb.append("    parametryPowiadomienia: ").append(toIndentedString(parametryPowiadomienia)).append("\n");
    sb.append("    zalaczniki: ").append(toIndentedString(zalaczniki)).append("\n");
    sb.append("    czasPowiadomienia: ").append(toIndentedString(czasPowiadomienia)).append("\n");
    sb.append("    czyZawieraDaneOsobowe: ").append(toIndentedString(czyZawieraDaneOsobowe)).append("\n");
    sb.append("    czasPomiedzyPowtorzeniami: ").append(toIndentedString(czasPomiedzyPowtorzeniami)).append("\n");
    sb.append("    liczbaPowtorzenWyslania: ").append(toIndentedString(liczbaPowtorzenWyslania)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null instead of failing on o.toString().
    if (o == null) {
      return "null";
    }
    // For a nested value printed as "class X {\n    a: 1\n}", the result is "class X {\n        a:
    // 1\n    }", which places its body one level deeper than this object's own field labels.
    return o.toString().replace("\n", "\n    ");
  }

}
