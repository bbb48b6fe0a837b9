/*
 * Carries the fields of a notification payload as a DanePowiadomienia. JAXB maps it to XML by
 * reading the fields directly, with each field as a child element of the
 * PowiadomienieOWystawieniuRecepty root.
 */
package pl.gov.cyvoria.p1.sap.modele.powiadomienia.recepty;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.datatype.XMLGregorianCalendar;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import pl.gov.cyvoria.p1.sap.interfejsy.DanePowiadomienia;
import pl.gov.cyvoria.p1.sap.modele.powiadomienia.Zalacznik;

@XmlRootElement(name = "PowiadomienieOWystawieniuRecepty")
@XmlAccessorType(XmlAccessType.FIELD)
@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PowiadomienieOWystawieniuRecepty implements DanePowiadomienia {
    @XmlElement
    private String identyfikatorPacjenta;
    @XmlElement
    private XMLGregorianCalendar dataWystawienia;
    @XmlElement
    private String kodDostepowy;
    @XmlElement
    private String kluczPakietuRecept;
    @XmlElement
    private String idPakietuRecept;
    @XmlElement
    @Builder.Default
    private List<Zalacznik> zalaczniki = new ArrayList<>();
}
