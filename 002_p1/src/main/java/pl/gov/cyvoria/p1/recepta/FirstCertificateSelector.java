/*
 * Picks the signing certificate for a KeyStoreKeyingDataProvider by taking the first entry of the
 * list it is given.
 */
package pl.gov.cyvoria.p1.recepta;

import java.security.cert.X509Certificate;
import java.util.List;

import xades4j.providers.impl.KeyStoreKeyingDataProvider.SigningCertSelector;

/**
 * Wybiera pierwszy certyfikat z magazynu kluczy.
 */
public class FirstCertificateSelector implements SigningCertSelector {

    @Override
    public X509Certificate selectCertificate(List<X509Certificate> availableCertificates) {
        // An empty list throws IndexOutOfBoundsException; which certificate comes first depends on
        // the order the provider supplies.
        return availableCertificates.get(0);
    }
}
