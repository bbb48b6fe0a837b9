/*
 * Holds two text values that Jackson reads and writes under the JSON keys root and extension. The
 * annotations sit on private fields, which lets Jackson reach them without accessors. Both fields
 * start as null, and equals, hashCode and toString are all built from the same pair, so they agree
 * with one another.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.mt;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

/**
 * Identyfikator biznesowy osoby w postaci OID: root i extension.
 */
public class IdentyfikatorBiznesowyOutput   {
  /**
   * JsonProperty on a private field is enough for Jackson to both serialize and deserialize it.
   */
  @JsonProperty("root")
  private String root = null;

  @JsonProperty("extension")
  private String extension = null;


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // getClass() equality keeps subclasses from comparing equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    IdentyfikatorBiznesowyOutput identyfikatorBiznesowyOutput = (IdentyfikatorBiznesowyOutput) o;
    // Null-safe: two instances with both fields null are equal.
    return Objects.equals(root, identyfikatorBiznesowyOutput.root) &&
        Objects.equals(extension, identyfikatorBiznesowyOutput.extension);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, so equal objects produce equal hashes.
    return Objects.hash(root, extension);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class IdentyfikatorBiznesowyOutput {\n");
    
    sb.append("    root: ").append(toIndentedString(root)).append("\n");
    sb.append("    extension: ").append(toIndentedString(extension)).append("\n");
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
    // Lines after the first are indented four spaces, e.g. "x\ny" becomes "x\n    y", keeping
    // nested values aligned.
    return o.toString().replace("\n", "\n    ");
  }
}
