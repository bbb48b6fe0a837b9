/*
 * Checks that a BladMT filled from a BladTechniczny constant marshals through JAXB into a
 * namespaced "blad" element, and that its toString lists the same three fields. The blad helper
 * copies the major code, minor code and message from the constant, and xml marshals the result.
 * xml wraps the object in a JAXBElement so that the marshaller has an element name to write.
 */
package pl.gov.cyvoria.p1.wyjatki.mt.v20170510;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.jupiter.api.Test;

import pl.gov.cyvoria.p1.kodywynikowe.BladTechniczny;

class BladMTTest {

    /**
     * Used both for the wrapping QName and in the expected xmlns text, so the two must stay equal.
     */
    private static final String NS = "http://cyvoria.gov.pl/p1/wyjatki/mt/v20170510";

    private static String xml(BladMT blad) throws Exception {
        StringWriter wynik = new StringWriter();
        JAXBContext.newInstance(BladMT.class).createMarshaller()
                .marshal(new JAXBElement<>(new QName(NS, "blad"), BladMT.class, blad), wynik);
        return wynik.toString();
    }

    private static BladMT blad(BladTechniczny bladTechniczny) {
        BladMT blad = new ObjectFactory().createBladMT();
        blad.setKodBleduMajor(bladTechniczny.getMajor());
        blad.setKodBleduMinor(bladTechniczny.getMinor());
        blad.setOpis(bladTechniczny.getKomunikat());
        return blad;
    }

    @Test
    void bladZapisanyIWypisany() throws Exception {
        BladMT blad = blad(BladTechniczny.BRAK_CERTYFIKATU);

        // endsWith skips whatever the marshaller writes before the element, such as an XML
        // declaration; the second argument prints the actual XML on failure.
        assertTrue(xml(blad).endsWith("<blad xmlns=\"" + NS + "\">"
                + "<kodBleduMajor>urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnienia</kodBleduMajor>"
                + "<kodBleduMinor>urn:cyvoria:p1:erecepta:kodBleduMinor:brakCertyfikatu</kodBleduMinor>"
                + "<opis>Brak certyfikatu przypisanego do konta podmiotu w bazie kont podmiot\u00f3w.</opis></blad>"), xml(blad));
        // toString shows the enum constant names, not the URN text that appears in the XML, and
        // its class prefix is skipped by endsWith.
        assertTrue(blad.toString().endsWith("[kodBleduMajor=URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_UWIERZYTELNIENIA, "
                + "kodBleduMinor=URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_CERTYFIKATU, "
                + "opis=Brak certyfikatu przypisanego do konta podmiotu w bazie kont podmiot\u00f3w.]"), blad.toString());
    }

    @Test
    void bezKoduMinorBrakElementu() throws Exception {
        BladMT blad = blad(BladTechniczny.KONTO_NIEAKTYWNE);

        // For KONTO_NIEAKTYWNE getMinor gives null, and the marshaller then writes no
        // kodBleduMinor element at all.
        assertFalse(xml(blad).contains("kodBleduMinor"), xml(blad));
        // toString still names the null field, marked as default.
        assertTrue(blad.toString().contains(", kodBleduMinor=<null>(default), opis=Status konta inny ni\u017c AKTYWNE.]"),
                blad.toString());
    }
}
