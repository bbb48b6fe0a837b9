/*
 * Checked exception for e-mail sending failures, with or without an underlying cause.
 */
package pl.gov.cyvoria.p1.sap.email.wyjatki;

public class SapEmailException extends Exception {
    public SapEmailException(String msg) {
        super(msg);
    }

    public SapEmailException(String msg, Exception ex) {
        super(msg, ex);
    }
}
