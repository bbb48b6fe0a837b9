package pl.gov.cyvoria.p1.tsa;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.cmp.PKIFailureInfo;
import org.bouncycastle.asn1.cmp.PKIStatus;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.ExtendedKeyUsage;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyPurposeId;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.tsp.TSPAlgorithms;
import org.bouncycastle.tsp.TimeStampRequest;
import org.bouncycastle.tsp.TimeStampResponse;
import org.bouncycastle.tsp.TimeStampResponseGenerator;
import org.bouncycastle.tsp.TimeStampTokenGenerator;

/**
 * Stand-in for the RFC 3161 time-stamp authority that xades4j's XadesTSigningProfile asks over HTTP
 * (by default http://tss.accv.es:8318/tsa, which this machine cannot reach). It listens on
 * 127.0.0.1 and is reached through the JVM's proxy settings (-Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=port), so the request sent to the default address lands here whatever its path.
 * At start it makes an RSA key and a self-signed certificate for time-stamping; for each query it
 * answers a token signed with them, holding the query's imprint and nonce and the current time.
 * Written against BouncyCastle calls that also exist in the older BouncyCastle that xades4j brings.
 */
public class TimeStampAuthority implements AutoCloseable {

    /** A policy OID from the ISO/ITU-T example arc. */
    public static final ASN1ObjectIdentifier POLITYKA = new ASN1ObjectIdentifier("2.999.3161.1");

    private final X509Certificate certyfikat;
    private final TimeStampResponseGenerator generator;
    private final AtomicLong numerSeryjny = new AtomicLong();
    private final HttpServer serwer;

    public TimeStampAuthority(int port) throws IOException, GeneralSecurityException {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(2048);
            KeyPair klucze = kpg.generateKeyPair();
            X500Name nazwa = new X500Name("CN=TSA stand-in, O=stubs/tsa");
            long teraz = System.currentTimeMillis();
            JcaX509v3CertificateBuilder cb = new JcaX509v3CertificateBuilder(nazwa, BigInteger.valueOf(teraz),
                    new Date(teraz - 3_600_000L), new Date(teraz + 365L * 86_400_000L), nazwa, klucze.getPublic());
            cb.addExtension(Extension.extendedKeyUsage, true, new ExtendedKeyUsage(KeyPurposeId.id_kp_timeStamping));
            certyfikat = new JcaX509CertificateConverter()
                    .getCertificate(cb.build(new JcaContentSignerBuilder("SHA256withRSA").build(klucze.getPrivate())));

            TimeStampTokenGenerator tokeny = new TimeStampTokenGenerator(
                    new JcaSimpleSignerInfoGeneratorBuilder().build("SHA256withRSA", klucze.getPrivate(), certyfikat),
                    new JcaDigestCalculatorProviderBuilder().build().get(new AlgorithmIdentifier(NISTObjectIdentifiers.id_sha256)),
                    POLITYKA);
            tokeny.addCertificates(new JcaCertStore(Collections.singletonList(certyfikat)));
            generator = new TimeStampResponseGenerator(tokeny, TSPAlgorithms.ALLOWED);
        } catch (Exception e) {
            throw new GeneralSecurityException("Nie udalo sie przygotowac klucza TSA: " + e, e);
        }
        serwer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // "/" matches every path, also the one of a proxied request (POST http://host:port/tsa).
        serwer.createContext("/", this::obsluz);
        serwer.start();
    }

    public int getPort() {
        return serwer.getAddress().getPort();
    }

    public X509Certificate getCertyfikat() {
        return certyfikat;
    }

    private synchronized void obsluz(HttpExchange wymiana) throws IOException {
        try {
            if (!"POST".equals(wymiana.getRequestMethod())) {
                wymiana.sendResponseHeaders(405, -1);
                return;
            }
            byte[] zapytanie = wymiana.getRequestBody().readAllBytes();
            TimeStampResponse odpowiedz;
            try {
                // Imprint algorithms outside TSPAlgorithms.ALLOWED get a rejection inside the response.
                odpowiedz = generator.generate(new TimeStampRequest(zapytanie),
                        BigInteger.valueOf(numerSeryjny.incrementAndGet()), new Date());
            } catch (Exception e) {
                odpowiedz = generator.generateFailResponse(PKIStatus.REJECTION, PKIFailureInfo.badDataFormat,
                        "Bledne zapytanie: " + e.getMessage());
            }
            byte[] tresc = odpowiedz.getEncoded();
            wymiana.getResponseHeaders().set("Content-Type", "application/timestamp-reply");
            wymiana.sendResponseHeaders(200, tresc.length);
            try (OutputStream out = wymiana.getResponseBody()) {
                out.write(tresc);
            }
        } catch (Exception e) {
            System.err.println("TSA: " + e);
        } finally {
            wymiana.close();
        }
    }

    @Override
    public void close() {
        serwer.stop(0);
    }

    /** Starts the stand-in on the port given as the first argument (default 8318) until killed. */
    public static void main(String[] args) throws Exception {
        TimeStampAuthority tsa = new TimeStampAuthority(args.length > 0 ? Integer.parseInt(args[0]) : 8318);
        System.out.println("TSA (RFC 3161) nasluchuje na http://127.0.0.1:" + tsa.getPort()
                + "/ ; klient: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + tsa.getPort());
    }
}
