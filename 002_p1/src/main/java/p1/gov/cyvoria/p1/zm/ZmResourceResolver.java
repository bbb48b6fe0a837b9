/*
 * Resolves references during XML signature verification by fetching them through HttpClient with
 * the stored bearer token. The library first calls engineCanResolveURI, which accepts a joined URI
 * only if it starts with "http" and is in the reference list. engineResolveURI then downloads that
 * same joined URI and wraps the text as UTF-8 bytes with the configured MIME type. Token, format
 * and list are fixed at construction and shared by both calls.
 */
package p1.gov.cyvoria.p1.zm;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZmResourceResolver extends ResourceResolverSpi {

  private static final Logger log = LoggerFactory.getLogger(ZmResourceResolver.class);
  private static final String HTTP_PROTOCOL_NAME = "http";

  private String token;
  private ResourceMimeTypeEnum resourceMimeTypeEnum;
  private List<String> referencje;

  public ZmResourceResolver(String token, ResourceMimeTypeEnum resourceMimeTypeEnum, List<String> referencje) {
    this.token = token;
    this.resourceMimeTypeEnum = resourceMimeTypeEnum;
    this.referencje = referencje;
  }

  @Override
  public XMLSignatureInput engineResolveURI(ResourceResolverContext resourceResolverContext) throws ResourceResolverException {
    String fullUri = this.resolveUri(resourceResolverContext.baseUri, resourceResolverContext.uriToResolve);
    HttpClient http = new HttpClient();
    try {
      String resource = http.getZMResource(fullUri, token, resourceMimeTypeEnum);
      XMLSignatureInput result = new XMLSignatureInput(resource.getBytes(StandardCharsets.UTF_8));
      result.setMIMEType(resourceMimeTypeEnum.mimeTypeValue());
      result.setSourceURI(fullUri);
      result.setSecureValidation(resourceResolverContext.secureValidation);

      return result;
    } catch (Exception e) {
      log.error("problem z pobraniem zasobu", e);
      // Any download or wrapping failure, HTTP error statuses included, is logged and rethrown as
      // the library's resolver exception, so that reference fails verification.
      throw new ResourceResolverException(e, fullUri, resourceResolverContext.baseUri, "");
    }
  }

  @Override
  public boolean engineCanResolveURI(ResourceResolverContext resourceResolverContext) {
    String fullUri = this.resolveUri(resourceResolverContext.baseUri, resourceResolverContext.uriToResolve);
    // The token goes only to the references this resolver was made for.
    return fullUri.startsWith(HTTP_PROTOCOL_NAME) && referencje.contains(fullUri);
  }

  private String resolveUri(String baseUri, String uriToResolve) {
    baseUri = baseUri == null ? "" : baseUri;

    return baseUri + uriToResolve;
  }
}
