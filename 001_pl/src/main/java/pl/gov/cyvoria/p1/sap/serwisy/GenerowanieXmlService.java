package pl.gov.cyvoria.p1.sap.serwisy;

import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBException;

import org.springframework.stereotype.Service;

import pl.gov.cyvoria.p1.sap.utils.PuleJAXB;

/**
 * <p>Klasa {@code GenerowanieXmlService} zamienia obiekt modelu JAXB na tekst XML. Dla każdej
 * klasy modelu tworzona jest jedna pula {@link PuleJAXB}, używana przy kolejnych wywołaniach.</p>
 */
@Service
public class GenerowanieXmlService {

	private final Map<Class<?>, PuleJAXB<?>> pule = new ConcurrentHashMap<>();

	/**
	 * <p>Metoda generuje XML obiektu wg adnotacji JAXB podanej klasy.</p>
	 *
	 * @param <T> typ obiektu
	 * @param obiekt obiekt do zapisania w XML
	 * @param klasa klasa obiektu (model JAXB)
	 * @return XML obiektu
	 * @throws JAXBException błąd serializacji
	 */
	@SuppressWarnings("unchecked")
	public <T> String generujXml(T obiekt, Class<T> klasa) throws JAXBException {
		PuleJAXB<T> puleJAXB = (PuleJAXB<T>) pule.computeIfAbsent(klasa, PuleJAXB::new);
		var stringWriter = new StringWriter();
		puleJAXB.marshall(marshaller -> marshaller.marshal(obiekt, stringWriter));
		return stringWriter.toString();
	}
}
