/*
 * Holds a date and nine text values as one JAXB root element that implements DanePowiadomienia.
 * Field-level access means JAXB reads and writes the private fields directly rather than going
 * through the Lombok getters. Lombok adds accessors, a builder and both constructors, and the
 * no-argument one is what JAXB calls when it creates the object from XML.
 */
package pl.gov.cyvoria.p1.sap.modele.powiadomienia.skierowania;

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

/**
 * The element name is set explicitly, so the XML root stays the same if the class is renamed.
 */
@XmlRootElement(name = "PowiadomienieOAnulowaniuSkierowania")
@XmlAccessorType ( value = XmlAccessType.FIELD )
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PowiadomienieOAnulowaniuSkierowania implements DanePowiadomienia {

    // XMLGregorianCalendar is written in its XML lexical form, so any time zone it holds is kept
    // in the output.
    @XmlElement
    private XMLGregorianCalendar   dataAnulowania;
    // Each XmlElement field becomes a child element named after the field; with FIELD access a
    // field lacking this annotation would still be mapped.
    @XmlElement
    private String                 idSkierowania;
    @XmlElement
    private String                 numerSkierowania;
    @XmlElement
    private String                 trescKomentarza;
    @XmlElement
    private String                 tytulSkierowania;
    @XmlElement
    private String                 specjalnoscPlacowki;
    @XmlElement
    private String                 idDepersonalizacjiPacjenta;
    @XmlElement
    private String                 idDepersonalizacjiOpiekuna;
    @XmlElement
    private String                 pracownikNazwa;
    @XmlElement
    private String                 pracownikExtension;
}
