/*
 * Getters, then setters, for the stored fields, each group alphabetical by field name. There is
 * one primitive is…Editable flag for each of date, degree, focus, imageUrl and school.
 */
package io.realm;

/**
 * Accessors of the stored fields of Education (the interface its Realm proxy implements).
 */
public interface com_pritazo_inspire_data_db_entities_EducationRealmProxyInterface {
    String realmGet$date();

    String realmGet$degree();

    String realmGet$focus();

    Long realmGet$id();

    String realmGet$imageUrl();

    /**
     * Primitive booleans, so each flag always reads as true or false.
     */
    boolean realmGet$isDateEditable();

    boolean realmGet$isDegreeEditable();

    boolean realmGet$isFocusEditable();

    boolean realmGet$isImageUrlEditable();

    boolean realmGet$isSchoolEditable();

    String realmGet$school();

    /**
     * userId is a primitive long and always holds a number, while id is a boxed Long that may be
     * null.
     */
    long realmGet$userId();

    void realmSet$date(String date);

    void realmSet$degree(String degree);

    void realmSet$focus(String focus);

    void realmSet$id(Long id);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$isDateEditable(boolean isDateEditable);

    void realmSet$isDegreeEditable(boolean isDegreeEditable);

    void realmSet$isFocusEditable(boolean isFocusEditable);

    void realmSet$isImageUrlEditable(boolean isImageUrlEditable);

    void realmSet$isSchoolEditable(boolean isSchoolEditable);

    void realmSet$school(String school);

    void realmSet$userId(long userId);
}
