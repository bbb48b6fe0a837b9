package pl.gov.cyvoria.p1.sgz.commons.jwt.serwisy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Private keys come from a key store and public keys from PEM files. Each path is tried first as a
 * file on disk, then as a classpath resource.
 */
@Service
public class PobranieKluczyService {

    private static final Logger log = LoggerFactory.getLogger(PobranieKluczyService.class);

    private static final String KOMUNIKAT_BLEDU_ODCZYTU_KONTENERA_KLUCZY = "Problem z odczytem kontera kluczy.";

    private static final String KOMUNIKAT_BLEDU_KLUCZ_PRYWATNY = "Problem z pobraniem klucza prywatnego z kontenera kluczy";

    /**
     * Metoda służy do pobrania klucza prywatnego z kontenera kluczy.
     * 
     * @param alias                - alias identyfikujący klucz prywatny w kontenerze
     *                             kluczy
     * @param haslo                - hasło kontera kluczy
     * @param sciezkaDoCertyfikatu - ścieżka do kontenera kluczy
     * @return Zwraca klucz prywatny identyfikowany aliasem w kontenerze kluczy
     */
    public PrivateKey pobranieKluczaPrywatnego(String alias, String haslo, String sciezkaDoCertyfikatu) {
        // The same password opens the key store and, below, the key entry, so both passwords must
        // be equal.
        KeyStore kontenerKluczy = pobierzKontenerKluczy(sciezkaDoCertyfikatu, haslo);

        try {
            // An alias that is not in the store gives null here, not an exception. An entry that
            // holds no private key makes the cast throw ClassCastException, which this catch does
            // not handle.
            return (PrivateKey) kontenerKluczy.getKey(alias, haslo.toCharArray());
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            log.error(KOMUNIKAT_BLEDU_KLUCZ_PRYWATNY);
            throw new IllegalStateException(KOMUNIKAT_BLEDU_KLUCZ_PRYWATNY, e);
        }
    }

    /**
     * Metoda służy do pobrania reprezentacji obiektowej klucza publicznego na
     * podstawie ścieżki do pliku.
     * 
     * @param sciezkaDoKluczaPublicznego - ścieżka do pliku zawierającego klucz
     *                                   publiczny w formacie PEM
     * @return Zwraca obiektową reprezentację klucza publicznego
     * @throws IOException        - w przypadku kiedy wystąpi błąd dostępu do klucza
     *                            publicznego
     */
    public PublicKey pobranieKluczaPublicznego(String sciezkaDoKluczaPublicznego) throws IOException {
        try (InputStream plikKluczaInputStream = otworzPlik(sciezkaDoKluczaPublicznego);
                Reader fileReader = new InputStreamReader(plikKluczaInputStream);
                PEMParser pemReader = new PEMParser(fileReader);) {
            // The PEM must hold a "PUBLIC KEY" block. A certificate block parses to a different
            // type and the cast throws. An empty file gives null.
            SubjectPublicKeyInfo publicKeyInfo = (SubjectPublicKeyInfo) pemReader.readObject();

            // The "BC" provider name resolves only because the static block at the end of this
            // class registers BouncyCastleProvider.
            JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider("BC");
            return converter.getPublicKey(publicKeyInfo);
        }
    }

    /* ============= METODY PRYWATNE ============= */
    /**
     * Metoda pobiera plik z kontenerem kluczy, a następnie otwiera go i ładuje do
     * klasy KeyStore.
     * 
     * @param sciezka  - ścieżka do pliku z kontenerem kluczy
     * @param haslo    - hasło do kontenera kluczy
     * @return Obiekt {@link KeyStore} zawierający kontener kluczy.
     */
    private KeyStore pobierzKontenerKluczy(String sciezka, String haslo) {
        try (InputStream inputStreamKontenera = otworzPlik(sciezka)) {

            // The file must be in the JVM's default key store format, which is set by the
            // "keystore.type" security property.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // If neither the file nor the resource exists, otworzPlik throws FileNotFoundException,
            // which ends in the catch below.
            keyStore.load(inputStreamKontenera, haslo.toCharArray());
            return keyStore;
        } catch (IOException | KeyStoreException | NoSuchAlgorithmException | CertificateException e) {
            log.error(KOMUNIKAT_BLEDU_ODCZYTU_KONTENERA_KLUCZY);
            throw new IllegalStateException(KOMUNIKAT_BLEDU_ODCZYTU_KONTENERA_KLUCZY, e);
        }
    }

    /**
     * Classpath lookup goes through Class.getResourceAsStream. A path without a leading "/"
     * resolves against this class's package. Throws FileNotFoundException when nothing is found.
     */
    private InputStream otworzPlik(String sciezka) throws FileNotFoundException {
        File plik = new File(sciezka);

        if (plik.isFile()) {
            return new FileInputStream(plik);
        }

        InputStream zasob = getClass().getResourceAsStream(sciezka);
        if (zasob == null) {
            throw new FileNotFoundException(sciezka);
        }
        return zasob;
    }

    /* ============= INICJALIZACJA ============= */

    static {
        // Runs once when the class loads. addProvider leaves an already installed provider in
        // place, so loading the class again adds no duplicate.
        Security.addProvider(new BouncyCastleProvider());
    }

}
