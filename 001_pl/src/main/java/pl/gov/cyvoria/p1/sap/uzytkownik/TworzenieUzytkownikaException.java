/*
 * Unchecked wrapper for a failure while building a user object.
 */
package pl.gov.cyvoria.p1.sap.uzytkownik;

public class TworzenieUzytkownikaException extends RuntimeException {
    public TworzenieUzytkownikaException(Throwable throwable) {
        super(throwable);
    }
}
