/*
 * Enum of four plain constants, holding no fields or behaviour of its own.
 */
package pl.gov.cyvoria.p1.saz.kontouzytkownika.invoker.auth;

public enum OAuthFlow {
    accessCode, implicit, password, application
}
