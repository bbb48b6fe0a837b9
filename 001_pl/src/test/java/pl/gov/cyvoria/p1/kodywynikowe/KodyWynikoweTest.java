package pl.gov.cyvoria.p1.kodywynikowe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class KodyWynikoweTest {

    @Test
    void kodyWynikuZPrefiksami() {
        assertEquals("urn:cyvoria:p1:kod:major:BladOdczytu", Wynik.BRAK_DANYCH.getMajor());
        assertEquals("urn:cyvoria:p1:kod:minor:BrakDanych", Wynik.BRAK_DANYCH.getMinor());
        assertEquals("BladOdczytu.BrakDanych", Wynik.BRAK_DANYCH.getMajorBezPrefiksuKropkaMinorBezPrefiksu());
        assertEquals("BladAutoryzacjiWniosku.", Wynik.BLAD_AUTORYZACJI_WNIOSKU.getMajorBezPrefiksuKropkaMinorBezPrefiksu());
        // An empty or a null minor gives "", never a bare prefix.
        assertEquals("", Wynik.SUKCES.getMinor());
        assertEquals("", Wynik.BLAD_AUTORYZACJI_WNIOSKU.getMinor());
    }

    @Test
    void formatujKomunikat() {
        assertEquals("Przekroczony max. rozmiar pliku, kt\u00f3ry  wynosi 5 MB",
                Wynik.PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY.formatujKomunikat("5 MB"));
        assertEquals("Brak danych.", Wynik.BRAK_DANYCH.formatujKomunikat("pominiety", 2));

        IllegalArgumentException bezArgumentu = assertThrows(IllegalArgumentException.class,
                () -> Wynik.PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY.formatujKomunikat());
        assertEquals("Podano niepoprawna liczba parametrow [0]. Komunikat zawiera [1] parametrow.", bezArgumentu.getMessage());
        assertThrows(IllegalArgumentException.class, () -> Wynik.PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY.formatujKomunikat("5", "MB"));
    }

    @Test
    void bladPrzedOstrzezeniemPrzedPozytywnym() {
        WynikWeryfikacjiZbioruRegul zbior = new WynikWeryfikacjiZbioruRegul("ZR-1");
        assertEquals(KodWynikuWeryfikacjiEnum.POZYTYWNY, zbior.getKodWynikuWeryfikacjiEnum());

        zbior.dodajBlad(new WynikWeryfikacjiReguly("R1", MiejsceWystapieniaBleduEnum.PESEL, null, KodWynikuWeryfikacjiEnum.OSTRZEZENIE));
        zbior.dodajBlad(new WynikWeryfikacjiReguly("R2", null, null, KodWynikuWeryfikacjiEnum.POZYTYWNY));
        assertEquals(KodWynikuWeryfikacjiEnum.OSTRZEZENIE, zbior.getKodWynikuWeryfikacjiEnum());

        zbior.dodajBlad(new WynikWeryfikacjiReguly("R3", MiejsceWystapieniaBleduEnum.NR_PWZF, "Brak", KodWynikuWeryfikacjiEnum.BLAD));
        zbior.dodajBlad(new WynikWeryfikacjiReguly("R4", null, null, KodWynikuWeryfikacjiEnum.OSTRZEZENIE));
        assertEquals(KodWynikuWeryfikacjiEnum.BLAD, zbior.getKodWynikuWeryfikacjiEnum());
    }
}
