/*
 * Maps a transport result to the matching Wynik constant by scanning every constant and comparing
 * major, minor and message ignoring case, returning null when none matches.
 */
package pl.gov.cyvoria.p1.sap.konwertery;

import org.springframework.stereotype.Component;

import pl.gov.cyvoria.p1.kodywynikowe.Wynik;

@Component("sapWynikConverter")
public class WynikConverter {

    public Wynik konwertujModelTransportowyNaKodWynikowy(pl.gov.cyvoria.p1.sap.generated.mt.Wynik wynikMT) {

        for (Wynik wynik : Wynik.values()) {

            if (wynik.getMajorBezPrefiksu().equalsIgnoreCase(wynikMT.getMajor()) && wynik.getMinorBezPrefiksu().equalsIgnoreCase(wynikMT.getMinor()) && wynik.getKomunikat().equalsIgnoreCase(wynikMT.getKomunikat())) {
                return wynik;
            }
        }

        return null;
    }

}
