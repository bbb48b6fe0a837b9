package pl.gov.cyvoria.p1.sap.serwisy;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

import lombok.AllArgsConstructor;
import pl.gov.cyvoria.p1.sap.enumy.TypPowiadomieniaEnum;
import pl.gov.cyvoria.p1.sap.generated.ApiException;
import pl.gov.cyvoria.p1.sap.generated.api.SapServiceApi;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieSpo;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieWynik;
import pl.gov.cyvoria.p1.sap.generated.mt.Wiadomosc;
import pl.gov.cyvoria.p1.sap.interfejsy.DanePowiadomienia;
import pl.gov.cyvoria.p1.sap.konfiguracje.KolejkaSpoProperties;
import pl.gov.cyvoria.p1.sap.utils.PowiadomieniaUtils;

/**
 * 
 * <p>Klasa {@code ObslugaPowiadomieniaSpoService} udostępnia metodę umożliwiającą wysłanie
 * treści powiadomienia do modułu SAP za pośrednictwem SPO.</p>
 * 
 * <p>Czas pomiędzy powtórzeniami, liczba powtórzeń wysłania oraz priorytet powiadomienia
 * są pobierane z konfiguracji {@link KolejkaSpoProperties}.</p>
 * 
 */
@Component
@ConditionalOnProperty(name = "saa.sap.service.url")
@AllArgsConstructor
public class ObslugaPowiadomieniaSpoService {
	
	/**
	 * The class is a bean only when saa.sap.service.url is set, so anything that injects it
	 * depends on that property too.
	 */
	private final SapServiceApi sapServiceApi;
	private final KolejkaSpoProperties kolejkaSpoProperties;
		
	/*
	 * ============================== 
	 *          API publiczne
	 * ============================== 
	 */
	
	/**
	 * <p>Metoda generyczna do przekazywania do SPO powiadomienia będącego treścią XML
	 * dowolnego typu. Treść jest serializowana przez JAXB, więc jej klasa musi być
	 * oznaczona adnotacją {@code javax.xml.bind.annotation.XmlRootElement}.</p>
	 * 
	 * @param <T> typ danych powiadomienia (treści)
	 * @param typPowiadomienia typ powiadomienia
	 * @param powiadomienieXml treść powiadomienia
	 * @param uuidZdarzeniaInicjujacego uuid zdarzenia inicjującego
	 * @return {@link PowiadomienieWynik}
	 * @throws ApiException błąd wywołania usługi SAP
	 */
	public <T extends DanePowiadomienia> PowiadomienieWynik przekazPowiadomienieDoSpo(TypPowiadomieniaEnum typPowiadomienia, T powiadomienieXml, String uuidZdarzeniaInicjujacego) throws ApiException {
		// The payload is first marshalled to an XML string with the type's own JAXB pool and then
		// Base64-encoded from UTF-8, so the message carries only ASCII text. Marshalling errors
		// arrive as RuntimeException, not as ApiException.
		var zakodowanePowiadomienie = PowiadomieniaUtils.encodeBase64(typPowiadomienia.getPuleJAXB().marshall(powiadomienieXml));
	    return sapServiceApi.wyslijPowiadomienieUsingPOST1(stworzObiektPowiadomienia(typPowiadomienia, zakodowanePowiadomienie, uuidZdarzeniaInicjujacego));
	}
	
	/*
	 * ============================== 
	 *   Operacje prywatne klasy 
	 * ============================== 
	 */
	
	/**
	 * Metoda do tworzenia obiektu powiadomienia na podstawie dostarczonych jako parametr
	 * danych oraz konfiguracji właściwej dla protokołu SPO.
	 * 
	 * @param typPowiadomienia typ powiadomienia
	 * @param zakodowanePowiadomienie zakodowana Base64 treść powiadomienia sformatowana wg schematu XML
	 * @param uuidZdarzeniaInicjujacego uuid zdarzenia inicjującego
	 * @return {@link PowiadomienieSpo}
	 */
	private PowiadomienieSpo stworzObiektPowiadomienia(TypPowiadomieniaEnum typPowiadomienia, String zakodowanePowiadomienie, String uuidZdarzeniaInicjujacego) {
		var powiadomienieSpo = new PowiadomienieSpo();
		powiadomienieSpo.setWiadomosc(stworzObiektWiadomosci(typPowiadomienia, zakodowanePowiadomienie));
		// The retry interval, retry count and priority are read from configuration on every call,
		// so each notification uses whatever values are current at that moment.
		powiadomienieSpo.setCzasPomiedzyPowtorzeniami(kolejkaSpoProperties.getCzasPomiedzyPowtorzeniami());
		powiadomienieSpo.setLiczbaPowtorzenWyslania(kolejkaSpoProperties.getLiczbaPowtorzenWyslania());
		powiadomienieSpo.setPriorytet(kolejkaSpoProperties.getPriorytet());
		powiadomienieSpo.setUuidZdarzeniaInicjujacego(uuidZdarzeniaInicjujacego);
		return powiadomienieSpo;
	}
	
	/**
	 * Metoda do tworzenia obiektu wiadomości na podstawie dostarczonych jako parametr treści.
	 * 
	 * @param typPowiadomienia typ powiadomienia
	 * @param zakodowanePowiadomienie zakodowana treść powiadomienia
	 * @return {@link Wiadomosc}
	 */
	private Wiadomosc stworzObiektWiadomosci(TypPowiadomieniaEnum typPowiadomienia, String zakodowanePowiadomienie) {
		var wiadomosc = new Wiadomosc();
		// The message type is the identifier defined by the enum, and the same enum value also
		// selected the JAXB pool used to produce the content.
		wiadomosc.setTyp(typPowiadomienia.getIdentyfikatorTypuPowiadomienia());
		wiadomosc.setTresc(zakodowanePowiadomienie);
		return wiadomosc;
	}
}
