/*
 * Names the place in a submitted application where a verification problem was found. Each constant
 * carries the Polish field label returned by getNazwaPola, and WynikWeryfikacjiReguly stores one
 * of them as its location.
 */
package pl.gov.cyvoria.p1.kodywynikowe;

public enum MiejsceWystapieniaBleduEnum {

    NAZWA_APTEKI ("Nazwa apteki"),
    IDENTYFIKATOR ("Identyfikator"),
    NR_PWZF ("Nr PWZF"),
    PESEL ("PESEL"),
    ADRES_EMAIL ("Adres e-mail"),
    /**
     * These attachment constants have labels that read as the form's "attach …" instructions, not
     * as plain field names.
     */
    CSR_WSS ("Załącz żądanie wygenerowania certyfikatu WS-Security"),
    CSR_TLS ("Załącz żądanie wygenerowania certyfikatu TLS"),
    CERTYFIKAT_WSS ("Załącz plik certyfikatu WS-Security"),
    /**
     * PODPIS is labelled as the whole document, so a signature problem is reported against the
     * document as a whole rather than one field.
     */
    PODPIS ("Cały dokument"),
    /**
     * CERTYFIKATY covers both certificate requests and the WS-Security certificate when a problem
     * spans them together.
     */
    CERTYFIKATY ("Żądania wygenerowania certyfikatów i certyfikat WS-Security"),


    DATA_ZAPISANIA_WNIOSKU ("Data zapisania wniosku"),
    NAZWA_PODMIOTU_LECZNICZEGO ("Nazwa podmiotu leczniczego"),
    GRUPA_ZAWODOWA_KIEROWNIKA_APTEKI ("Grupa zawodowa kierownika apteki"),
    ZGODA_NA_PRZETWARZANIE_DANYCH_OSOBOWYCH ("Zgoda na przetwarzanie danych osobowych"),
    AKCEPTACJA_REGULAMINU_P1 ("Akceptacja regulaminu P1"),
    IMIE_ADMINISTRATORA_DANYCH_SYSTEMU ("Imie administratora danych systemu"),
    NAZWISKO_ADMINISTRATORA_DANYCH_SYSTEMU ("Nazwisko administratora danych systemu"),
    TYP_DOKUMENTU_ADMINISTRATORA_DANYCH_SYSTEMU ("Typ dokumentu administratora danych systemu"),
    KRAJ_ADMINISTRATORA_DANYCH_SYSTEMU ("Kraj wydania dokumentu administratora danych systemu"),
    NUMER_ADMINISTRATORA_DANYCH_SYSTEMU ("Numer dokumentu administratora danych systemu"),
    PESEL_ADMINISTRATORA_DANYCH_SYSTEMU ("PESEL Administratora danych systemu"),

    /**
     * This is used for document-level verification failures that no single field explains.
     */
    BLAD_WERYFIKACJI_DOKUMENTU("Błąd weryfikacji dokumentu");

    /**
     * The field is not final, but it has no setter, so the label is fixed at construction.
     */
    private String nazwaPola;

    MiejsceWystapieniaBleduEnum(String nazwaPola) {
        this.nazwaPola = nazwaPola;
    }

    public String getNazwaPola() {
        return nazwaPola;
    }
}
