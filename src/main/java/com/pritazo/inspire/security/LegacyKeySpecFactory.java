/*
 * Describes an RSA key pair for the older KeyPairGeneratorSpec key store API. createSpec builds a
 * spec under the stored alias with certificate subject CN=alias and a fixed serial number. Its
 * validity runs from the moment of the call to 25 years later.
 */
package com.pritazo.inspire.security;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.security.auth.x500.X500Principal;

import crypto.KeySpecFactory;

public final class LegacyKeySpecFactory implements KeySpecFactory {
    private final String alias;
    private final Context context;
    LegacyKeySpecFactory(Context context, String alias) {
        this.context = context;
        this.alias = alias;
    }
    @Override
    public String getAlias() {
        return alias;
    }
    @Override
    public AlgorithmParameterSpec createSpec() {
        // Both dates are computed when createSpec runs, so a key generated now is valid from now
        // until the same instant 25 years on.
        return new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(189876))
                .setStartDate(getStartDate().getTime())
                .setEndDate(getExpiryDate().getTime())
                .build();
    }
    public Calendar getExpiryDate() {
        Calendar calendar = new GregorianCalendar();
        // Adds 25 calendar years to the current time and keeps the month, day and time of day.
        calendar.add(Calendar.YEAR, 25);
        return calendar;
    }
    public Calendar getStartDate() {
        return new GregorianCalendar();
    }
}
