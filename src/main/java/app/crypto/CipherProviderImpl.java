/*
 * Implements CipherProvider by building one CryptoCipher from the given flag at construction.
 */
package app.crypto;

import cipher.CryptoCipher;

public class CipherProviderImpl implements CipherProvider {

    private final CryptoCipher cipher;

    public CipherProviderImpl(Boolean isEncrParaEnable) {
        cipher = new CryptoCipher(isEncrParaEnable);
    }
}
