/*
 * Catalogue of technical failures: each constant ties a major code and a minor code from
 * KodBleduMajorMT and KodBleduMinorMT to a fixed Polish message. The three values are set once by
 * the constructor, held in final fields and read back through getters. A caller holding one
 * constant therefore gets the code pair and its text together.
 */
package pl.gov.cyvoria.p1.kodywynikowe;

import pl.gov.cyvoria.p1.wyjatki.mt.v20170510.KodBleduMajorMT;
import pl.gov.cyvoria.p1.wyjatki.mt.v20170510.KodBleduMinorMT;

public enum BladTechniczny {
    /**
     * This constant and the next share the authorization major code and differ only by minor code,
     * so a handler that reads just getMajor cannot tell them apart.
     */
    BRAK_UPRAWNIEN_PODMIOTU (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_AUTORYZACJI,
            KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_UPRAWNIEN_PODMIOTU,
            "Brak uprawnienia podmiotu do wywołania uslugi na podstawie " +
                    "uprawnień przypisanych do konta podmiotu."),
    BRAK_UPRAWNIEN_PRACOWNIKA_MEDYCZNEGO (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_AUTORYZACJI,
            KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_UPRAWNIEN_PRACOWNIKA_MEDYCZNEGO,
            "Brak uprawnienia pracownika medycznego do wywołania usługi na podstawie " +
                    "zadeklarowanej w kontekście wywołania roli biznesowej pracownika medycznego oraz " +
                    "przypisanych uprawnień do danej roli." +
                    "Zadeklarowany w kontekście wywołania identyfikator pracownika medycznego " +
                    "musi być zgodny z zadeklarowaną rolą biznesową."),

    /**
     * BLAD_KONTEKSTU, CERTYFIKAT_NIEWAZNY and BRAK_CERTYFIKATU all use the authentication major
     * code; only the minor code distinguishes them.
     */
    BLAD_KONTEKSTU (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_UWIERZYTELNIENIA,
        KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BLAD_KONTEKSTU,
        "Brak zgodności identyfikatora podmiotu z kontekstu wywołania usługi" +
            " z identyfikatorem podmiotu jako atrybutu konta podmiotu"),
    CERTYFIKAT_NIEWAZNY (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_UWIERZYTELNIENIA,
            KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_CERTYFIKAT_NIEWAZNY,
            "Certyfikat nieważny w zakresie atrybutów certyfikatu pobranych" +
                    " z bazy danych określających status oraz okres ważności certyfikatu (daty od-do)."),
    BRAK_CERTYFIKATU (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_UWIERZYTELNIENIA,
            KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_CERTYFIKATU,
            "Brak certyfikatu przypisanego do konta podmiotu w bazie kont podmiotów."),
    /**
     * This is the only constant built with a null minor code, so getMinor returns null for it and
     * any code that reads the minor must handle null.
     */
    KONTO_NIEAKTYWNE (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_KONTO_ZABLOKOWANE,
        null,
        "Status konta inny niż AKTYWNE."),

    /**
     * This is the only constant that uses the internal-error major code.
     */
    BLAD_ZAPISU (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_WEWNETRZNY,
        KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BLAD_ZAPISU,
        "Brak możliwości zapisania dokumentu."),

    /**
     * This uses the authorization major code, not the account-blocked major code of
     * KONTO_NIEAKTYWNE. The two temporary-block constants differ only in minor code and in whether
     * the message names the entity's account or the user's account.
     */
    KONTO_PODMIOTU_TYMCZASOWO_ZABLOKOWANE (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_AUTORYZACJI,
        KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_KONTO_PODMIOTU_TYMCZASOWO_ZABLOKOWANE,
        "Konto podmiotu zostało tymczasowo zablokowane w związku z wykryciem nadużyć. " +
                        "Konto zostanie odblokowane automatycznie po upływie czasu blokady."),

    KONTO_PRACOWNIKA_MEDYCZNEGO_TYMCZASOWO_ZABLOKOWANE (KodBleduMajorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_AUTORYZACJI,
        KodBleduMinorMT.URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_KONTO_PRACOWNIKA_MEDYCZNEGO_TYMCZASOWO_ZABLOKOWANE,
        "Konto użytkownika zostało tymczasowo zablokowane w związku z wykryciem nadużyć. " +
                        "Konto zostanie odblokowane automatycznie po upływie czasu blokady.")

    ;

    private final KodBleduMajorMT major;
    private final KodBleduMinorMT minor;
    private final String komunikat;

    /**
     * Arguments are stored unchecked, which is how KONTO_NIEAKTYWNE carries a null minor.
     */
    BladTechniczny(KodBleduMajorMT major, KodBleduMinorMT minor, String komunikat) {
        this.major = major;
        this.minor = minor;
        this.komunikat = komunikat;
    }

    public KodBleduMajorMT getMajor() {
        return major;
    }

    /**
     * Returns null for KONTO_NIEAKTYWNE and non-null for every other constant.
     */
    public KodBleduMinorMT getMinor() {
        return minor;
    }

    public String getKomunikat() {
        return komunikat;
    }
}
