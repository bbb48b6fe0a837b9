package pl.gov.bellano.p1.dgc.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.upokecenter.cbor.CBORObject;

import COSE.AlgorithmID;
import COSE.Attribute;
import COSE.HeaderKeys;
import COSE.OneKey;
import COSE.Sign1Message;
import nl.minvws.encoding.Base45;

class DGCUtilsTest {

    private static final String KID_BASE64 = "AQIDBAUGBwg=";
    private static final String DANE_JSON = "{\"1\":\"PL\",\"-260\":{\"1\":{\"dob\":\"1980-01-01\",\"nam\":{\"fn\":\"Kowalski\"}}}}";

    private static String base45;

    /** A COSE Sign1 with a protected kid over a CBOR payload, zlib-deflated, Base45, no prefix. */
    @BeforeAll
    static void zakoduj() throws Exception {
        CBORObject dane = CBORObject.NewMap().Add(1, "PL").Add(-260, CBORObject.NewMap().Add(1,
                CBORObject.NewMap().Add("dob", "1980-01-01").Add("nam", CBORObject.NewMap().Add("fn", "Kowalski"))));
        Sign1Message wiadomosc = new Sign1Message();
        wiadomosc.addAttribute(HeaderKeys.Algorithm, AlgorithmID.ECDSA_256.AsCBOR(), Attribute.PROTECTED);
        wiadomosc.addAttribute(HeaderKeys.KID, CBORObject.FromObject(new byte[] { 1, 2, 3, 4, 5, 6, 7, 8 }), Attribute.PROTECTED);
        wiadomosc.SetContent(dane.EncodeToBytes());
        wiadomosc.sign(OneKey.generateKey(AlgorithmID.ECDSA_256));
        ByteArrayOutputStream skompresowane = new ByteArrayOutputStream();
        try (DeflaterOutputStream zlib = new DeflaterOutputStream(skompresowane)) {
            zlib.write(wiadomosc.EncodeToBytes());
        }
        base45 = Base45.getEncoder().encodeToString(skompresowane.toByteArray());
    }

    @Test
    void kluczIDaneCertyfikatuHc1IPl1() throws Exception {
        for (String certyfikat : List.of(DGCUtils.HCERT_PREFIX + base45, DGCUtils.PLCERT_PREFIX + base45)) {
            assertEquals(KID_BASE64, DGCUtils.pobierzKeyId(certyfikat));
            assertEquals(new ObjectMapper().readTree(DANE_JSON),
                    new ObjectMapper().readTree(DGCUtils.pobierzDaneCertyfikatu(certyfikat)));
        }
    }

    @Test
    void napisBezPrefiksuDekodowanyJakJest() throws Exception {
        assertEquals(KID_BASE64, DGCUtils.pobierzKeyId(base45));
        // The prefix check is case-sensitive: "hc1:" stays in the data, and Base45 has no lower case.
        assertThrows(IllegalArgumentException.class, () -> DGCUtils.pobierzKeyId("hc1:" + base45));
    }
}
