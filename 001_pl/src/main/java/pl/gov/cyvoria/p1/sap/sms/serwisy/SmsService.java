package pl.gov.cyvoria.p1.sap.sms.serwisy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.stereotype.Component;

import pl.gov.cyvoria.p1.kodywynikowe.Wynik;
import pl.gov.cyvoria.p1.sap.generated.ApiException;
import pl.gov.cyvoria.p1.sap.generated.api.SapServiceApi;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieWynik;
import pl.gov.cyvoria.p1.sap.konwertery.WynikConverter;
import pl.gov.cyvoria.p1.sap.sms.wyjatki.SapSmsException;

/**
 * 
 * <p>Klasa {@code SmsService} udostępnia zestaw metod umożliwiających wysyłkę powiadomień w
 * postaci wiadomości SMS.</p>
 * 
 * <p>W celu właściwego działania usługi konieczne jest zdefiniowanie parametru
 * {@code saa.sap.service.url} zawierającego wskazanie na moduł SapService w ramach 
 * którego następuje obsługa wysyłki</p>
 * 
 *
 */
@Component
@ConditionalOnProperty(name = "saa.sap.service.url")
public class SmsService {
	
	private static final Logger log = LoggerFactory.getLogger(SmsService.class);
	
	/* Logi i wyjątki */
	private static final String WYNIK_Z_BLEDEM = "Wynik z błędem w usłudze wysyłania SMS.";

	/* Pola i właściwości */
	private final SapServiceApi sapServiceApi;
	private final WynikConverter wynikConverter;
		
	/*
	 * ============================== 
	 *       Konstruktory
	 * ============================== 
	 */
	
	/**
	 * <p>Konstruktor klasy.</p>
	 * 
	 * @param sapServiceApi klient modułu Sap Service
	 * @param wynikConverter konwerter przekształcający obiekt modelu transportowego na kod wynikowy {@link Wynik}.
	 */
	public SmsService(SapServiceApi sapServiceApi, WynikConverter wynikConverter) {
		this.sapServiceApi = sapServiceApi;
		this.wynikConverter = wynikConverter;
	}
	/*
	 * ============================== 
	 *          API publiczne
	 * ============================== 
	 */
	
	/**
	 * <p>Metoda do wysyłki powiadomienia w postaci wiadomości SMS</p>
	 * 
	 * @param powiadomienie powiadomienie do wysłania
	 * @param uuidZdarzeniaInicjujacego uuid zdarzenia inicjującego
	 * @return {@link Wynik}
	 * @throws SapSmsException gdy wywołanie usługi się nie powiedzie lub zwróci wynik inny niż sukces
	 */
	public Wynik wyslijSms(Powiadomienie powiadomienie, String uuidZdarzeniaInicjujacego) throws SapSmsException {
		PowiadomienieWynik powiadomienieWynik;
		try {
			powiadomienieWynik = sapServiceApi.wyslijSmsUsingPOST1(uuidZdarzeniaInicjujacego, powiadomienie);
		} catch (ApiException ex) {
			// The ApiException is kept as the cause, so the failure from the HTTP layer stays
			// visible in the stack trace.
			throw new SapSmsException(WYNIK_Z_BLEDEM, ex);
		}
		// A call that returns normally but whose major code is not success is still treated as an
		// error. The comparison ignores case and uses the success major without its prefix.
		if (!powiadomienieWynik.getWynik().getMajor().equalsIgnoreCase(Wynik.SUKCES.getMajorBezPrefiksu())) {
			throw new SapSmsException(WYNIK_Z_BLEDEM);
		}
		// Only a success result reaches the conversion, so callers receive either a success code
		// or an exception.
		return wynikConverter.konwertujModelTransportowyNaKodWynikowy(powiadomienieWynik.getWynik());
	}
	
	/**
	 * <p>Pomocnicza metoda do sprawdzania stanu połączenia.</p>
	 * 
	 * @return {@code true} w przypadku pozytywnego sprawdzenia połączenia, w 
	 * przeciwnym razie {@code false}
	 */
	public boolean sprawdzPolaczenie() {
		Wynik wynik;
		try {
			// Any exception, whether from the call or the conversion, is turned into false, so
			// this check never throws.
			wynik = wynikConverter.konwertujModelTransportowyNaKodWynikowy(sapServiceApi.sprawdzPolaczenieUsingGET1());
		} catch (Exception ex) {
			return false;
		}
		// Only a result equal to SUKCES counts as a working connection.
		return Wynik.SUKCES.equals(wynik);
	}
}
