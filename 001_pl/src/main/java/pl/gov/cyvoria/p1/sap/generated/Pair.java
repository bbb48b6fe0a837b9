package pl.gov.cyvoria.p1.sap.generated;

/**
 * Parametr zapytania: nazwa i wartość.
 */
public class Pair {
    private final String name;
    private final String value;

    public Pair(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
