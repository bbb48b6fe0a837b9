/*
 * Data holder for four Boolean flags and two strings, email and numerTelefonu, which Jackson maps
 * to JSON via the @JsonProperty key names. The flags are boxed Boolean, not boolean, so each can
 * be null as well as true or false, and all six fields start null. Fields are set by setters or by
 * fluent methods that return this. equals, hashCode and toString all read the same six fields.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.mt;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class DaneKontaktowe   {
  @JsonProperty("czyPowiadomieniaEmail")
  private Boolean czyPowiadomieniaEmail = null;

  @JsonProperty("czyPowiadomieniaEmailBliskich")
  private Boolean czyPowiadomieniaEmailBliskich = null;

  @JsonProperty("czyPowiadomieniaSms")
  private Boolean czyPowiadomieniaSms = null;

  @JsonProperty("czyPowiadomieniaSmsBliskich")
  private Boolean czyPowiadomieniaSmsBliskich = null;

  @JsonProperty("email")
  private String email = null;

  @JsonProperty("numerTelefonu")
  private String numerTelefonu = null;

  /**
   * Sets the flag and returns this so calls chain, e.g. new
   * DaneKontaktowe().czyPowiadomieniaEmail(true).email(x), where true autoboxes to Boolean.TRUE.
   */
  public DaneKontaktowe czyPowiadomieniaEmail(Boolean czyPowiadomieniaEmail) {
    this.czyPowiadomieniaEmail = czyPowiadomieniaEmail;
    return this;
  }

   /**
   * Get czyPowiadomieniaEmail
   * @return czyPowiadomieniaEmail
  **/
  @ApiModelProperty(required = true, value = "")
  public Boolean getCzyPowiadomieniaEmail() {
    // May return null. Boolean.TRUE.equals(result) gives false for null, where unboxing would
    // throw.
    return czyPowiadomieniaEmail;
  }

  public void setCzyPowiadomieniaEmail(Boolean czyPowiadomieniaEmail) {
    this.czyPowiadomieniaEmail = czyPowiadomieniaEmail;
  }

  public DaneKontaktowe czyPowiadomieniaEmailBliskich(Boolean czyPowiadomieniaEmailBliskich) {
    this.czyPowiadomieniaEmailBliskich = czyPowiadomieniaEmailBliskich;
    return this;
  }

   /**
   * Get czyPowiadomieniaEmailBliskich
   * @return czyPowiadomieniaEmailBliskich
  **/
  @ApiModelProperty(required = true, value = "")
  public Boolean getCzyPowiadomieniaEmailBliskich() {
    return czyPowiadomieniaEmailBliskich;
  }

  public void setCzyPowiadomieniaEmailBliskich(Boolean czyPowiadomieniaEmailBliskich) {
    this.czyPowiadomieniaEmailBliskich = czyPowiadomieniaEmailBliskich;
  }

  public DaneKontaktowe czyPowiadomieniaSms(Boolean czyPowiadomieniaSms) {
    this.czyPowiadomieniaSms = czyPowiadomieniaSms;
    return this;
  }

   /**
   * Get czyPowiadomieniaSms
   * @return czyPowiadomieniaSms
  **/
  @ApiModelProperty(required = true, value = "")
  public Boolean getCzyPowiadomieniaSms() {
    return czyPowiadomieniaSms;
  }

  public void setCzyPowiadomieniaSms(Boolean czyPowiadomieniaSms) {
    this.czyPowiadomieniaSms = czyPowiadomieniaSms;
  }

  public DaneKontaktowe czyPowiadomieniaSmsBliskich(Boolean czyPowiadomieniaSmsBliskich) {
    this.czyPowiadomieniaSmsBliskich = czyPowiadomieniaSmsBliskich;
    return this;
  }

   /**
   * Get czyPowiadomieniaSmsBliskich
   * @return czyPowiadomieniaSmsBliskich
  **/
  @ApiModelProperty(required = true, value = "")
  public Boolean getCzyPowiadomieniaSmsBliskich() {
    return czyPowiadomieniaSmsBliskich;
  }

  public void setCzyPowiadomieniaSmsBliskich(Boolean czyPowiadomieniaSmsBliskich) {
    this.czyPowiadomieniaSmsBliskich = czyPowiadomieniaSmsBliskich;
  }

  public DaneKontaktowe email(String email) {
    this.email = email;
    return this;
  }

   /**
   * Get email
   * @return email
  **/
  @ApiModelProperty(value = "")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public DaneKontaktowe numerTelefonu(String numerTelefonu) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // The getClass check means a subclass instance never equals a DaneKontaktowe.
      return false;
    }
    DaneKontaktowe daneKontaktowe = (DaneKontaktowe) o;
    // Null-safe comparison of all six fields. Null and false are different values here, so a flag
    // left null does not equal one set to false.
    return Objects.equals(czyPowiadomieniaEmail, daneKontaktowe.czyPowiadomieniaEmail) &&
        Objects.equals(czyPowiadomieniaEmailBliskich, daneKontaktowe.czyPowiadomieniaEmailBliskich) &&
        Objects.equals(czyPowiadomieniaSms, daneKontaktowe.czyPowiadomieniaSms) &&
        Objects.equals(czyPowiadomieniaSmsBliskich, daneKontaktowe.czyPowiadomieniaSmsBliskich) &&
        Objects.equals(email, daneKontaktowe.email) &&
        Objects.equals(numerTelefonu, daneKontaktowe.numerTelefonu);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, keeping equal objects' hashes equal.
    return Objects.hash(czyPowiadomieniaEmail, czyPowiadomieniaEmailBliskich, czyPowiadomieniaSms, czyPowiadomieniaSmsBliskich, email, numerTelefonu);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class DaneKontaktowe {\n");
    
    sb.append("    czyPowiadomieniaEmail: ").append(toIndentedString(czyPowiadomieniaEmail)).append("\n");
    sb.append("    czyPowiadomieniaEmailBliskich: ").append(toIndentedString(czyPowiadomieniaEmailBliskich)).append("\n");
    sb.append("    czyPowiadomieniaSms: ").append(toIndentedString(czyPowiadomieniaSms)).append("\n");
    sb.append("    czyPowiadomieniaSmsBliskich: ").append(toIndentedString(czyPowiadomieniaSmsBliskich)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    numerTelefonu: ").append(toIndentedString(numerTelefonu)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      // A null flag prints as the text null, so a printed object shows unset flags apart from
      // false ones.
      return "null";
    }
    // Adds four spaces after each newline so this block nests inside an enclosing object's
    // toString.
    return o.toString().replace("\n", "\n    ");
  }
}
