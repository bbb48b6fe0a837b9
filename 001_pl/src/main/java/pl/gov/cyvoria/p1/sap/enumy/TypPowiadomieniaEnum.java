/*
 * Lists the notification types: each constant pairs a text identifier with a PuleJAXB instance
 * built for that type's model class. Each PuleJAXB is created once when the enum is initialized
 * and is shared by every use of that constant. Lombok generates the all-arguments constructor and
 * the getters.
 */
package pl.gov.cyvoria.p1.sap.enumy;

import lombok.AllArgsConstructor;
import lombok.Getter;

import pl.gov.cyvoria.p1.sap.modele.powiadomienia.recepty.PowiadomienieOWystawieniuRecepty;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOAnulowaniuSkierowania;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOOdmowiePrzyjeciaSkierowania;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOPrzekazaniuInformacjiOBrakach;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieORezygnacjiRealizacjiSkierowania;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania.PowiadomienieOWystawieniuSkierowania;
import pl.gov.cyvoria.p1.sap.utils.PuleJAXB;

@AllArgsConstructor
@Getter
public enum TypPowiadomieniaEnum {
    /**
     * Each identifier is the constant's name in lower case, so the two stay in step when constants
     * are added.
     */
    WYSTAWIENIE_RECEPTY("wystawienie_recepty", new PuleJAXB<>(PowiadomienieOWystawieniuRecepty.class)),
    WYSTAWIENIE_SKIEROWANIA("wystawienie_skierowania", new PuleJAXB<>(PowiadomienieOWystawieniuSkierowania.class)),
    ODMOWA_PRZYJECIA_SKIEROWANIA("odmowa_przyjecia_skierowania", new PuleJAXB<>(PowiadomienieOOdmowiePrzyjeciaSkierowania.class)),
    ANULOWANIE_SKIEROWANIA("anulowanie_skierowania", new PuleJAXB<>(PowiadomienieOAnulowaniuSkierowania.class)),
    PRZEKAZANIE_INFORMACJI_O_BRAKACH("przekazanie_informacji_o_brakach", new PuleJAXB<>(PowiadomienieOPrzekazaniuInformacjiOBrakach.class)),
    REZYGNACJA_REALIZACJI_SKIEROWANIA("rezygnacja_realizacji_skierowania", new PuleJAXB<>(PowiadomienieORezygnacjiRealizacjiSkierowania.class));

    private final String identyfikatorTypuPowiadomienia;
    /**
     * Declared without a type argument, so getPuleJAXB returns a raw type and the model class is
     * not carried in the field's type.
     */
    private final PuleJAXB puleJAXB;
}
