/*
 * Holds a mutable notification payload mapped by Gson, with the same JSON keys as Powiadomienie
 * except that there is no zalaczniki field, so no such key is ever written. Fields are filled
 * through chainable methods that return this, through plain setters, or through add...Item for the
 * two lists, and lists are kept and handed out by reference. equals and hashCode use all nine
 * fields, and toString lists them in order via toIndentedString.
 */
package pl.gov.cyvoria.p1.sap.generated.mt;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Specyfikuje pełną strukture informacji o powiadomieniu z czasem wysyłki (bez załączników)
 */
public class PowiadomienieBezZalacznika {
  /**
   * These constants match the keys in Powiadomienie, so the same JSON maps onto either class. When
   * Gson parses into this class, it skips a zalaczniki key because there is no field to receive
   * it.
   */
  public static final String SERIALIZED_NAME_IDENTYFIKATOR_SZABLONU = "identyfikatorSzablonu";
  @SerializedName(SERIALIZED_NAME_IDENTYFIKATOR_SZABLONU)
  private String identyfikatorSzablonu;

  /**
   * priorytet, czasPomiedzyPowtorzeniami and liczbaPowtorzenWyslania are boxed Integers: null
   * means not set, no range is checked in this class, and negative values pass through unchanged.
   */
  public static final String SERIALIZED_NAME_PRIORYTET = "priorytet";
  @SerializedName(SERIALIZED_NAME_PRIORYTET)
  private Integer priorytet;

  /**
   * Only this list and adresaciSpo exist here. Both begin empty, so a new object serializes them
   * as [] rather than leaving them out.
   */
  public static final String SERIALIZED_NAME_ADRESACI = "adresaci";
  @SerializedName(SERIALIZED_NAME_ADRESACI)
  private List<String> adresaci = new ArrayList<>();

  public static final String SERIALIZED_NAME_ADRESACI_SPO = "adresaciSpo";
  @SerializedName(SERIALIZED_NAME_ADRESACI_SPO)
  private List<AdresatSpo> adresaciSpo = new ArrayList<>();

  public static final String SERIALIZED_NAME_PARAMETRY_POWIADOMIENIA = "parametryPowiadomienia";
  /**
   * Explicitly null; since Gson skips null fields by default, the key is left out of the output
   * until a value is set.
   */
  @SerializedName(SERIALIZED_NAME_PARAMETRY_POWIADOMIENIA)
  private ParametryPowiadomienia parametryPowiadomienia = null;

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
   * Gson can construct instances through this constructor, so the empty-list initializers are in
   * place before JSON values overwrite them.
   */
  public PowiadomienieBezZalacznika() { 
  }

  /**
   * Chainable counterpart of setIdentyfikatorSzablonu; both write the same field, and this one
   * returns this for calls such as new
   * PowiadomienieBezZalacznika().identyfikatorSzablonu(t).priorytet(1).
   */
  public PowiadomienieBezZalacznika identyfikatorSzablonu(String identyfikatorSzablonu) {
    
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
   * The field is marked required in the annotation, yet this setter accepts null and nothing in
   * the class validates it.
   */
  public void setIdentyfikatorSzablonu(String identyfikatorSzablonu) {
    this.identyfikatorSzablonu = identyfikatorSzablonu;
  }

  public PowiadomienieBezZalacznika priorytet(Integer priorytet) {
    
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

  public PowiadomienieBezZalacznika adresaci(List<String> adresaci) {
    
    // Assigns the caller's list directly, so the object and the caller share one list and a change
    // from either side shows up in equals, hashCode and serialized output.
    this.adresaci = adresaci;
    return this;
  }

  public PowiadomienieBezZalacznika addAdresaciItem(String adresaciItem) {
    // Appends to the current list without a null check, so it throws NullPointerException once
    // adresaci has been set to null, whereas addAdresaciSpoItem would recreate its list.
    this.adresaci.add(adresaciItem);
    return this;
  }

   /**
   * Get adresaci
   * @return adresaci
  **/
  @ApiModelProperty(required = true, value = "")

  public List<String> getAdresaci() {
    return adresaci;
  }

  public void setAdresaci(List<String> adresaci) {
    this.adresaci = adresaci;
  }

  public PowiadomienieBezZalacznika adresaciSpo(List<AdresatSpo> adresaciSpo) {
    
    this.adresaciSpo = adresaciSpo;
    return this;
  }

  public PowiadomienieBezZalacznika addAdresaciSpoItem(AdresatSpo adresaciSpoItem) {
    // A null adresaciSpo, left by adresaciSpo(null) or setAdresaciSpo(null), is replaced here by a
    // new empty list before the item is appended.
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
    // The returned list is the stored one, so adding through it changes this object directly.
    return adresaciSpo;
  }

  public void setAdresaciSpo(List<AdresatSpo> adresaciSpo) {
    this.adresaciSpo = adresaciSpo;
  }

  public PowiadomienieBezZalacznika parametryPowiadomienia(ParametryPowiadomienia parametryPowiadomienia) {
    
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

  /**
   * Stored as given, including its offset. Since equals compares offsets too, two values for the
   * same instant in different offsets make otherwise identical objects unequal.
   */
  public PowiadomienieBezZalacznika czasPowiadomienia(OffsetDateTime czasPowiadomienia) {
    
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

  public PowiadomienieBezZalacznika czyZawieraDaneOsobowe(Boolean czyZawieraDaneOsobowe) {
    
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

  public PowiadomienieBezZalacznika czasPomiedzyPowtorzeniami(Integer czasPomiedzyPowtorzeniami) {
    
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

  public PowiadomienieBezZalacznika liczbaPowtorzenWyslania(Integer liczbaPowtorzenWyslania) {
    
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
    // Requires an exact class match, so a Powiadomienie with identical values is never equal to
    // this object, and neither is any subclass instance.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PowiadomienieBezZalacznika powiadomienieBezZalacznika = (PowiadomienieBezZalacznika) o;
    // Compares all nine fields with null-safe Objects.equals. List order matters, so the same
    // adresaci in a different order gives false.
    return Objects.equals(this.identyfikatorSzablonu, powiadomienieBezZalacznika.identyfikatorSzablonu) &&
        Objects.equals(this.priorytet, powiadomienieBezZalacznika.priorytet) &&
        Objects.equals(this.adresaci, powiadomienieBezZalacznika.adresaci) &&
        Objects.equals(this.adresaciSpo, powiadomienieBezZalacznika.adresaciSpo) &&
        Objects.equals(this.parametryPowiadomienia, powiadomienieBezZalacznika.parametryPowiadomienia) &&
        Objects.equals(this.czasPowiadomienia, powiadomienieBezZalacznika.czasPowiadomienia) &&
        Objects.equals(this.czyZawieraDaneOsobowe, powiadomienieBezZalacznika.czyZawieraDaneOsobowe) &&
        Objects.equals(this.czasPomiedzyPowtorzeniami, powiadomienieBezZalacznika.czasPomiedzyPowtorzeniami) &&
        Objects.equals(this.liczbaPowtorzenWyslania, powiadomienieBezZalacznika.liczbaPowtorzenWyslania);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, which keeps the two consistent. Changing a
    // shared list after the object is used as a map key alters this value.
    return Objects.hash(identyfikatorSzablonu, priorytet, adresaci, adresaciSpo, parametryPowiadomienia, czasPowiadomienia, czyZawieraDaneOsobowe, czasPomiedzyPowtorzeniami, liczbaPowtorzenWyslania);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PowiadomienieBezZalacznika {\n");
    
    // Writes one line per field, and toIndentedString shifts the continuation lines of nested
    // values such as parametryPowiadomienia so they sit under their label.
    sb.append("    identyfikatorSzablonu: ").append(toIndentedString(identyfikatorSzablonu)).append("\n");
    sb.append("    priorytet: ").append(toIndentedString(priorytet)).append("\n");
    sb.append("    adresaci: ").append(toIndentedString(adresaci)).append("\n");
    sb.append("    adresaciSpo: ").append(toIndentedString(adresaciSpo)).append("\n");
    sb.append("    parametryPowiadomienia: ").append(toIndentedString(parametryPowiadomienia)).append("\n");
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
    // Prints a null field as the word null; without this check, o.toString() would throw.
    if (o == null) {
      return "null";
    }
    // For example, a value whose toString is "[a,\nb]" comes out as "[a,\n    b]", with every line
    // after the first pushed one indent level deeper.
    return o.toString().replace("\n", "\n    ");
  }

}
