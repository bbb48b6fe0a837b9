/*
 * Builds an attachment-free notification from a full one by copying nine fields across with their
 * getters and setters. Any field of the source not listed here is dropped. The source is only
 * read, and a new object is returned on each call.
 */
package pl.gov.cyvoria.p1.sap.konwertery;

import org.springframework.stereotype.Service;

import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieBezZalacznika;

@Service
public class PowiadomienieConverter {
    /**
     * A null argument fails with a NullPointerException on the first getter. Any field added to
     * both types must also be copied here, or it is lost in conversion.
     */
    public PowiadomienieBezZalacznika konwertujPowiadomienieZZalacznikiemNaPowiadomienieBezZalacznika(Powiadomienie powiadomienie) {
        PowiadomienieBezZalacznika powiadomienieBezZalacznika = new PowiadomienieBezZalacznika();

        powiadomienieBezZalacznika.setIdentyfikatorSzablonu(powiadomienie.getIdentyfikatorSzablonu());
        powiadomienieBezZalacznika.setPriorytet(powiadomienie.getPriorytet());
        powiadomienieBezZalacznika.setAdresaci(powiadomienie.getAdresaci());
        powiadomienieBezZalacznika.setAdresaciSpo(powiadomienie.getAdresaciSpo());
        powiadomienieBezZalacznika.setParametryPowiadomienia(powiadomienie.getParametryPowiadomienia());
        powiadomienieBezZalacznika.setCzasPowiadomienia(powiadomienie.getCzasPowiadomienia());
        powiadomienieBezZalacznika.setCzyZawieraDaneOsobowe(powiadomienie.getCzyZawieraDaneOsobowe());
        powiadomienieBezZalacznika.setCzasPomiedzyPowtorzeniami(powiadomienie.getCzasPomiedzyPowtorzeniami());
        powiadomienieBezZalacznika.setLiczbaPowtorzenWyslania(powiadomienie.getLiczbaPowtorzenWyslania());

        return powiadomienieBezZalacznika;
    }
}
