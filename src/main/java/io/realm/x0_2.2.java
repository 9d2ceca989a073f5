/*
 * Accessor contract of getter and setter pairs for eight fields: three nullable Long ids (id,
 * feedId, userId) and five strings, userName, userRole, createdOn, imageUrl and text.
 */
package io.realm;

public interface x0_2 {
    public Long realmGet$id();

    public void realmSet$id(Long value);

    public Long realmGet$feedId();

    public void realmSet$feedId(Long value);

    public Long realmGet$userId();

    public void realmSet$userId(Long value);

    public String realmGet$userName();

    public void realmSet$userName(String value);

    public String realmGet$userRole();

    public void realmSet$userRole(String value);

    public String realmGet$createdOn();

    public void realmSet$createdOn(String value);

    public String realmGet$imageUrl();

    public void realmSet$imageUrl(String value);

    public String realmGet$text();

    public void realmSet$text(String value);
}
