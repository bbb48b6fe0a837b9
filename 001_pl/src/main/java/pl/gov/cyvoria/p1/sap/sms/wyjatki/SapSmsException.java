package pl.gov.cyvoria.p1.sap.sms.wyjatki;

/**
 * 
 * <p>Klasa {@code SapSmsException} reprezentuje sytuację, gdy nastąpi błąd
 * podczas korzystania z usługi wysyłania wiadomości SMS</p>
 * 
 *
 */
public class SapSmsException extends Exception {
	
	/**
	 * <p>Konstruktor inicjalizujący podanym komunikatem.</p>
	 * 
	 * @param msg komunikat.
	 */
	public SapSmsException(String msg) {
		super(msg);
	}
	
	/**
	 * Konstruktor inicjalizujący podanym komunikatem oraz wyjątkiem.
	 * 
	 * @param msg komunikat.
	 * @param ex przechwycony wyjątek
	 */
	public SapSmsException(String msg, Exception ex) {
		// Keeps the caught exception as the cause, so its details stay in the stack trace.
		super(msg, ex);
	}
}
