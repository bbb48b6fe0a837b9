/**
 * Binds this package's JAXB types to one namespace with qualified elements.
 */
@XmlSchema(namespace = "http://cyvoria.gov.pl/p1/wyjatki/mt/v20170510", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.cyvoria.p1.wyjatki.mt.v20170510;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
