package pl.gov.cyvoria.p1.sap.generated.api;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import pl.gov.cyvoria.p1.sap.generated.ApiClient;
import pl.gov.cyvoria.p1.sap.generated.ApiException;
import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieSpo;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieWynik;
import pl.gov.cyvoria.p1.sap.generated.mt.Wynik;

/**
 * Operacje usługi SAP: e-mail, SMS, powiadomienie SPO i sprawdzenie połączenia.
 */
public class SapServiceApi {
    private final ApiClient apiClient;

    public SapServiceApi(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    /**
     * Wysłanie e-maila: powiadomienie (JSON) i załączniki (jeden plik zip) jako multipart/form-data.
     *
     * @param uuidZdarzeniaInicjujacego uuid zdarzenia inicjującego (nagłówek)
     * @param powiadomienie powiadomienie bez załączników w postaci JSON
     * @param zalaczniki plik zip z załącznikami
     * @return PowiadomienieWynik
     * @throws ApiException brak połączenia albo status inny niż 2xx
     */
    public PowiadomienieWynik wyslijMailUsingPOST1(String uuidZdarzeniaInicjujacego, String powiadomienie, File zalaczniki) throws ApiException {
        Map<String, Object> formParams = new LinkedHashMap<>();
        if (powiadomienie != null) {
            formParams.put("powiadomienie", powiadomienie);
        }
        if (zalaczniki != null) {
            formParams.put("zalaczniki", zalaczniki);
        }
        return apiClient.invokeAPI("/sap/email", "POST", naglowki(uuidZdarzeniaInicjujacego), null, formParams, PowiadomienieWynik.class);
    }

    /**
     * Wysłanie SMS.
     *
     * @param uuidZdarzeniaInicjujacego uuid zdarzenia inicjującego (nagłówek)
     * @param powiadomienie powiadomienie
     * @return PowiadomienieWynik
     * @throws ApiException brak połączenia albo status inny niż 2xx
     */
    public PowiadomienieWynik wyslijSmsUsingPOST1(String uuidZdarzeniaInicjujacego, Powiadomienie powiadomienie) throws ApiException {
        return apiClient.invokeAPI("/sap/sms", "POST", naglowki(uuidZdarzeniaInicjujacego), powiadomienie, new HashMap<>(), PowiadomienieWynik.class);
    }

    /**
     * Przekazanie powiadomienia do SPO.
     *
     * @param powiadomienieSpo powiadomienie SPO
     * @return PowiadomienieWynik
     * @throws ApiException brak połączenia albo status inny niż 2xx
     */
    public PowiadomienieWynik wyslijPowiadomienieUsingPOST1(PowiadomienieSpo powiadomienieSpo) throws ApiException {
        return apiClient.invokeAPI("/sap/spo", "POST", new HashMap<>(), powiadomienieSpo, new HashMap<>(), PowiadomienieWynik.class);
    }

    /**
     * Sprawdzenie połączenia z usługą.
     *
     * @return Wynik
     * @throws ApiException brak połączenia albo status inny niż 2xx
     */
    public Wynik sprawdzPolaczenieUsingGET1() throws ApiException {
        return apiClient.invokeAPI("/sap/sprawdzPolaczenie", "GET", new HashMap<>(), null, new HashMap<>(), Wynik.class);
    }

    private Map<String, String> naglowki(String uuidZdarzeniaInicjujacego) {
        Map<String, String> headerParams = new HashMap<>();
        headerParams.put("uuidZdarzeniaInicjujacego", uuidZdarzeniaInicjujacego);
        return headerParams;
    }
}
