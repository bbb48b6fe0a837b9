/*
 * Holds two FHIR media types, used as the request Accept header and the signature input MIME type;
 * forName ignores case and surrounding whitespace and rejects any other name.
 */
package p1.gov.cyvoria.p1.zm;

public enum ResourceMimeTypeEnum {

  XML("application/fhir+xml"),
  JSON("application/fhir+json"),;

  private String mimeTypeValue;

  ResourceMimeTypeEnum(String mimeTypeValue) {
    this.mimeTypeValue = mimeTypeValue;
  }

  public String mimeTypeValue() {
    return mimeTypeValue;
  }

  public static ResourceMimeTypeEnum forName(String name) {
    switch (name.trim().toUpperCase()) {
      case "XML": return XML;
      case "JSON": return JSON;
      default: throw new IllegalArgumentException("Zła nazwa Mime Type");
    }
  }
}
