/*
 * Holds three text values that Jackson maps to the JSON keys major, minor and komunikat through
 * annotations on private fields, so no accessors are needed. All three start as null. equals,
 * hashCode and toString are each derived from the same three fields, which keeps them consistent.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.mt;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Kod wynikowy odpowiedzi: major, minor i komunikat.
 */
public class Wynik   {
  /**
   * The annotation alone lets Jackson fill and write this private field.
   */
  @JsonProperty("major")
  private String major = null;

  @JsonProperty("minor")
  private String minor = null;

  @JsonProperty("komunikat")
  private String komunikat = null;


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() comparison means a subclass instance is never equal to a Wynik.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Wynik wynik = (Wynik) o;
    // All three fields must match; Objects.equals counts a pair of nulls as a match.
    return Objects.equals(major, wynik.major) &&
        Objects.equals(minor, wynik.minor) &&
        Objects.equals(komunikat, wynik.komunikat);
  }

  @Override
  public int hashCode() {
    // Hashes the same fields that equals compares, as the equals/hashCode contract requires.
    return Objects.hash(major, minor, komunikat);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class Wynik {\n");
    
    sb.append("    major: ").append(toIndentedString(major)).append("\n");
    sb.append("    minor: ").append(toIndentedString(minor)).append("\n");
    sb.append("    komunikat: ").append(toIndentedString(komunikat)).append("\n");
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
    // Indents every line after the first by four spaces, e.g. "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
