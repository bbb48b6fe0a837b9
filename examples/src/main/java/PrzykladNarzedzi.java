/*
 * Builds every input the library tools need and runs one demonstration after another, printing
 * each result. dgc signs a small CBOR payload with a fresh EC key as a COSE Sign1 message,
 * deflates it, Base45-encodes it and hands it to DGCUtils under two prefixes. mongo starts an
 * in-memory MongoDB server, writes one document and calls MongoUtils.polaczZMongo for an existing
 * and a missing database. jwt writes a PKCS12 keystore and a PEM public key into the temporary
 * directory, then signs and verifies tokens. kodyWynikowe prints result codes, bladMT marshals an
 * error object to XML, and zasobZm fetches a resource from a local HTTP server.
 */
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoDatabase;
import com.sun.net.httpserver.HttpServer;
import com.upokecenter.cbor.CBORObject;

import COSE.AlgorithmID;
import COSE.Attribute;
import COSE.HeaderKeys;
import COSE.OneKey;
import COSE.Sign1Message;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import nl.minvws.encoding.Base45;
import p1.gov.cyvoria.p1.zm.HttpClient;
import p1.gov.cyvoria.p1.zm.ResourceMimeTypeEnum;
import pl.gov.bellano.p1.dgc.utils.DGCUtils;
import pl.gov.cyvoria.p1.kodywynikowe.BladTechniczny;
import pl.gov.cyvoria.p1.kodywynikowe.KodWynikuWeryfikacjiEnum;
import pl.gov.cyvoria.p1.kodywynikowe.Wynik;
import pl.gov.cyvoria.p1.kodywynikowe.WynikWeryfikacjiReguly;
import pl.gov.cyvoria.p1.kodywynikowe.WynikWeryfikacjiZbioruRegul;
import pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy.GenerowanieTokenaJwtService;
import pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy.PobranieKluczyService;
import pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy.WeryfikacjaSygnaturyService;
import pl.gov.cyvoria.p1.wyjatki.mt.v20170510.BladMT;
import pl.gov.cyvoria.p1.wyjatki.mt.v20170510.ObjectFactory;

/**
 * Przyklad narzedzi biblioteki 001_pl. Stoi w pakiecie domyslnym, jak MongoUtils, ktora wola.
 * Wszystkie dane wejsciowe robi sam: certyfikat DGC (COSE Sign1 z kid nad CBOR, zlib, Base45),
 * serwer MongoDB (mongo-java-server w pamieci), magazyn kluczy PKCS12 z kluczem RSA i jego klucz
 * publiczny PEM, serwer zasobow ZM (JDK HttpServer); serwery slychac tylko na 127.0.0.1.
 */
public class PrzykladNarzedzi {

    /**
     * One password protects both the key entry and the whole PKCS12 store, and jwt passes it again
     * to stworzTokenJwt, so all three uses must stay equal.
     */
    private static final String HASLO = "haslo-jwt";

    public static void main(String[] args) throws Exception {
        // Only jwt uses this directory, for the keystore and PEM files; nothing here deletes it
        // after the run.
        Path katalog = Files.createTempDirectory("przyklad-narzedzi");
        dgc();
        mongo();
        jwt(katalog);
        kodyWynikowe();
        bladMT();
        zasobZm();
    }

    /**
     * The signed message goes through three layers in a fixed order: COSE Sign1, then zlib, then
     * Base45. The same Base45 body is then tested with each DGC prefix.
     */
    private static void dgc() throws Exception {
        System.out.println("== DGCUtils");
        OneKey klucz = OneKey.generateKey(AlgorithmID.ECDSA_256);
        // The SHA-256 digest is 32 bytes, and Arrays.copyOf keeps the first 8 as the key id. It is
        // printed in Base64 so it can be compared with what pobierzKeyId prints.
        byte[] kid = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(klucz.AsPublicKey().getEncoded()), 8);
        // The time is in whole seconds. The value under key 4 is 365 * 86400 = 31,536,000 seconds
        // after the value under key 6, which is one year.
        long teraz = System.currentTimeMillis() / 1000;
        CBORObject dane = CBORObject.NewMap().Add(1, "PL").Add(6, teraz).Add(4, teraz + 365 * 86400)
                .Add(-260, CBORObject.NewMap().Add(1, CBORObject.NewMap().Add("ver", "1.3.0")
                        .Add("nam", CBORObject.NewMap().Add("fn", "Kowalski").Add("gn", "Jan"))
                        .Add("dob", "1980-01-01")));
        Sign1Message wiadomosc = new Sign1Message();
        // Both headers are marked PROTECTED, so the algorithm and the key id are covered by the
        // signature.
        wiadomosc.addAttribute(HeaderKeys.Algorithm, AlgorithmID.ECDSA_256.AsCBOR(), Attribute.PROTECTED);
        wiadomosc.addAttribute(HeaderKeys.KID, CBORObject.FromObject(kid), Attribute.PROTECTED);
        wiadomosc.SetContent(dane.EncodeToBytes());
        // The signature covers the protected headers and the content, so sign must run after both
        // are set.
        wiadomosc.sign(klucz);
        ByteArrayOutputStream skompresowane = new ByteArrayOutputStream();
        // Closing the stream in try-with-resources writes the final deflate block, so toByteArray
        // on the next lines sees the complete compressed data.
        try (DeflaterOutputStream zlib = new DeflaterOutputStream(skompresowane)) {
            zlib.write(wiadomosc.EncodeToBytes());
        }
        String base45 = Base45.getEncoder().encodeToString(skompresowane.toByteArray());
        System.out.println("kid podpisu: " + Base64.getEncoder().encodeToString(kid));
        for (String certyfikat : new String[] { DGCUtils.HCERT_PREFIX + base45, DGCUtils.PLCERT_PREFIX + base45 }) {
            // Only the first 24 characters, which include the prefix, are printed, together with
            // the total length.
            System.out.println(certyfikat.substring(0, 24) + "... (" + certyfikat.length() + " znakow)");
            System.out.println("  pobierzKeyId: " + DGCUtils.pobierzKeyId(certyfikat));
            System.out.println("  pobierzDaneCertyfikatu: " + DGCUtils.pobierzDaneCertyfikatu(certyfikat));
        }
    }

    /**
     * The server is bound, filled and queried within this method, and it is shut down at the end.
     */
    private static void mongo() throws Exception {
        System.out.println("== MongoUtils");
        MongoServer serwer = new MongoServer(new MemoryBackend());
        // bind() returns the address actually bound, and only its port goes into the connection
        // URL.
        InetSocketAddress adres = serwer.bind();
        String url = "mongodb://127.0.0.1:" + adres.getPort();
        System.out.println("mongo-java-server (w pamieci): " + url);
        // A separate client inserts a document first, so database recepty and collection dokumenty
        // exist before polaczZMongo is called. Nothing ever writes to database brak.
        try (MongoClient klient = MongoClients.create(url)) {
            klient.getDatabase("recepty").getCollection("dokumenty")
                    .insertOne(MongoUtils.utworzDokument().append("nazwa", "przyklad"));
        }
        MongoDatabase baza = MongoUtils.polaczZMongo(url, "recepty");
        System.out.println("polaczZMongo(recepty): baza " + baza.getName() + ", dokumentow w 'dokumenty': "
                + baza.getCollection("dokumenty").countDocuments());
        // The call for brak is wrapped so that any exception it raises is printed and the
        // remaining demos still run.
        try {
            MongoUtils.polaczZMongo(url, "brak");
        } catch (Exception e) {
            System.out.println("polaczZMongo(brak): " + e.getMessage());
        }
        serwer.shutdownNow();
    }

    /**
     * A key pair, certificate, keystore and PEM are produced first. After that the services sign
     * three tokens, all checked against the same PEM key.
     */
    private static void jwt(Path katalog) throws Exception {
        System.out.println("== GenerowanieTokenaJwtService, WeryfikacjaSygnaturyService");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair para = generator.generateKeyPair();
        X500Name nazwa = new X500Name("CN=Przyklad JWT");
        Date od = new Date();
        // The certificate is self-signed: issuer and subject are the same name, the serial is 1,
        // and it is valid for 86,400,000 ms, which is 24 hours. A PKCS12 private-key entry needs a
        // certificate chain, and this certificate supplies it.
        Certificate certyfikat = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(nazwa,
                BigInteger.ONE, od, new Date(od.getTime() + 86_400_000L), nazwa, para.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(para.getPrivate())));
        KeyStore magazyn = KeyStore.getInstance("PKCS12");
        // load(null, null) initialises an empty keystore, and setKeyEntry cannot be used until it
        // has run.
        magazyn.load(null, null);
        magazyn.setKeyEntry("jwt", para.getPrivate(), HASLO.toCharArray(), new Certificate[] { certyfikat });
        Path plikMagazynu = katalog.resolve("jwt.p12");
        try (OutputStream wyjscie = Files.newOutputStream(plikMagazynu)) {
            magazyn.store(wyjscie, HASLO.toCharArray());
        }
        Path plikPem = katalog.resolve("jwt-publiczny.pem");
        // The PEM file holds only the public key, which weryfikujSygnature reads through its path.
        try (JcaPEMWriter pem = new JcaPEMWriter(Files.newBufferedWriter(plikPem))) {
            pem.writeObject(para.getPublic());
        }
        System.out.println("magazyn kluczy: " + plikMagazynu + " (alias jwt), klucz publiczny: " + plikPem);

        // One PobranieKluczyService instance is shared by the generating and the verifying
        // service.
        PobranieKluczyService pobranieKluczy = new PobranieKluczyService();
        GenerowanieTokenaJwtService generowanie = new GenerowanieTokenaJwtService(pobranieKluczy);
        WeryfikacjaSygnaturyService weryfikacja = new WeryfikacjaSygnaturyService(pobranieKluczy);
        Map<String, String> claims = Map.of("sub", "przyklad", "iss", "PrzykladNarzedzi");

        String token = generowanie.stworzTokenJwt("jwt", HASLO, plikMagazynu.toString(), claims);
        System.out.println("token z magazynu: " + token);
        System.out.println("  weryfikujSygnature: " + weryfikacja.weryfikujSygnature(token, plikPem.toString()));
        // This overload takes the PrivateKey directly. It is the same key as in the keystore, so
        // the same PEM applies.
        String zKlucza = generowanie.stworzTokenJwt(para.getPrivate(), claims);
        System.out.println("token z PrivateKey, weryfikujSygnature: " + weryfikacja.weryfikujSygnature(zKlucza, plikPem.toString()));
        // The generator produces a new, unrelated key pair, so this token's signature does not
        // match the public key in the PEM file.
        String podrobiony = generowanie.stworzTokenJwt(generator.generateKeyPair().getPrivate(), claims);
        System.out.println("token podpisany innym kluczem, weryfikujSygnature: "
                + weryfikacja.weryfikujSygnature(podrobiony, plikPem.toString()));
    }

    private static void kodyWynikowe() {
        System.out.println("== Wynik, BladTechniczny, WynikWeryfikacjiZbioruRegul");
        System.out.println("BRAK_DANYCH: " + Wynik.BRAK_DANYCH.getMajor() + " / " + Wynik.BRAK_DANYCH.getMinor()
                + " / " + Wynik.BRAK_DANYCH.getMajorBezPrefiksuKropkaMinorBezPrefiksu());
        System.out.println("SUKCES: " + Wynik.SUKCES.getMajor() + " / '" + Wynik.SUKCES.getMinor() + "'");
        // The text of this code takes the argument 5 MB. BRAK_DANYCH on the next line gets an
        // argument its text has no place for.
        System.out.println("formatujKomunikat(5 MB): " + Wynik.PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY.formatujKomunikat("5 MB"));
        System.out.println("formatujKomunikat bez parametru w tresci: " + Wynik.BRAK_DANYCH.formatujKomunikat("pominiety"));
        // Only IllegalArgumentException is caught here, so any other exception from the call
        // without arguments would end main.
        try {
            Wynik.PRZEKROCZONY_MAX_ROZMIAR_PLIKU_ZGODY.formatujKomunikat();
        } catch (IllegalArgumentException e) {
            System.out.println("formatujKomunikat() bez argumentu: " + e.getMessage());
        }
        BladTechniczny blad = BladTechniczny.BRAK_CERTYFIKATU;
        System.out.println(blad + ": " + blad.getMajor().value() + " / " + blad.getMinor().value() + " / " + blad.getKomunikat());

        // The combined code is printed three times: for an empty set, after a positive entry and a
        // warning, and after an error entry is added. This shows how the result follows the
        // entries added so far.
        WynikWeryfikacjiZbioruRegul zbior = new WynikWeryfikacjiZbioruRegul("REG-PRZYKLAD");
        System.out.println("pusty zbior: " + zbior.getKodWynikuWeryfikacjiEnum());
        zbior.dodajBlad(new WynikWeryfikacjiReguly("R1", null, null, KodWynikuWeryfikacjiEnum.POZYTYWNY));
        zbior.dodajBlad(new WynikWeryfikacjiReguly("R2", null, "Brak adresu", KodWynikuWeryfikacjiEnum.OSTRZEZENIE));
        System.out.println("POZYTYWNY + OSTRZEZENIE: " + zbior.getKodWynikuWeryfikacjiEnum());
        zbior.dodajBlad(new WynikWeryfikacjiReguly("R3", null, "Zly PESEL", KodWynikuWeryfikacjiEnum.BLAD));
        System.out.println("+ BLAD: " + zbior.getKodWynikuWeryfikacjiEnum() + " (" + zbior.getKodWynikuWeryfikacjiEnum().getOpis() + ")");
    }

    private static void bladMT() throws Exception {
        System.out.println("== BladMT");
        BladMT blad = new ObjectFactory().createBladMT();
        blad.setKodBleduMajor(BladTechniczny.BRAK_CERTYFIKATU.getMajor());
        blad.setKodBleduMinor(BladTechniczny.BRAK_CERTYFIKATU.getMinor());
        blad.setOpis(BladTechniczny.BRAK_CERTYFIKATU.getKomunikat());
        // The context is created for BladMT alone. The JAXBElement below supplies the root element
        // name blad and its namespace.
        Marshaller marshaller = JAXBContext.newInstance(BladMT.class).createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(new JAXBElement<>(new QName("http://cyvoria.gov.pl/p1/wyjatki/mt/v20170510", "blad"),
                BladMT.class, blad), System.out);
        // Starts a new line after the marshalled XML, before the toString output.
        System.out.println();
        System.out.println("toString: " + blad);
    }

    private static void zasobZm() throws Exception {
        System.out.println("== HttpClient.getZMResource");
        // Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
        // The actual port is read back later from getAddress.
        HttpServer serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path has a handler, which prints the three request headers it received and
        // answers with a fixed JSON body.
        serwer.createContext("/zasoby/Patient/1", wymiana -> {
            System.out.println("serwer ZM otrzymal: Authorization=" + wymiana.getRequestHeaders().getFirst("Authorization")
                    + ", Accept=" + wymiana.getRequestHeaders().getFirst("Accept") + ", Kontekst-uuidZdarzeniaInicjujacego="
                    + wymiana.getRequestHeaders().getFirst("Kontekst-uuidZdarzeniaInicjujacego"));
            byte[] tresc = "{\"resourceType\":\"Patient\",\"id\":\"1\"}".getBytes(StandardCharsets.UTF_8);
            wymiana.getResponseHeaders().set("Content-Type", ResourceMimeTypeEnum.JSON.mimeTypeValue());
            // The exact body length is sent in the headers, and this must happen before the body
            // is written. close on the exchange then ends it.
            wymiana.sendResponseHeaders(200, tresc.length);
            wymiana.getResponseBody().write(tresc);
            wymiana.close();
        });
        serwer.start();
        String adres = "http://127.0.0.1:" + serwer.getAddress().getPort() + "/zasoby/Patient/";
        // Prints the location the HttpClient class was loaded from.
        System.out.println("HttpClient z " + HttpClient.class.getProtectionDomain().getCodeSource().getLocation());
        System.out.println("zasob: " + new HttpClient().getZMResource(adres + "1", "token-zm", ResourceMimeTypeEnum.JSON));
        try {
            // No context matches /zasoby/Patient/2, so the JDK server answers 404. Any exception
            // getZMResource throws for that answer is printed.
            new HttpClient().getZMResource(adres + "2", "token-zm", ResourceMimeTypeEnum.JSON);
        } catch (Exception e) {
            System.out.println("brak zasobu: " + e);
        }
        // stop(0) shuts the server down without waiting for exchanges still in progress.
        serwer.stop(0);
    }
}
