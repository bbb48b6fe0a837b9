/*
 * Turns a prefixed QR payload string into a COSE message: it strips the prefix, Base45-decodes the
 * text, zlib-inflates the bytes and parses the result. The public readers return either the key id
 * from the protected header or the payload as JSON. Every public call repeats the full decode,
 * because nothing is cached.
 */
package pl.gov.bellano.p1.dgc.utils;

import COSE.CoseException;
import COSE.HeaderKeys;
import COSE.Message;

import com.upokecenter.cbor.CBORObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.zip.InflaterOutputStream;

import nl.minvws.encoding.Base45;

public class DGCUtils {

    public final static String HCERT_PREFIX = "HC1:";
    public final static String PLCERT_PREFIX = "PL1:";

    public static String pobierzKeyId(String data) throws CoseException, IOException {
        Message msg = getMessage(data);

        // wartość atrybutu 4 (kid) pobierana z atrybutów chronionych:
        var kid = msg.getProtectedAttributes().get(HeaderKeys.KID.AsCBOR()).GetByteString();
        // Uses standard Base64 with padding, not the URL-safe alphabet.
        return Base64.getEncoder().encodeToString(kid);
    }

    public static String pobierzDaneCertyfikatu(String data) throws CoseException, IOException {
        Message msg = getMessage(data);
        // The COSE content is itself CBOR, and its JSON form is returned unchanged.
        CBORObject cbor = CBORObject.DecodeFromBytes(msg.GetContent());
        return cbor.ToJSONString();
    }

    private static Message getMessage(String data) throws IOException, CoseException {
        // Both prefixes are four characters, so "HC1:6BF..." becomes "6BF...". Input without a
        // prefix is decoded whole.
        if(data.startsWith(HCERT_PREFIX) || data.startsWith(PLCERT_PREFIX)) data = data.substring(4);
        byte[] dekodowane = dekoduj(data);
        byte[] dekompresowane = dekompresuj(dekodowane);

        return Message.DecodeFromBytes(dekompresowane); // tworzymy obiekt COSE i dekodujemy z CBOR:
    }

    public static byte[] dekoduj(String data) {
        return Base45.getDecoder().decode(data);
    }

    /**
     * InflaterOutputStream uses a default Inflater, so it expects a zlib header. Closing it
     * flushes the last inflated bytes, which is why toByteArray runs after the try block.
     */
    public static byte[] dekompresuj(final byte[] bin) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new ByteArrayInputStream(bin); OutputStream decompressor = new InflaterOutputStream(out)) {
            copy(in, decompressor);
        }
        return out.toByteArray();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }
}
