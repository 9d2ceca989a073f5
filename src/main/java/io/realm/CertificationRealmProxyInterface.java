/*
 * Declares the realmGet$/realmSet$ accessor pairs for the six Certification fields.
 * CertificationRealmProxy implements them by reading and writing its table row instead of Java
 * fields.
 */
package io.realm;

import java.util.Date;

public interface CertificationRealmProxyInterface {

    public Long realmGet$id();

    public void realmSet$id(Long value);

    public String realmGet$imageUrl();

    public void realmSet$imageUrl(String value);

    public String realmGet$description();

    public void realmSet$description(String value);

    public String realmGet$title();

    public void realmSet$title(String value);

    public Date realmGet$dateEarned();

    public void realmSet$dateEarned(Date value);

    public long realmGet$userId();

    public void realmSet$userId(long value);
}
