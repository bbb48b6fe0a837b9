package pl.gov.cyvoria.p1.sap.generated;

/**
 * Parametr zapytania (typ listy w {@link pl.gov.cyvoria.p1.sap.generated.auth.Authentication}).
 */
public class Pair {
}
