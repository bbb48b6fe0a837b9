package pl.gov.cyvoria.p1.wyjatki.mt.v20170510;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>
 * Java class for BladMT complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="BladMT">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="kodBleduMajor" type="{http://cyvoria.gov.pl/p1/wyjatki/mt/v20170510}KodBleduMajorMT"/>
 *         &lt;element name="kodBleduMinor" type="{http://cyvoria.gov.pl/p1/wyjatki/mt/v20170510}KodBleduMinorMT" minOccurs="0"/>
 *         &lt;element name="opis" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BladMT", propOrder = { "kodBleduMajor", "kodBleduMinor", "opis" })
public class BladMT implements ToString2 {

	// required = true marks the element mandatory only in the schema. Without schema validation a
	// null is marshalled as a missing element.
	@XmlElement(required = true)
	@XmlSchemaType(name = "string")
	protected KodBleduMajorMT kodBleduMajor;
	// The enum is written as the URN text from its XmlEnumValue, not as the constant name.
	@XmlSchemaType(name = "string")
	protected KodBleduMinorMT kodBleduMinor;
	// Optional (minOccurs="0"); a null value produces no element.
	protected String opis;

	/**
	 * Gets the value of the kodBleduMajor property.
	 * 
	 * @return possible object is {@link KodBleduMajorMT }
	 * 
	 */
	public KodBleduMajorMT getKodBleduMajor() {
		return kodBleduMajor;
	}

	/**
	 * Sets the value of the kodBleduMajor property.
	 * 
	 * @param value allowed object is {@link KodBleduMajorMT }
	 * 
	 */
	public void setKodBleduMajor(KodBleduMajorMT value) {
		this.kodBleduMajor = value;
	}

	/**
	 * Gets the value of the kodBleduMinor property.
	 * 
	 * @return possible object is {@link KodBleduMinorMT }
	 * 
	 */
	public KodBleduMinorMT getKodBleduMinor() {
		return kodBleduMinor;
	}

	/**
	 * Sets the value of the kodBleduMinor property.
	 * 
	 * @param value allowed object is {@link KodBleduMinorMT }
	 * 
	 */
	public void setKodBleduMinor(KodBleduMinorMT value) {
		this.kodBleduMinor = value;
	}

	/**
	 * Gets the value of the opis property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOpis() {
		return opis;
	}

	/**
	 * Sets the value of the opis property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOpis(String value) {
		this.opis = value;
	}

	// A null locator marks this object as the root of the printed tree.
	public String toString() {
		ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Start and end markers wrap the fields, so nested objects can be appended to the same buffer.
	public StringBuilder append(ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy2 strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// The last argument of each appendField tells the strategy whether the field is set, so it can
	// show null fields differently from real values.
	public StringBuilder appendFields(ObjectLocator locator, final StringBuilder buffer,
			final ToStringStrategy2 strategy) {
		{
			KodBleduMajorMT theKodBleduMajor;
			theKodBleduMajor = this.getKodBleduMajor();
			strategy.appendField(locator, this, "kodBleduMajor", buffer, theKodBleduMajor,
					(this.kodBleduMajor != null));
		}
		{
			KodBleduMinorMT theKodBleduMinor;
			theKodBleduMinor = this.getKodBleduMinor();
			strategy.appendField(locator, this, "kodBleduMinor", buffer, theKodBleduMinor,
					(this.kodBleduMinor != null));
		}
		{
			String theOpis;
			theOpis = this.getOpis();
			strategy.appendField(locator, this, "opis", buffer, theOpis, (this.opis != null));
		}
		return buffer;
	}

}
