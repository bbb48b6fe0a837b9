package pl.gov.cyvoria.p1.sap.generated;

/**
 * Błąd wywołania usługi: brak odpowiedzi (z przyczyną) albo odpowiedź o statusie innym niż 2xx
 * (komunikat podaje status HTTP i treść odpowiedzi).
 */
public class ApiException extends Exception {

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(String message) {
        super(message);
    }
}
