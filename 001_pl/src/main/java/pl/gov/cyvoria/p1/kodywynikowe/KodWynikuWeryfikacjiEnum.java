/*
 * Three verification outcome levels, each with a Polish display label returned by getOpis.
 */
package pl.gov.cyvoria.p1.kodywynikowe;

public enum KodWynikuWeryfikacjiEnum {
    POZYTYWNY("Pozytywny"),
    BLAD("Błąd"),
    OSTRZEZENIE("Ostrzeżenie");

    private String opis;

    KodWynikuWeryfikacjiEnum(String opis){
        this.opis = opis;
    }

    public String getOpis() {
        return opis;
    }
}
