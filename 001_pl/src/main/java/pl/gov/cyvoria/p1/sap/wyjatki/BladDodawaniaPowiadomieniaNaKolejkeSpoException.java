/*
 * Checked exception that only carries a message and an underlying cause.
 */
package pl.gov.cyvoria.p1.sap.wyjatki;

public class BladDodawaniaPowiadomieniaNaKolejkeSpoException extends Exception{

    public BladDodawaniaPowiadomieniaNaKolejkeSpoException(String msg, Throwable ex) {
        super(msg, ex);
    }

}
