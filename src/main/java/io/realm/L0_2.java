/*
 * Getter and setter pairs for the stored fields, listed alphabetically by field name, with all
 * getters before the setters. isFavourited is the only primitive, so it alone can never read as
 * null.
 */
package io.realm;

/**
 * Accessors of the stored fields of Hospital (the interface its Realm proxy implements).
 */
public interface L0_2 {
    String realmGet$address();

    String realmGet$contactPhone();

    Long realmGet$divisionId();

    String realmGet$hospitalNumber();

    Long realmGet$id();

    boolean realmGet$isFavourited();

    String realmGet$name();

    /**
     * A raw RealmList, so each element's type is left to the reader.
     */
    RealmList realmGet$unit();

    String realmGet$website();

    void realmSet$address(String address);

    void realmSet$contactPhone(String contactPhone);

    void realmSet$divisionId(Long divisionId);

    void realmSet$hospitalNumber(String hospitalNumber);

    void realmSet$id(Long id);

    void realmSet$isFavourited(boolean isFavourited);

    void realmSet$name(String name);

    void realmSet$unit(RealmList unit);

    void realmSet$website(String website);
}
