/*
 * JAXB root element for an external user with three Oid identifiers, serialized through its fields
 * rather than its getters before being Base64-encoded into the outgoing user model.
 */
package pl.gov.cyvoria.p1.sap.uzytkownik.modele;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@AllArgsConstructor
@NoArgsConstructor
public class UzytkownikZewnetrzny {

    @XmlElement
    private Oid identyfikatorPlacowki;

    @XmlElement
    private Oid identyfikatorPodmiotu;

    @XmlElement
    private Oid npwz;
}
