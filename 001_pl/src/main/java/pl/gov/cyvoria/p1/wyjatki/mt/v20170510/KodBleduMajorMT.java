/*
 * Maps each major error code between its URN text in XML and a Java constant. JAXB reads and
 * writes the @XmlEnumValue strings, while value(), fromValue and enumValue do the same conversion
 * by hand from the constructor argument. BladMT carries one of these constants as its required
 * kodBleduMajor element. The order of the constants has no effect on lookup, because fromValue
 * compares strings rather than positions.
 */
package pl.gov.cyvoria.p1.wyjatki.mt.v20170510;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.EnumValue;

/**
 * <p>
 * Java class for KodBleduMajorMT.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="KodBleduMajorMT">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:bladPodpisuKomunikatu"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:kontoZablokowane"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:niepoprawnyKomunikat"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnienia"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:bladAutoryzacji"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:bladWewnetrzny"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:bladPodpisuKomunikatuWSS"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnieniaWSS"/>
 *     &lt;enumeration value="urn:cyvoria:p1:erecepta:kodBleduMajor:przekroczonyCzas"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "KodBleduMajorMT")
@XmlEnum
public enum KodBleduMajorMT implements EnumValue<String> {

	/**
	 * The annotation string and the constructor argument must be identical text: JAXB uses the
	 * annotation, while value() and fromValue use the argument, so a mismatch would make the two
	 * conversion paths disagree.
	 */
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:bladPodpisuKomunikatu")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_PODPISU_KOMUNIKATU("urn:cyvoria:p1:erecepta:kodBleduMajor:bladPodpisuKomunikatu"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:kontoZablokowane")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_KONTO_ZABLOKOWANE("urn:cyvoria:p1:erecepta:kodBleduMajor:kontoZablokowane"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:niepoprawnyKomunikat")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_NIEPOPRAWNY_KOMUNIKAT("urn:cyvoria:p1:erecepta:kodBleduMajor:niepoprawnyKomunikat"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnienia")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_UWIERZYTELNIENIA("urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnienia"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:bladAutoryzacji")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_AUTORYZACJI("urn:cyvoria:p1:erecepta:kodBleduMajor:bladAutoryzacji"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:bladWewnetrzny")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_WEWNETRZNY("urn:cyvoria:p1:erecepta:kodBleduMajor:bladWewnetrzny"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:bladPodpisuKomunikatuWSS")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_PODPISU_KOMUNIKATU_WSS("urn:cyvoria:p1:erecepta:kodBleduMajor:bladPodpisuKomunikatuWSS"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnieniaWSS")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_BLAD_UWIERZYTELNIENIA_WSS("urn:cyvoria:p1:erecepta:kodBleduMajor:bladUwierzytelnieniaWSS"),
	@XmlEnumValue("urn:cyvoria:p1:erecepta:kodBleduMajor:przekroczonyCzas")
	URN_CYVORIA_P_1_ERECEPTA_KOD_BLEDU_MAJOR_PRZEKROCZONY_CZAS("urn:cyvoria:p1:erecepta:kodBleduMajor:przekroczonyCzas");
	/**
	 * Set once per constant by the constructor, and the only thing fromValue compares against.
	 */
	private final String value;

	KodBleduMajorMT(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans all nine constants and matches exactly and case-sensitively with String.equals. For
	 * example, "urn:cyvoria:p1:erecepta:kodBleduMajor:kontoZablokowane" returns the second
	 * constant. A null argument matches none, because equals(null) is false, so it ends in the
	 * exception below.
	 */
	public static KodBleduMajorMT fromValue(String v) {
		for (KodBleduMajorMT c : KodBleduMajorMT.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Text that matches no constant throws, with that text as the message, rather than
		// returning null.
		throw new IllegalArgumentException(v);
	}

	/**
	 * Required by the jaxb2-commons EnumValue interface and returns the same URN as value().
	 */
	@Override
	public String enumValue() {
		return value();
	}

}
