/*
 * Maps each minor error code between its URN text in XML and a Java constant. JAXB uses the
 * @XmlEnumValue strings, while value(), fromValue and enumValue convert with the string stored by
 * the constructor. BladMT holds one of these in kodBleduMinor, which, unlike the major code, is
 * not marked required and may stay null. Lookup depends only on string equality, not on the order
 * of the eight constants.
 */
package pl.gov.cyvoria.p1.wyjatki.mt.v20170510;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.EnumValue;

/**
 * <p>
 * Java class for KodBleduMinorMT.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="KodBleduMinorMT">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:certyfikatNiewazny"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:brakCertyfikatu"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:bladKontekstu"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:brakUprawnienPodmiotu"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:brakUprawnienPracownikaMedycznego"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:bladZapisu"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:kontoPodmiotuTymczasowoZablokowane"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMinor:kontoPracownikaMedycznegoTymczasowoZablokowane"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "KodBleduMinorMT")
@XmlEnum
public enum KodBleduMinorMT implements EnumValue<String> {

	/**
	 * Keep the annotation text and the constructor argument equal, or JAXB binding and fromValue
	 * would map the same URN differently.
	 */
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:certyfikatNiewazny")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_CERTYFIKAT_NIEWAZNY("urn:cyvoria:p1:erecepta:kodBleduMinor:certyfikatNiewazny"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:brakCertyfikatu")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_CERTYFIKATU("urn:cyvoria:p1:erecepta:kodBleduMinor:brakCertyfikatu"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:bladKontekstu")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BLAD_KONTEKSTU("urn:cyvoria:p1:erecepta:kodBleduMinor:bladKontekstu"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:brakUprawnienPodmiotu")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_UPRAWNIEN_PODMIOTU("urn:cyvoria:p1:erecepta:kodBleduMinor:brakUprawnienPodmiotu"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:brakUprawnienPracownikaMedycznego")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BRAK_UPRAWNIEN_PRACOWNIKA_MEDYCZNEGO("urn:cyvoria:p1:erecepta:kodBleduMinor:brakUprawnienPracownikaMedycznego"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:bladZapisu")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_BLAD_ZAPISU("urn:cyvoria:p1:erecepta:kodBleduMinor:bladZapisu"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:kontoPodmiotuTymczasowoZablokowane")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_KONTO_PODMIOTU_TYMCZASOWO_ZABLOKOWANE("urn:cyvoria:p1:erecepta:kodBleduMinor:kontoPodmiotuTymczasowoZablokowane"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMinor:kontoPracownikaMedycznegoTymczasowoZablokowane")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MINOR_KONTO_PRACOWNIKA_MEDYCZNEGO_TYMCZASOWO_ZABLOKOWANE("urn:cyvoria:p1:erecepta:kodBleduMinor:kontoPracownikaMedycznegoTymczasowoZablokowane");
	/**
	 * Assigned once in the constructor and compared by fromValue.
	 */
	private final String value;

	KodBleduMinorMT(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans all eight constants with exact, case-sensitive equals. For example,
	 * "urn:cyvoria:p1:erecepta:kodBleduMinor:bladZapisu" returns the sixth constant. Null or
	 * differently cased text matches nothing and reaches the exception.
	 */
	public static KodBleduMinorMT fromValue(String v) {
		for (KodBleduMinorMT c : KodBleduMinorMT.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Unknown text is reported by an exception carrying the input, never by a null result.
		throw new IllegalArgumentException(v);
	}

	/**
	 * Fulfils the EnumValue contract by returning the same URN as value().
	 */
	@Override
	public String enumValue() {
		return value();
	}

}
