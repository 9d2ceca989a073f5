/*
 * Getters for every stored field, then setters in the same order, each setter taking a parameter
 * named value. Field types are mixed: boxed Long ids, primitive ranks, flags and scores, Strings,
 * four java.util.Date values, six raw RealmLists before isActive and a seventh, userFeatures,
 * later. The profile also holds four single-object links to other model types.
 */
package io.realm;

/**
 * Accessors of the stored fields of UserProfile (the interface its Realm proxy implements).
 */
public interface com_pritazo_inspire_data_db_entities_UserProfileRealmProxyInterface {
    /**
     * id, hospitalId and unitId are boxed Long and may be null. unitRank and hospitalRank are
     * primitive ints.
     */
    Long realmGet$id();

    Long realmGet$hospitalId();

    int realmGet$unitRank();

    int realmGet$hospitalRank();

    Long realmGet$unitId();

    /**
     * The three show…Card flags and isProfileComplete are primitive booleans, so they always read
     * as true or false.
     */
    boolean realmGet$showCommitteeInfoCard();

    boolean realmGet$showEducationCard();

    boolean realmGet$showVolunteerCard();

    boolean realmGet$isProfileComplete();

    String realmGet$lastName();

    String realmGet$emp34();

    String realmGet$email();

    String realmGet$gender();

    String realmGet$firstName();

    String realmGet$hospitalName();

    String realmGet$currentRole();

    String realmGet$profileImageUrl();

    String realmGet$middleInit();

    /**
     * These four dates are typed java.util.Date, unlike models such as T0_2 that keep dates as
     * Strings.
     */
    java.util.Date realmGet$nursingCareerStartDate();

    java.util.Date realmGet$hcaJoinedDate();

    java.util.Date realmGet$birthDate();

    java.util.Date realmGet$anniversaryDate();

    /**
     * Raw RealmLists, so each element's type is left to the reader.
     */
    RealmList realmGet$committeeInformation();

    RealmList realmGet$education();

    RealmList realmGet$certifications();

    RealmList realmGet$professionalExperience();

    RealmList realmGet$volunteerWork();

    RealmList realmGet$claimedBadges();

    boolean realmGet$isActive();

    /**
     * recognitionCount, unit, hospital and division are single linked objects rather than lists.
     * As object references they can hold null.
     */
    com.pritazo.inspire.data.db.entities.UserRecognitionCount realmGet$recognitionCount();

    com.pritazo.inspire.data.db.entities.Unit realmGet$unit();

    /**
     * The hospital link, hospitalId and hospitalName are three separate fields, each with its own
     * setter.
     */
    com.pritazo.inspire.data.db.entities.Hospital realmGet$hospital();

    com.pritazo.inspire.data.db.entities.UserDivision realmGet$division();

    String realmGet$fsBaseUrl();

    String realmGet$hospitalCOID();

    /**
     * userType is a primitive int, as are profileType and the score fields below.
     */
    int realmGet$userType();

    /**
     * userFeatures is the one list declared among the scalars, and it is also a raw RealmList.
     */
    RealmList realmGet$userFeatures();

    int realmGet$profileType();

    /**
     * totalPts, the season number and year, and the two appreciation counts are primitive ints
     * that always hold a number.
     */
    int realmGet$totalPts();

    int realmGet$seasonNumber();

    int realmGet$seasonYear();

    int realmGet$appreciationsGiven();

    int realmGet$appreciationsReceived();

    /**
     * The setters follow the getter order above one for one, so a new field needs an entry in both
     * groups.
     */
    void realmSet$id(Long value);

    void realmSet$hospitalId(Long value);

    void realmSet$unitRank(int value);

    void realmSet$hospitalRank(int value);

    void realmSet$unitId(Long value);

    void realmSet$showCommitteeInfoCard(boolean value);

    void realmSet$showEducationCard(boolean value);

    void realmSet$showVolunteerCard(boolean value);

    void realmSet$isProfileComplete(boolean value);

    void realmSet$lastName(String value);

    void realmSet$emp34(String value);

    void realmSet$email(String value);

    void realmSet$gender(String value);

    void realmSet$firstName(String value);

    void realmSet$hospitalName(String value);

    void realmSet$currentRole(String value);

    void realmSet$profileImageUrl(String value);

    void realmSet$middleInit(String value);

    void realmSet$nursingCareerStartDate(java.util.Date value);

    void realmSet$hcaJoinedDate(java.util.Date value);

    void realmSet$birthDate(java.util.Date value);

    void realmSet$anniversaryDate(java.util.Date value);

    void realmSet$committeeInformation(RealmList value);

    void realmSet$education(RealmList value);

    void realmSet$certifications(RealmList value);

    void realmSet$professionalExperience(RealmList value);

    void realmSet$volunteerWork(RealmList value);

    void realmSet$claimedBadges(RealmList value);

    void realmSet$isActive(boolean value);

    void realmSet$recognitionCount(com.pritazo.inspire.data.db.entities.UserRecognitionCount value);

    void realmSet$unit(com.pritazo.inspire.data.db.entities.Unit value);

    void realmSet$hospital(com.pritazo.inspire.data.db.entities.Hospital value);

    void realmSet$division(com.pritazo.inspire.data.db.entities.UserDivision value);

    void realmSet$fsBaseUrl(String value);

    void realmSet$hospitalCOID(String value);

    void realmSet$userType(int value);

    void realmSet$userFeatures(RealmList value);

    void realmSet$profileType(int value);

    void realmSet$totalPts(int value);

    void realmSet$seasonNumber(int value);

    void realmSet$seasonYear(int value);

    void realmSet$appreciationsGiven(int value);

    void realmSet$appreciationsReceived(int value);
}
