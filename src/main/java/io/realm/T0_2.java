/*
 * Getters, then setters, for the stored fields, each group alphabetical by field name. Dates here
 * are plain Strings, while z0_2 types its start and end dates as java.util.Date.
 */
package io.realm;

/**
 * Accessors of the stored fields of ProfessionalExperience (the interface its Realm proxy implements).
 */
public interface T0_2 {
    String realmGet$endDate();

    Long realmGet$id();

    String realmGet$imageUrl();

    /**
     * There is one primitive is…Editable flag for each of endDate, imageUrl, location,
     * organization, role and startDate, and each flag is stored beside the value it names.
     */
    boolean realmGet$isEndDateEditable();

    boolean realmGet$isImageUrlEditable();

    boolean realmGet$isLocationEditable();

    boolean realmGet$isOrganizationEditable();

    boolean realmGet$isRoleEditable();

    boolean realmGet$isStartDateEditable();

    String realmGet$location();

    boolean realmGet$makePublic();

    String realmGet$organization();

    /**
     * originalEndDate and originalStartDate are separate string fields with their own setters,
     * stored apart from endDate and startDate.
     */
    String realmGet$originalEndDate();

    String realmGet$originalStartDate();

    String realmGet$role();

    String realmGet$startDate();

    /**
     * userId is a primitive long and always holds a number, while id above is a boxed Long that
     * may be null.
     */
    long realmGet$userId();

    void realmSet$endDate(String endDate);

    void realmSet$id(Long id);

    void realmSet$imageUrl(String imageUrl);

    void realmSet$isEndDateEditable(boolean isEndDateEditable);

    void realmSet$isImageUrlEditable(boolean isImageUrlEditable);

    void realmSet$isLocationEditable(boolean isLocationEditable);

    void realmSet$isOrganizationEditable(boolean isOrganizationEditable);

    void realmSet$isRoleEditable(boolean isRoleEditable);

    void realmSet$isStartDateEditable(boolean isStartDateEditable);

    void realmSet$location(String location);

    void realmSet$makePublic(boolean makePublic);

    void realmSet$organization(String organization);

    void realmSet$originalEndDate(String originalEndDate);

    void realmSet$originalStartDate(String originalStartDate);

    void realmSet$role(String role);

    void realmSet$startDate(String startDate);

    void realmSet$userId(long userId);
}
