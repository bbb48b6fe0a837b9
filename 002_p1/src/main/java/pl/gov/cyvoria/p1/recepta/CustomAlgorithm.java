/*
 * Answers xades4j's questions about algorithms while it builds a signature; every method returns a
 * fixed choice, and the only input it looks at is the key algorithm name. The URI constants are
 * package-visible so that Sha256CustomAlgorithm can return SHA256 for the timestamp digest in
 * place of SHA1.
 */
package pl.gov.cyvoria.p1.recepta;

import xades4j.UnsupportedAlgorithmException;
import xades4j.algorithms.Algorithm;
import xades4j.algorithms.CanonicalXMLWithoutComments;
import xades4j.algorithms.GenericAlgorithm;
import xades4j.providers.AlgorithmsProviderEx;

/**
 * Algorytmy podpisow otaczanych: RSA-SHA256, skroty referencji SHA-256, kanonikalizacja C14N bez
 * komentarzy; skrot dla znacznika czasu SHA-1.
 */
public class CustomAlgorithm implements AlgorithmsProviderEx {

    /**
     * The XML Signature URIs that GenericAlgorithm and the digest getters hand to xades4j.
     */
    static final String RSA_SHA256 = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
    static final String SHA256 = "http://www.w3.org/2001/04/xmlenc#sha256";
    static final String SHA1 = "http://www.w3.org/2000/09/xmldsig#sha1";

    @Override
    public Algorithm getSignatureAlgorithm(String keyAlgorithmName) throws UnsupportedAlgorithmException {
        // The exact string "RSA" is required, so an EC or DSA key fails here before anything is
        // signed.
        if (!"RSA".equals(keyAlgorithmName)) {
            throw new UnsupportedAlgorithmException("Obslugiwane sa tylko klucze RSA", keyAlgorithmName);
        }
        return new GenericAlgorithm(RSA_SHA256);
    }

    @Override
    public Algorithm getCanonicalizationAlgorithmForSignature() {
        return new CanonicalXMLWithoutComments();
    }

    @Override
    public Algorithm getCanonicalizationAlgorithmForTimeStampProperties() {
        // The same canonicalization as the signature itself, so both paths produce identical C14N
        // output.
        return new CanonicalXMLWithoutComments();
    }

    @Override
    public String getDigestAlgorithmForDataObjsReferences() {
        return SHA256;
    }

    @Override
    public String getDigestAlgorithmForReferenceProperties() {
        return SHA256;
    }

    @Override
    public String getDigestAlgorithmForTimeStampProperties() {
        // PodpisXadesTTest relies on this: the timestamp's message imprint there must be a SHA-1
        // digest.
        return SHA1;
    }
}
