/*
 * Checks that a ZmResourceResolver claims only the URIs in the list it was built with.
 */
package p1.gov.cyvoria.p1.zm;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.utils.resolver.ResourceResolverContext;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Attr;

/** This module's copy of ZmResourceResolver: the token goes only to its own references. */
class ZmResourceResolverTest {

	@Test
	void bierzeTylkoSwojeReferencje() throws Exception {
		// The resolver is built with a single reference.
		ZmResourceResolver resolver = new ZmResourceResolver("xyz", ResourceMimeTypeEnum.JSON, List.of("http://127.0.0.1:8000/Patient-1.json"));
		Attr uri = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createAttribute("URI");
		uri.setValue("http://127.0.0.1:8000/Patient-1.json");
		// The listed URI is accepted.
		assertTrue(resolver.engineCanResolveURI(new ResourceResolverContext(uri, null, false)));
		uri.setValue("http://127.0.0.1:8000/Patient-2.json");
		// A URI on the same host and port but with another path is refused, so the token is not
		// sent there.
		assertFalse(resolver.engineCanResolveURI(new ResourceResolverContext(uri, null, false)));
	}
}
