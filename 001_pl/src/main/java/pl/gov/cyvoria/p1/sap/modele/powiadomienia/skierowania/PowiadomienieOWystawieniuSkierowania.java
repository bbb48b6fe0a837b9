/*
 * Carries the seven values of another notification as a JAXB-mappable bean with the same layout: a
 * root element named after the class, one child element per field, and Lombok-generated accessors,
 * builder and constructors.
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

@XmlRootElement(name = "PowiadomienieOWystawieniuSkierowania")
@XmlAccessorType ( value = XmlAccessType.FIELD )
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class PowiadomienieOWystawieniuSkierowania implements DanePowiadomienia {

    @XmlElement
    private String                 idSkierowania;
    @XmlElement
    private String                 idDepersonalizacjiPacjenta;
    @XmlElement
    private String                 idDepersonalizacjiOpiekuna;
    // A null field is left out of the marshalled XML, because @XmlElement defaults to nillable
    // false, and the same holds for every field here.
    @XmlElement
    private XMLGregorianCalendar   dataWystawienia;
    @XmlElement
    private String                 kluczSkierowania;
    @XmlElement
    private String                 kodPin;
    @XmlElement
    private String                 specjalnoscPlacowki;
}
