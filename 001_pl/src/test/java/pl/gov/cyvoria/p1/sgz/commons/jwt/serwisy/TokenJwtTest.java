package pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Map;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jws;
import io.jsonwebtoken.Jwts;

class TokenJwtTest {

    private static final String HASLO = "haslo";

    @TempDir
    static Path katalog;

    private static KeyPairGenerator generator;
    private static KeyPair para;
    private static String magazyn;
    private static String pem;

    private final PobranieKluczyService pobranieKluczy = new PobranieKluczyService();
    private final GenerowanieTokenaJwtService generowanie = new GenerowanieTokenaJwtService(pobranieKluczy);
    private final WeryfikacjaSygnaturyService weryfikacja = new WeryfikacjaSygnaturyService(pobranieKluczy);

    /** A PKCS12 key store with an RSA key under "jwt" and its public key as PEM. */
    @BeforeAll
    static void klucze() throws Exception {
        generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        para = generator.generateKeyPair();
        X500Name nazwa = new X500Name("CN=Test JWT");
        Certificate certyfikat = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(nazwa,
                BigInteger.ONE, new Date(), new Date(System.currentTimeMillis() + 86_400_000L), nazwa, para.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(para.getPrivate())));
        KeyStore kontener = KeyStore.getInstance("PKCS12");
        kontener.load(null, null);
        kontener.setKeyEntry("jwt", para.getPrivate(), HASLO.toCharArray(), new Certificate[] { certyfikat });
        magazyn = katalog.resolve("jwt.p12").toString();
        try (OutputStream wyjscie = Files.newOutputStream(Path.of(magazyn))) {
            kontener.store(wyjscie, HASLO.toCharArray());
        }
        pem = katalog.resolve("jwt.pem").toString();
        try (JcaPEMWriter pisarz = new JcaPEMWriter(Files.newBufferedWriter(Path.of(pem)))) {
            pisarz.writeObject(para.getPublic());
        }
    }

    @Test
    void tokenZKontenera() {
        String token = generowanie.stworzTokenJwt("jwt", HASLO, magazyn, Map.of("sub", "pacjent", "iss", "test"));

        assertTrue(weryfikacja.weryfikujSygnature(token, pem));
        Jws<Claims> jws = Jwts.parserBuilder().setSigningKey(para.getPublic()).build().parseClaimsJws(token);
        assertEquals("RS256", jws.getHeader().getAlgorithm());
        assertEquals("JWT", jws.getHeader().getType());
        assertEquals("pacjent", jws.getBody().getSubject());
        assertEquals("test", jws.getBody().getIssuer());
    }

    @Test
    void tokenZKluczaPrywatnegoObcyKluczIPrzeterminowany() throws Exception {
        assertTrue(weryfikacja.weryfikujSygnature(generowanie.stworzTokenJwt(para.getPrivate(), Map.of("sub", "pacjent")), pem));

        String obcy = generowanie.stworzTokenJwt(generator.generateKeyPair().getPrivate(), Map.of("sub", "pacjent"));
        assertFalse(weryfikacja.weryfikujSygnature(obcy, pem));

        // "exp" goes in as a string of seconds; the parser still reads and checks it.
        long teraz = System.currentTimeMillis() / 1000;
        String wazny = generowanie.stworzTokenJwt(para.getPrivate(), Map.of("exp", String.valueOf(teraz + 3600)));
        assertTrue(weryfikacja.weryfikujSygnature(wazny, pem));
        String przeterminowany = generowanie.stworzTokenJwt(para.getPrivate(), Map.of("exp", String.valueOf(teraz - 60)));
        assertFalse(weryfikacja.weryfikujSygnature(przeterminowany, pem));
    }
}
