/*
 * Describes an RSA key pair for the key store API available from Android M. createSpec builds a
 * KeyGenParameterSpec for the alias, limited to encrypt and decrypt, with PKCS#1 padding, ECB
 * mode, certificate subject CN=alias and a fixed serial number. The certificate is valid from the
 * moment of the call to 25 years later.
 */
package com.pritazo.inspire.security;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.RequiresApi;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

import crypto.KeySpecFactory;

@RequiresApi(Build.VERSION_CODES.M)
public final class ModernKeySpecFactory implements KeySpecFactory {
    private final String alias;
    ModernKeySpecFactory(String alias) {
        this.alias = alias;
    }
    @Override
    public String getAlias() {
        return alias;
    }
    @Override
    public AlgorithmParameterSpec createSpec() {
        // The padding and block mode here must match the RSA/ECB/PKCS1Padding transformation used
        // by RsaKeyStoreCipher. Android key store keys refuse cipher use outside the purposes,
        // paddings and modes authorised in this spec.
        return new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setCertificateSubject(new X500Principal("CN=" + alias))
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setCertificateSerialNumber(BigInteger.valueOf(189876))
                .setCertificateNotBefore(getStartDate().getTime())
                .setCertificateNotAfter(getExpiryDate().getTime())
                .build();
    }
    /**
     * Adds 25 calendar years to the current time; the start date is also taken at call time.
     */
    public Calendar getExpiryDate() {
        Calendar calendar = new GregorianCalendar();
        calendar.add(Calendar.YEAR, 25);
        return calendar;
    }
    public Calendar getStartDate() {
        return new GregorianCalendar();
    }
}
