package pl.gov.cyvoria.p1.sap.konwertery;

import org.springframework.stereotype.Service;

import pl.gov.cyvoria.p1.sap.generated.mt.Powiadomienie;
import pl.gov.cyvoria.p1.sap.generated.mt.PowiadomienieBezZalacznika;

@Service
public class PowiadomienieConverter {
    /**
     * The fields are copied one by one, leaving out the attachment. A field added to both models
     * must be copied here, or it is silently lost. A null argument throws NullPointerException.
     */
    public PowiadomienieBezZalacznika konwertujPowiadomienieZZalacznikiemNaPowiadomienieBezZalacznika(Powiadomienie powiadomienie) {
        PowiadomienieBezZalacznika powiadomieniePlusZalacznik = new PowiadomienieBezZalacznika();

        powiadomieniePlusZalacznik.setIdentyfikatorSzablonu(powiadomienie.getIdentyfikatorSzablonu());
        powiadomieniePlusZalacznik.setPriorytet(powiadomienie.getPriorytet());
        powiadomieniePlusZalacznik.setAdresaci(powiadomienie.getAdresaci());
        powiadomieniePlusZalacznik.setAdresaciSpo(powiadomienie.getAdresaciSpo());
        powiadomieniePlusZalacznik.setParametryPowiadomienia(powiadomienie.getParametryPowiadomienia());
        powiadomieniePlusZalacznik.setCzasPowiadomienia(powiadomienie.getCzasPowiadomienia());
        powiadomieniePlusZalacznik.setCzyZawieraDaneOsobowe(powiadomienie.getCzyZawieraDaneOsobowe());
        powiadomieniePlusZalacznik.setCzasPomiedzyPowtorzeniami(powiadomienie.getCzasPomiedzyPowtorzeniami());
        powiadomieniePlusZalacznik.setLiczbaPowtorzenWyslania(powiadomienie.getLiczbaPowtorzenWyslania());

        return powiadomieniePlusZalacznik;
    }
}
