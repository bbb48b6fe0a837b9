package pl.gov.cyvoria.p1.recepta;

import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import xades4j.providers.CertificateValidationException;
import xades4j.providers.CertificateValidationProvider;
import xades4j.providers.ValidationData;
import xades4j.verification.UnexpectedJCAException;

class CertificateValidationProviderImpl implements CertificateValidationProvider {

  @Override
  public ValidationData validate(X509CertSelector certSelector, Date date, Collection<X509Certificate> collection)
      throws CertificateValidationException, UnexpectedJCAException {

    return new ValidationData((List<X509Certificate>) collection);
  }
}
