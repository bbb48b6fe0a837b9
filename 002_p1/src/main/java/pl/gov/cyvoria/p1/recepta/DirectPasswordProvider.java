/*
 * Lets a KeyStoreKeyingDataProvider open both the keystore and its key entries with the single
 * password given at construction.
 */
package pl.gov.cyvoria.p1.recepta;

import java.security.cert.X509Certificate;

import xades4j.providers.impl.KeyStoreKeyingDataProvider.KeyEntryPasswordProvider;
import xades4j.providers.impl.KeyStoreKeyingDataProvider.KeyStorePasswordProvider;

/**
 * Podaje to samo haslo dla magazynu kluczy i dla kazdego klucza w nim.
 */
public class DirectPasswordProvider implements KeyStorePasswordProvider, KeyEntryPasswordProvider {

    private final char[] haslo;

    public DirectPasswordProvider(String haslo) {
        // A null argument throws NullPointerException here, at construction.
        this.haslo = haslo.toCharArray();
    }

    @Override
    public char[] getPassword() {
        // The same array is returned on every call, so whatever a caller writes into it is seen by
        // every later call.
        return haslo;
    }

    @Override
    public char[] getPassword(String alias, X509Certificate certificate) {
        // Alias and certificate are ignored, so every entry must be protected by the store's
        // password.
        return haslo;
    }
}
