/*
 * Accessor pairs for the stored fields, each getter followed by its setter. The exception is
 * userName and currentRole, whose two getters come before their two setters. Ids are mostly boxed
 * Long values that can be null, while flags, counts and the match score are primitives.
 */
package io.realm;

/**
 * Accessors of the stored fields of MentorProfile (the interface its Realm proxy implements).
 */
public interface a4 {
    boolean realmGet$isMentor();

    void realmSet$isMentor(boolean isMentor);

    Long realmGet$userId();

    void realmSet$userId(Long userId);

    String realmGet$email();

    void realmSet$email(String email);

    String realmGet$imageUrl();

    void realmSet$imageUrl(String imageUrl);

    String realmGet$userName();

    String realmGet$currentRole();

    void realmSet$userName(String userName);

    void realmSet$currentRole(String currentRole);

    String realmGet$hospitalName();

    void realmSet$hospitalName(String hospitalName);

    String realmGet$city();

    void realmSet$city(String city);

    String realmGet$state();

    void realmSet$state(String state);

    /**
     * id, mentorshipProfileId, mentorshipRequestId, requestId and mentorshipId are five separate
     * boxed Long fields, each with its own setter.
     */
    Long realmGet$id();

    void realmSet$id(Long id);

    Long realmGet$mentorshipProfileId();

    void realmSet$mentorshipProfileId(Long mentorshipProfileId);

    Long realmGet$mentorshipRequestId();

    void realmSet$mentorshipRequestId(Long mentorshipRequestId);

    /**
     * Primitive float, so the match score always reads as a number.
     */
    float realmGet$matchPercent();

    void realmSet$matchPercent(float matchPercent);

    String realmGet$creationTime();

    void realmSet$creationTime(String creationTime);

    String realmGet$menteeSince();

    void realmSet$menteeSince(String menteeSince);

    String realmGet$requestedTime();

    void realmSet$requestedTime(String requestedTime);

    String realmGet$bio();

    void realmSet$bio(String bio);

    String realmGet$phoneNumber();

    void realmSet$phoneNumber(String phoneNumber);

    boolean realmGet$hidePhoneNumber();

    void realmSet$hidePhoneNumber(boolean hidePhoneNumber);

    boolean realmGet$hideEmail();

    void realmSet$hideEmail(boolean hideEmail);

    /**
     * hospitalId is a primitive int, unlike the boxed Long ids, so it never reads as null.
     */
    int realmGet$hospitalId();

    void realmSet$hospitalId(int hospitalId);

    boolean realmGet$isMentee();

    void realmSet$isMentee(boolean isMentee);

    /**
     * status, availabilityFrequency and availableDays are primitive ints that always hold a
     * number.
     */
    int realmGet$status();

    void realmSet$status(int status);

    Long realmGet$requestId();

    void realmSet$requestId(Long requestId);

    boolean realmGet$isRead();

    void realmSet$isRead(boolean isRead);

    int realmGet$availabilityFrequency();

    void realmSet$availabilityFrequency(int availabilityFrequency);

    int realmGet$availableDays();

    void realmSet$availableDays(int availableDays);

    Long realmGet$mentorshipId();

    void realmSet$mentorshipId(Long mentorshipId);

    /**
     * Both expertise lists are raw RealmLists, so element casts are left to the reader.
     */
    RealmList realmGet$expertiseList();

    void realmSet$expertiseList(RealmList expertiseList);

    RealmList realmGet$currentUserExpertiseList();

    void realmSet$currentUserExpertiseList(RealmList currentUserExpertiseList);

    boolean realmGet$checkinApplicable();

    void realmSet$checkinApplicable(boolean checkinApplicable);
}
