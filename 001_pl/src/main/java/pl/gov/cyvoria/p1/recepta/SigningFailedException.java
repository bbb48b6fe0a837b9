/*
 * Unchecked exception for a failed signing; its message embeds the certificate path and the
 * cause's text, and the cause stays chained.
 */
package pl.gov.cyvoria.p1.recepta;

import static java.lang.String.format;

public class SigningFailedException extends RuntimeException {

    public SigningFailedException(String sciezkaDoCertyfikatu, Throwable cause) {
        super(format("Wystąpił problem z podpisaniem certyfikatem ze ścieżki: '%s' %s", sciezkaDoCertyfikatu, cause), cause);
    }
}
