package p1.gov.cyvoria.p1.zm;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * ResourceResolver rozszerzający {@link ResourceResolverSpi}.
 * Pobiera zasoby ZM przez HTTP(S) przy użyciu {@link HttpClient}.
 * 
 *
 */
public class ZmResourceResolver extends ResourceResolverSpi {

	private static final Logger log = LoggerFactory.getLogger(ZmResourceResolver.class);
	/**
	 * Prefiks protokołu
	 */
	private static final String HTTP_PROTOCOL_NAME = "http";
	/**
	 * Token dostępowy
	 */
	private String token;
	/**
	 * Nagłówek - MIME type
	 */
	private ResourceMimeTypeEnum resourceMimeTypeEnum;
	/**
	 * Adresy zasobów, dla których przeznaczony jest token
	 */
	private List<String> referencje;

	/**
	 * Konstruktor
	 * @param token token dostępowy
	 * @param resourceMimeTypeEnum żądany MIME typ danych
	 * @param referencje adresy zasobów, które wolno pobrać z tokenem
	 */
	public ZmResourceResolver(String token, ResourceMimeTypeEnum resourceMimeTypeEnum, List<String> referencje) {
		this.token = token;
		this.resourceMimeTypeEnum = resourceMimeTypeEnum;
		this.referencje = referencje;
	}

	/**
	 * Zwraca pobrany zasób w postaci obiektu {@link XMLSignatureInput}
	 * @param resourceResolverContext obiekt przekazywany przez {@link ResourceResolverContext} przechowujący uri dokumentu
	 * @return {@link XMLSignatureInput} reprezentujący pobrany zasób
	 */
	@Override
	public XMLSignatureInput engineResolveURI(ResourceResolverContext resourceResolverContext) throws ResourceResolverException {
		
        String fullUri = resolveUri(resourceResolverContext.baseUri, resourceResolverContext.uriToResolve);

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
			throw new ResourceResolverException(e, fullUri,	resourceResolverContext.baseUri, "");
		}
	}

	/**
	 * Czy URI zaczyna się od prefiksu protokołu http
     * @param resourceResolverContext obiekt przekazywany przez {@link ResourceResolverContext} przechowujący uri dokumentu
	 * @return true - jeśli URI spełnia warunek, false - w przeciwnym wypadku
	 * @see #resolveUri(String, String)
	 */
	@Override
	public boolean engineCanResolveURI(ResourceResolverContext resourceResolverContext) {
		String fullUri = resolveUri(resourceResolverContext.baseUri, resourceResolverContext.uriToResolve);
		return fullUri.startsWith(HTTP_PROTOCOL_NAME) && referencje.contains(fullUri);
	}

	/**
	 * Zwraca URI powstałe z połączenia baseUri i uriToResolve
	 * @param baseUri podstawowy URI, null traktowany jako pusty
	 * @param uriToResolve URI do rozwiązania
	 * @return połączone URI
	 */
	private String resolveUri(String baseUri, String uriToResolve) {
		baseUri = baseUri == null ? "" : baseUri;
		return baseUri + uriToResolve;
	}
}
