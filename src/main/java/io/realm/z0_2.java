/*
 * Getters, then setters, for the stored fields, each group alphabetical by field name. startDate
 * and endDate are java.util.Date here, not Strings as in T0_2, and isCurrentlyServing is a
 * separate flag stored beside endDate.
 */
package io.realm;

/**
 * Accessors of the stored fields of Committee (the interface its Realm proxy implements).
 */
public interface z0_2 {
    String realmGet$committeeName();

    java.util.Date realmGet$endDate();

    Long realmGet$id();

    String realmGet$imageUrl();

    boolean realmGet$isCurrentlyServing();

    boolean realmGet$makePublic();

    String realmGet$role();

    java.util.Date realmGet$startDate();

    /**
     * userId is a primitive long that is never null, while id is a boxed Long that may be.
     */
    long realmGet$userId();

    void realmSet$committeeName(String committeeName);

    void realmSet$endDate(java.util.Date endDate);

    void realmSet$id(Long id);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$isCurrentlyServing(boolean isCurrentlyServing);

    void realmSet$makePublic(boolean makePublic);

    void realmSet$role(String role);

    void realmSet$startDate(java.util.Date startDate);

    void realmSet$userId(long userId);
}
