/*
 * Feeds the JVM default trust manager's accepted issuers into xades4j. Each call copies those
 * issuers into a fresh in-memory KeyStore and delegates to PKIXCertificateValidationProvider with
 * that store and true.
 */
package pl.gov.cyvoria.p1.recepta;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import xades4j.providers.CertificateValidationException;
import xades4j.providers.CertificateValidationProvider;
import xades4j.providers.ValidationData;
import xades4j.providers.impl.PKIXCertificateValidationProvider;
import xades4j.verification.UnexpectedJCAException;

/**
 * Sciezka certyfikacji (PKIX) do zaufanych certyfikatow JVM (javax.net.ssl.trustStore), na dzien
 * date, ze sprawdzeniem odwolania.
 */
class CertificateValidationProviderImpl implements CertificateValidationProvider {

  @Override
  public ValidationData validate(X509CertSelector certSelector, Date date, Collection<X509Certificate> collection)
      throws CertificateValidationException, UnexpectedJCAException {
    try {
      TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the runtime's default trust store, so the trust
      // anchors follow JVM configuration.
      tmf.init((KeyStore) null);
      KeyStore zaufane = KeyStore.getInstance(KeyStore.getDefaultType());
      // load(null, null) initializes an empty keystore, which must happen before any entry can be
      // added.
      zaufane.load(null, null);
      X509Certificate[] wystawcy = ((X509TrustManager) tmf.getTrustManagers()[0]).getAcceptedIssuers();
      // Indexed aliases give each issuer its own entry; a repeated alias would overwrite the
      // previous certificate.
      for (int i = 0; i < wystawcy.length; i++) {
        zaufane.setCertificateEntry("zaufany" + i, wystawcy[i]);
      }
      return new PKIXCertificateValidationProvider(zaufane, true).validate(certSelector, date, collection);
    } catch (GeneralSecurityException | IOException e) {
      throw new UnexpectedJCAException(e.getMessage(), e);
    }
  }
}
