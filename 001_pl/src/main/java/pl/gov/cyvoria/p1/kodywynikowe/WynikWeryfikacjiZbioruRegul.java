/*
 * Collects the per-rule results for one identified rule set and reduces them to one outcome.
 * dodajBlad appends results in insertion order, and getKodWynikuWeryfikacjiEnum scans the list to
 * report the most severe level present.
 */
package pl.gov.cyvoria.p1.kodywynikowe;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class WynikWeryfikacjiZbioruRegul {

    private List<WynikWeryfikacjiReguly> wynikiWeryfikacjiRegul = new LinkedList<>();
    private String identyfikatorZbioruRegul;

    public WynikWeryfikacjiZbioruRegul(String identyfikatorZbioruRegul) {
        this.identyfikatorZbioruRegul = identyfikatorZbioruRegul;
    }

    /**
     * Despite the name, this accepts results of any level, including warnings and positive ones.
     */
    public void dodajBlad(WynikWeryfikacjiReguly wynikWeryfikacjiReguly) {
        wynikiWeryfikacjiRegul.add(wynikWeryfikacjiReguly);
    }

    /**
     * Severity order is BLAD, then OSTRZEZENIE, then POZYTYWNY. One warning plus one error yields
     * BLAD, and an empty list yields POZYTYWNY. Entries with a null level are ignored.
     */
    public KodWynikuWeryfikacjiEnum getKodWynikuWeryfikacjiEnum() {

        Optional<WynikWeryfikacjiReguly> pierwszyBlad = wynikiWeryfikacjiRegul.stream().filter(w -> w.getKodWynikuWeryfikacjiEnum() == KodWynikuWeryfikacjiEnum.BLAD).findFirst();

        if (pierwszyBlad.isPresent()) {
            return KodWynikuWeryfikacjiEnum.BLAD;
        }

        Optional<WynikWeryfikacjiReguly> pierwszeOstrzezenie = wynikiWeryfikacjiRegul.stream().filter(w -> w.getKodWynikuWeryfikacjiEnum() == KodWynikuWeryfikacjiEnum.OSTRZEZENIE).findFirst();

        if (pierwszeOstrzezenie.isPresent()) {
            return KodWynikuWeryfikacjiEnum.OSTRZEZENIE;
        }

        return KodWynikuWeryfikacjiEnum.POZYTYWNY;
    }

    /**
     * Returns the internal list itself, so changes made through it alter what
     * getKodWynikuWeryfikacjiEnum reports.
     */
    public List<WynikWeryfikacjiReguly> getWynikiWeryfikacjiRegul() {
        return wynikiWeryfikacjiRegul;
    }

    public String getIdentyfikatorZbioruRegul() {
        return identyfikatorZbioruRegul;
    }
}
