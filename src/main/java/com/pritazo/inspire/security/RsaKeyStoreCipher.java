/*
 * Encrypts and decrypts byte arrays with an RSA key pair held in the Android key store. init()
 * must run first. It opens the store, generates a pair under the factory's alias if none exists,
 * fetches the private key and the certificate's public key, creates the Cipher and marks the
 * holder ready. encrypt and decrypt share that one Cipher and reinitialise it on each call, so
 * calls must not overlap. On key or I/O errors both log and return an empty array instead of
 * throwing.
 */
package com.pritazo.inspire.security;

import android.security.keystore.KeyProperties;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

import crypto.KeySpecFactory;
import logging.Logger;

public final class RsaKeyStoreCipher extends KeyHolderBase {
    private Cipher cipher;
    private final KeySpecFactory keySpecFactory;
    private PrivateKey privateKey;
    private PublicKey publicKey;
    RsaKeyStoreCipher(KeySpecFactory keySpecFactory) {
        this.keySpecFactory = keySpecFactory;
    }
    @Override
    public byte[] decrypt(byte[] bytes) {
        try {
            // Re-initialising in decrypt mode with the private key resets any state left by an
            // earlier encrypt call.
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            CipherInputStream cipherInputStream = new CipherInputStream(
                    new ByteArrayInputStream(bytes), cipher); List<Byte> values = new ArrayList<>();
            // Reads one decrypted byte at a time until the stream returns -1, boxing each into the
            // list. The bytes are then copied into an array of exactly that size.
            int nextByte; while ((nextByte = cipherInputStream.read()) != -1) {
                values.add((byte) nextByte);
            } byte[] bytes1 = new byte[values.size()];
            for(int index = 0; index < bytes1.length; index++) {
                bytes1[index] = values.get(index);
            }                        return bytes1;
        } catch (InvalidKeyException | IOException exception) {
            Logger.logError(exception);
        }        return new byte[0];
    }
    @Override
    public byte[] encrypt(byte[] bytes) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            CipherOutputStream cipherOutputStream = new CipherOutputStream(
                    byteArrayOutputStream, cipher);
            cipherOutputStream.write(bytes);
            // Closing the stream finishes the cipher, which emits the RSA block. Reading the
            // buffer before close would give no output.
            cipherOutputStream.close(); return byteArrayOutputStream.toByteArray();
        } catch (InvalidKeyException | IOException exception) {
            Logger.logError(exception);
        }                        return new byte[0];
    }
    @Override
    public void init() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store is opened by loading with a null parameter; it takes no stream
            // or password.
            keyStore.load(null);
            // A pair is generated only when the alias is missing, so later runs reuse the stored
            // key.
            if (!keyStore.containsAlias(keySpecFactory.getAlias())) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore");
                generator.initialize(keySpecFactory.createSpec());
                generator.generateKeyPair();
            } privateKey = (PrivateKey) keyStore.getKey(keySpecFactory.getAlias(), null);
            publicKey = keyStore.getCertificate(keySpecFactory.getAlias()).getPublicKey();
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            setReady(true);
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException |
                NoSuchProviderException | CertificateException | KeyStoreException | IOException |
                UnrecoverableKeyException | NoSuchPaddingException | IllegalStateException exception) {
            // Clears the ready flag and logs, then rethrows as the unchecked
            // AndroidKeyStoreException, which KeyStoreManager.initialize catches.
            setReady(false); Logger.logError(exception);
            throw new AndroidKeyStoreException(exception);
        }
    }
}
