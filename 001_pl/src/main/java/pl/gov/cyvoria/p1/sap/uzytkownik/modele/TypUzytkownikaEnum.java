/*
 * Kinds of user sent with the serialized user; each constant's value equals its own name, and the
 * services write that value as the type.
 */
package pl.gov.cyvoria.p1.sap.uzytkownik.modele;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public enum TypUzytkownikaEnum {

    UZYTKOWNIK_ZEWNETRZNY("UZYTKOWNIK_ZEWNETRZNY"),
    UZYTKOWNIK_IKP("UZYTKOWNIK_IKP");

    private String value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Returns null, not an exception, when no constant's value matches, including for null text.
     */
    public static TypUzytkownikaEnum fromValue(String text) {
        for (TypUzytkownikaEnum b : TypUzytkownikaEnum.values()) {
            if (String.valueOf(b.value).equals(text)) {
                return b;
            }
        }
        return null;
    }

    public boolean equalsValue(String value) {
        return this.value.equals(value);
    }

}
