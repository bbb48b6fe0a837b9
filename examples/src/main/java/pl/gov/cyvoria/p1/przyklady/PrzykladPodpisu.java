package pl.gov.cyvoria.p1.przyklady;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import p1.gov.cyvoria.p1.zm.ResourceMimeTypeEnum;
import pl.gov.cyvoria.p1.recepta.PodpisKwalifikowany;

/**
 * Przyklad biblioteki 002_p1: podpisuje plik wskazanym rodzajem podpisu i wypisuje wynik.
 *
 * <pre>
 * PrzykladPodpisu plik BES [metoda]     podpis calego dokumentu; metoda PodpisKwalifikowany
 *                                       z wlasnym certyfikatem, domyslnie podpiszDokument
 * PrzykladPodpisu plik CZESC            podpis wezla //ClinicalDocument/recordTarget
 * PrzykladPodpisu plik T                XAdES-T ze znacznikiem czasu
 * PrzykladPodpisu plik XMLDSIG          XMLDSig kluczem "test" z kargulKeystore.jks
 * PrzykladPodpisu plik DOWOLNY p12 haslo  podpis certyfikatem pkcs12 z pliku
 * PrzykladPodpisu plik ROZLACZNY token [XML|JSON [magazyn haslo]]
 *                                       podpis rozlaczny zasobow o adresach z pliku (jeden
 *                                       w wierszu); bez magazynu klucz z ACC_ZaufanyPodmiotLeczniczy.jks
 * </pre>
 */
public class PrzykladPodpisu {

    public static void main(String[] args) throws Exception {
        String tresc = Files.readString(Path.of(args[0]), StandardCharsets.UTF_8);
        String wynik;
        switch (args[1].toUpperCase()) {
            case "BES":
                String metoda = args.length > 2 ? args[2] : "podpiszDokument";
                wynik = (String) PodpisKwalifikowany.class.getMethod(metoda, String.class).invoke(null, tresc);
                break;
            case "CZESC":
                wynik = PodpisKwalifikowany.podpiszCzescDokumentu(tresc);
                break;
            case "T":
                wynik = PodpisKwalifikowany.podpiszDokumentXadesT(tresc);
                break;
            case "XMLDSIG":
                wynik = PodpisKwalifikowany.podpiszDokumentZgodnieZXmldsig(tresc);
                break;
            case "DOWOLNY":
                wynik = PodpisKwalifikowany.podpiszDokumentDowolnymCertyfikatem(tresc, args[2], args[3]);
                break;
            case "ROZLACZNY":
                List<String> referencje = tresc.lines().map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
                boolean zPliku = args.length > 4;
                String magazyn = zPliku ? args[4] : "/ACC_ZaufanyPodmiotLeczniczy.jks";
                String haslo = zPliku ? args[5] : "1234567890";
                wynik = args.length > 3
                        ? PodpisKwalifikowany.podpisRozlacznyXades(referencje, magazyn, haslo, zPliku, args[2], ResourceMimeTypeEnum.forName(args[3]))
                        : PodpisKwalifikowany.podpisRozlacznyXades(referencje, magazyn, haslo, zPliku, args[2]);
                break;
            default:
                throw new IllegalArgumentException("Nieznany rodzaj podpisu: " + args[1]);
        }
        System.out.println(wynik);
    }
}
