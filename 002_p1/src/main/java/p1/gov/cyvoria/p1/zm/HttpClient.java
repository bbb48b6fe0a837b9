/*
 * Downloads a resource with a single GET and returns the body decoded as UTF-8. The request
 * carries a bearer token, an Accept header taken from ResourceMimeTypeEnum and a fresh random UUID
 * context header. For https URIs, getZMResource picks a client keystore by matching substrings of
 * the URI. getSSLContext turns that keystore into a TLSv1.2 context, and its socket factory is
 * installed on the connection before the request is sent. Each call opens its own connection and
 * disconnects it when done.
 */
package p1.gov.cyvoria.p1.zm;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClient {

  private static final Logger log = LoggerFactory.getLogger(HttpClient.class);
  /**
   * Applied only to establishing the connection, in milliseconds: 10000 ms is 10 s.
   */
  private static final int CONN_TIMEOUT = 10000;
  private static final String AUTHORIZATION_PREFIX = "Bearer ";
  private static final String AUTHORIZATION_HEADER_NAME = "Authorization";
  private static final String KONTEKST_HEADER_NAME = "Kontekst-uuidZdarzeniaInicjujacego";
  private static final String ACCEPT_HEADER_NAME = "Accept";
  private static final String HTTP_METHOD_GET = "GET";

  private static final String TST_CERT_NAME = "SGR.p12";
  private static final String TST_CERT_PASS = "<TST_CERT_PASSWORD>";
  private static final String INT_CERT_NAME = "Podmiot_leczniczy_1-tls.p12";
  private static final String INT_CERT_PASS = "<INT_CERT_PASSWORD>";
  private static final String ACC_CERT_NAME = "Podmiot_Leczniczy_TLS_ACC.p12";
  private static final String ACC_CERT_PASS = "<ACC_CERT_PASSWORD>";



  public String getZMResource(String uri, String accessToken, ResourceMimeTypeEnum resourceMimeTypeEnum) throws Exception {
    URI uriObj = new URI(uri);
    URL url = uriObj.toURL();
    HttpURLConnection conn;

    if(uri.startsWith("https://")) {
      conn = (HttpsURLConnection) url.openConnection();
      String certName;
      String certPass;
      // The keystore is chosen by substring tests in order, so the first match wins; any https
      // host matching neither test falls to the third keystore.
      if(uri.contains("isus.ezdrowie.gov.pl")) {
        // INT env
        certName = INT_CERT_NAME;
        certPass = INT_CERT_PASS;
      } else if(uri.contains("asus.ezdrowie.gov.pl")) {
        // ACC env
        certName = ACC_CERT_NAME;
        certPass = ACC_CERT_PASS;
      } else {
        // TST env
        certName = TST_CERT_NAME;
        certPass = TST_CERT_PASS;
      }
      ((HttpsURLConnection) conn).setSSLSocketFactory(getSSLContext(certName, certPass).getSocketFactory());
    } else {
      conn = (HttpURLConnection) url.openConnection();
    }

    // Every header must be set before getInputStream below, because that call sends the request;
    // the context header gets a new UUID on every call.
    conn.setRequestProperty(AUTHORIZATION_HEADER_NAME, AUTHORIZATION_PREFIX + accessToken);
    conn.setRequestProperty(ACCEPT_HEADER_NAME, resourceMimeTypeEnum.mimeTypeValue());
    conn.setRequestProperty(KONTEKST_HEADER_NAME, UUID.randomUUID().toString());
    conn.setRequestMethod(HTTP_METHOD_GET);
    conn.setConnectTimeout(CONN_TIMEOUT);

    // For error status codes getInputStream throws IOException, so a non-success response surfaces
    // as an exception rather than a body; finally disconnects in both cases.
    try (InputStream odpowiedz = conn.getInputStream()) {
      return IOUtils.toString(odpowiedz, StandardCharsets.UTF_8);
    } finally {
      conn.disconnect();
    }
  }

  /**
   * Loads the named classpath keystore with one password that both opens the store and unlocks its
   * private key. It returns a TLSv1.2 context whose key managers present that key; null trust
   * managers leave server checking to the JSSE default trust store.
   */
  private SSLContext getSSLContext(String certName, String certPass)
      throws IOException, KeyStoreException, CertificateException, NoSuchAlgorithmException, KeyManagementException, UnrecoverableKeyException {
    try(InputStream keystoreFile = HttpClient.class.getClassLoader().getResourceAsStream(certName)) {
      KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
      char[] keyPassword = certPass.toCharArray();
      keystore.load(keystoreFile, keyPassword);

      SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
      KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
      keyManagerFactory.init(keystore, keyPassword);
      sslContext.init(keyManagerFactory.getKeyManagers(), null, new SecureRandom());
      return sslContext;
    }
  }
}
