package pl.gov.cyvoria.p1.sap.uzytkownik;

import pl.gov.cyvoria.p1.sap.uzytkownik.modele.TypUzytkownikaEnum;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.UzytkownikIkp;
import pl.gov.cyvoria.p1.sap.uzytkownik.modele.UzytkownikZewnetrzny;

/**
 * Each public overload fixes both the type tag and the JAXB class, so the tag sent always matches
 * the kind of user that was serialized.
 */
public abstract class AbstractTworzenieUzytkownikaService<U> {

    public U stworzUzytkownika(UzytkownikIkp uzytkownik) {
        return stworzUzytkownika(uzytkownik, TypUzytkownikaEnum.UZYTKOWNIK_IKP, UzytkownikIkp.class);
    }

    public U stworzUzytkownika(UzytkownikZewnetrzny uzytkownik) {
        return stworzUzytkownika(uzytkownik, TypUzytkownikaEnum.UZYTKOWNIK_ZEWNETRZNY, UzytkownikZewnetrzny.class);
    }

    // Builds the target user object from the given user serialized to XML as the given class.
    protected abstract <T> U stworzUzytkownika(final T uzytkownik, final TypUzytkownikaEnum typUzytkownika, Class<T> clazz);
}
