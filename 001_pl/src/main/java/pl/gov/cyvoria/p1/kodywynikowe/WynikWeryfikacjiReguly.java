/*
 * Outcome of checking a single rule: rule code, location in the document, problem text and result
 * level. Values are set only in the constructor and exposed through getters, with no setters.
 * equals and hashCode both use all four fields, so in a HashSet two results with identical
 * contents collapse into one entry.
 */
package pl.gov.cyvoria.p1.kodywynikowe;

public class WynikWeryfikacjiReguly {

    private String kodReguly;
    private MiejsceWystapieniaBleduEnum miejsceWystapieniaBledu;
    private String opisProblemu;
    private KodWynikuWeryfikacjiEnum kodWynikuWeryfikacjiEnum;

    /**
     * Any argument may be null; equals and hashCode treat null fields explicitly.
     */
    public WynikWeryfikacjiReguly(String kodReguly, MiejsceWystapieniaBleduEnum miejsceWystapieniaBledu, String opisProblemu, KodWynikuWeryfikacjiEnum kodWynikuWeryfikacjiEnum) {
        this.kodReguly = kodReguly;
        this.miejsceWystapieniaBledu = miejsceWystapieniaBledu;
        this.opisProblemu = opisProblemu;
        this.kodWynikuWeryfikacjiEnum = kodWynikuWeryfikacjiEnum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used instead of instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        WynikWeryfikacjiReguly that = (WynikWeryfikacjiReguly) o;

        // Null-safe comparison: two null rule codes count as equal, while null against a value
        // does not.
        if (kodReguly != null ? !kodReguly.equals(that.kodReguly) : that.kodReguly != null) return false;
        if (miejsceWystapieniaBledu != null ? !miejsceWystapieniaBledu.equals(that.miejsceWystapieniaBledu) : that.miejsceWystapieniaBledu != null)
            return false;
        if (opisProblemu != null ? !opisProblemu.equals(that.opisProblemu) : that.opisProblemu != null) return false;
        // The level is compared by identity, which is correct for enum constants and also matches
        // two nulls.
        return kodWynikuWeryfikacjiEnum == that.kodWynikuWeryfikacjiEnum;

    }

    @Override
    public int hashCode() {
        // The result is built from the same four fields as equals, with 31 as the multiplier and 0
        // for any null field. For example, all-null fields give 0.
        int result = kodReguly != null ? kodReguly.hashCode() : 0;
        result = 31 * result + (miejsceWystapieniaBledu != null ? miejsceWystapieniaBledu.hashCode() : 0);
        result = 31 * result + (opisProblemu != null ? opisProblemu.hashCode() : 0);
        result = 31 * result + (kodWynikuWeryfikacjiEnum != null ? kodWynikuWeryfikacjiEnum.hashCode() : 0);
        return result;
    }

    public String getKodReguly() {
        return kodReguly;
    }

    public MiejsceWystapieniaBleduEnum getMiejsceWystapieniaBledu() {
        return miejsceWystapieniaBledu;
    }

    public String getOpisProblemu() {
        return opisProblemu;
    }

    public KodWynikuWeryfikacjiEnum getKodWynikuWeryfikacjiEnum() {
        return kodWynikuWeryfikacjiEnum;
    }
}
