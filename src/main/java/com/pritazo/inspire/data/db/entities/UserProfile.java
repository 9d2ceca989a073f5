/*
 * Defines a Realm-persisted user profile record and the two ways code builds one: a static factory
 * that copies an API response, and a fluent Builder that fills a private constructor. Every public
 * getter and setter goes through a realmGet$/realmSet$ accessor pair. On an unmanaged instance
 * that pair reads and writes the plain field; Realm's proxy subclass overrides it for objects
 * managed by a Realm. The factory normalises some response values (image URL, missing ids, missing
 * emp34) and turns nested response lists into RealmLists through each child entity's list factory.
 * Ranks, points, season and appreciation counters are set by neither creation path, so they stay
 * at Java defaults until their own setters run.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.user.UserProfileResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pritazo_inspire_data_db_entities_UserProfileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

/**
 * Implementing the Realm proxy interface lets the accessors below be overridden, so callers must
 * use getters and setters rather than touching fields on a managed instance.
 */
public class UserProfile extends RealmObject implements com_pritazo_inspire_data_db_entities_UserProfileRealmProxyInterface {

    /**
     * Realm keeps this key unique among stored UserProfile rows. It is a boxed Long, so it can
     * hold null until a value is assigned.
     */
    @PrimaryKey private Long id;
    /**
     * The factory stores -1 here when the response has no hospital id, so -1 means "none" rather
     * than null for profiles built from a response.
     */
    private Long hospitalId;
    private int unitRank;
    private int hospitalRank;
    /**
     * The same -1 convention as hospitalId applies when the response carries no unit id.
     */
    private Long unitId;
    private boolean showCommitteeInfoCard;
    private boolean showEducationCard;
    private boolean showVolunteerCard;
    private boolean isProfileComplete;
    private String lastName;
    private String emp34;
    private String email;
    private String gender;
    private String firstName;
    private String hospitalName;
    private String currentRole;
    private String profileImageUrl;
    private String middleInit;
    private Date nursingCareerStartDate;
    private Date hcaJoinedDate;
    private Date birthDate;
    private Date anniversaryDate;
    /**
     * Each of the following RealmLists is replaced whole by its setter, never merged with an
     * existing list.
     */
    private RealmList<Committee> committeeInformation;
    private RealmList<Education> education;
    private RealmList<Certification> certifications;
    private RealmList<ProfessionalExperience> professionalExperience;
    private RealmList<Volunteer> volunteerWork;
    private RealmList<ClaimedBadge> claimedBadges;
    private boolean isActive;
    /**
     * Set only through the Builder or setUserRecognitionCount; the response factory leaves it
     * null.
     */
    private UserRecognitionCount recognitionCount;
    private Unit unit;
    private Hospital hospital;
    private UserDivision division;
    private String fsBaseUrl;
    private String hospitalCOID;
    private int userType;
    /**
     * Holds feature name strings that isFeatureEnabled searches; only the response factory fills
     * it, through a private setter.
     */
    private RealmList<String> userFeatures;
    private int profileType;
    /**
     * The points, season and appreciation counters that follow are written only through their
     * public setters; no creation path in this class sets them.
     */
    private int totalPts;
    private int seasonNumber;
    private int seasonYear;
    private int appreciationsGiven;
    private int appreciationsReceived;

    /**
     * Static and list-based, so callers pass getUserFeatures() from a profile.
     */
    public static boolean isFeatureEnabled(
            RealmList<String> featureList,
            String feature
    ) {
        // Matching uses String.equals on each element, so case and spacing must match exactly. A
        // null featureList throws NullPointerException, and an empty list returns false.
        return featureList.contains(feature);
    }

    /**
     * Builds a new unmanaged profile that mirrors the response. Nothing is written to a Realm
     * here; the caller must copy the result into a Realm to persist it. gender, claimed badges,
     * recognition count, profile type and all counters are left at defaults.
     */
    public static UserProfile getUserProfileRealmObject(UserProfileResponse userProfileResponse) {
        // Uses the public no-arg constructor, which for a plain instance skips the proxy context
        // injection.
        UserProfile userProfile = new UserProfile();
        userProfile.setId(userProfileResponse.getId());
        userProfile.setShowCommitteeInfoCard(userProfileResponse.isShowCommitteeInfoCard());
        userProfile.setShowEducationCard(userProfileResponse.isShowEducationCard());
        userProfile.setShowVolunteerCard(userProfileResponse.isShowVolunteerCard());
        userProfile.setProfileComplete(userProfileResponse.isProfileComplete());
        userProfile.setLastName(userProfileResponse.getLastName());
        userProfile.setFirstName(userProfileResponse.getFirstName());
        userProfile.setMiddleInit(userProfileResponse.getMiddleInit());
        // Null and blank URLs, including whitespace-only ones (String.isBlank), skip the rewrite
        // below and are stored unchanged.
        if (userProfileResponse.getProfileImageUrl() != null
                && !userProfileResponse.getProfileImageUrl().isBlank()) {
            // The response URL is read again into a local so the substring arithmetic below works
            // on one value.
            String profileImageUrl = userProfileResponse.getProfileImageUrl();
            // Keeps only the text after the last '/', then rebuilds the URL on the configured blob
            // base. For example, ".../users/42/me.jpg" becomes blobUrl + "/profile-image/me.jpg".
            // A value with no '/' gives lastIndexOf -1, so +1 is 0 and the whole string becomes
            // the file name.
            userProfile.setProfileImageUrl(
                    app.config.ServerSettings.getBlobUrl() + "/profile-image/" +
                            profileImageUrl.substring(profileImageUrl.lastIndexOf('/') + 1)
            );
        } else {
            // Reached only for null or blank input, so the stored value is that same null or blank
            // string.
            userProfile.setProfileImageUrl(userProfileResponse.getProfileImageUrl());
        }
        userProfile.setNursingCareerStartDate(userProfileResponse.getNursingCareerStartDate());
        userProfile.setHospitalName(userProfileResponse.getHospitalName());
        // longValue() converts the response's boxed id to the entity's Long. A missing id maps to
        // the -1L sentinel instead of null.
        userProfile.setHospitalId(
                userProfileResponse.getHospitalId() != null ?
                        userProfileResponse.getHospitalId().longValue() : -1L
        );
        // The same mapping as hospitalId: a null unit id is stored as -1L.
        userProfile.setUnitId(
                userProfileResponse.getUnitId() != null ?
                        userProfileResponse.getUnitId().longValue() : -1L
        );
        // A missing emp34 becomes the empty string, so a response-built profile never has null
        // here.
        userProfile.setEmp34(
                userProfileResponse.getEmp34() != null ?
                        userProfileResponse.getEmp34() : ""
        );
        userProfile.setBirthDate(userProfileResponse.getBirthDate());
        userProfile.setCurrentRole(userProfileResponse.getCurrentRole());
        userProfile.setAnniversaryDate(userProfileResponse.getAnniversaryDate());
        // The parent profile id is passed into the committee list factory along with the raw list.
        // The same pattern is used for certifications, volunteer work and professional experience.
        userProfile.setCommitteeInformation(
                Committee.creatList(
                        userProfileResponse.getCommitteeInformation(),
                        userProfileResponse.getId()
                )
        );
        // Unlike the other nested lists, education conversion receives no profile id.
        userProfile.setEducation(Education.createList(userProfileResponse.getEducation()));
        // The date is assigned only when present. On this fresh object a skipped assignment leaves
        // the field null.
        if (userProfileResponse.getHcaJoinedDate() != null) {
            userProfile.setHcaJoinedDate(userProfileResponse.getHcaJoinedDate());
        }
        // The method name is spelled creatList, as on Committee, and must stay that way for the
        // call to resolve.
        userProfile.setCertifications(
                Certification.creatList(
                        userProfileResponse.getCertifications(),
                        userProfileResponse.getId()
                )
        );
        userProfile.setVolunteerWork(
                Volunteer.createList(
                        userProfileResponse.getVolunteerWork(),
                        userProfileResponse.getId()
                )
        );
        // Professional experience uses its own factory name, createProfessionalList, with the same
        // list-plus-id arguments.
        userProfile.setProfessionalExperience(
                ProfessionalExperience.createProfessionalList(
                        userProfileResponse.getProfessionalExperience(),
                        userProfileResponse.getId()
                )
        );
        userProfile.setActive(userProfileResponse.isActive());
        // Unit, hospital and division objects from the response are stored by reference, not
        // rebuilt through a factory.
        userProfile.setUnit(userProfileResponse.getUnit());
        userProfile.setHospital(userProfileResponse.getHospital());
        userProfile.setDivision(userProfileResponse.getDivision());
        userProfile.setFsBaseUrl(userProfileResponse.getFsBaseUrl());
        userProfile.setUserType(userProfileResponse.getUserType());
        // The response must already supply a RealmList<String>; it is stored as given.
        userProfile.setUserFeatures(userProfileResponse.getUserFeatures());
        userProfile.setEmail(userProfileResponse.getEmail());
        userProfile.setHospitalCOID(userProfileResponse.getHospitalCOID());
        // The returned object is unmanaged. Later setter calls change only this instance until it
        // is copied into a Realm.
        return userProfile;
    }

    /**
     * Private, so only the response factory can assign the user type; the value is then readable
     * through getUserType.
     */
    private void setUserType(int userType) {
        realmSet$userType(userType);
    }

    /**
     * Private like setUserType; the feature list is replaced whole, and getUserFeatures reads it
     * back.
     */
    private void setUserFeatures(RealmList<String> userFeatures) {
        realmSet$userFeatures(userFeatures);
    }

    /**
     * Equivalent to new Builder(). Values accumulate in the builder until build() creates the
     * profile.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unboxes the stored Long, so calling this while id is null throws NullPointerException.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Takes a primitive, so this setter cannot clear the id to null.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getEmp34() {
        return realmGet$emp34();
    }

    public void setEmp34(String emp34) {
        realmSet$emp34(emp34);
    }

    /**
     * May return -1 for profiles built from a response that lacked a hospital id, and null for
     * Builder-made profiles where setHospitalId was never called.
     */
    public Long getHospitalId() {
        return realmGet$hospitalId();
    }

    public void setHospitalId(Long hospitalId) {
        realmSet$hospitalId(hospitalId);
    }

    /**
     * Follows the same -1 or null rules as getHospitalId.
     */
    public Long getUnitId() {
        return realmGet$unitId();
    }

    public void setUnitId(Long unitId) {
        realmSet$unitId(unitId);
    }

    public void setShowCommitteeInfoCard(boolean showCommitteeInfoCard) {
        realmSet$showCommitteeInfoCard(showCommitteeInfoCard);
    }

    public void setShowEducationCard(boolean showEducationCard) {
        realmSet$showEducationCard(showEducationCard);
    }

    public void setShowVolunteerCard(boolean showVolunteerCard) {
        realmSet$showVolunteerCard(showVolunteerCard);
    }

    /**
     * The public name drops the "is" prefix, but it writes the isProfileComplete field through its
     * accessor.
     */
    public void setProfileComplete(boolean profileComplete) {
        realmSet$isProfileComplete(profileComplete);
    }

    public void setLastName(String lastName) {
        realmSet$lastName(lastName);
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public void setHospitalName(String hospitalName) {
        realmSet$hospitalName(hospitalName);
    }

    public void setCurrentRole(String currentRole) {
        realmSet$currentRole(currentRole);
    }

    public void setProfileImageUrl(String profileImageUrl) {
        realmSet$profileImageUrl(profileImageUrl);
    }

    public void setMiddleInit(String middleInit) {
        realmSet$middleInit(middleInit);
    }

    public void setNursingCareerStartDate(Date nursingCareerStartDate) {
        realmSet$nursingCareerStartDate(nursingCareerStartDate);
    }

    public void setHcaJoinedDate(Date hcaJoinedDate) {
        realmSet$hcaJoinedDate(hcaJoinedDate);
    }

    public void setBirthDate(Date birthDate) {
        realmSet$birthDate(birthDate);
    }

    public void setAnniversaryDate(Date anniversaryDate) {
        realmSet$anniversaryDate(anniversaryDate);
    }

    /**
     * The setters that follow store the given list reference itself; later changes to that list
     * show through the profile while it is unmanaged.
     */
    public void setCommitteeInformation(RealmList<Committee> committeeInformation) {
        realmSet$committeeInformation(committeeInformation);
    }

    public RealmList<Education> getEducation() {
        return realmGet$education();
    }

    public void setEducation(RealmList<Education> education) {
        realmSet$education(education);
    }

    public void setCertifications(RealmList<Certification> certifications) {
        realmSet$certifications(certifications);
    }

    public void setProfessionalExperience(RealmList<ProfessionalExperience> professionalExperience) {
        realmSet$professionalExperience(professionalExperience);
    }

    public void setVolunteerWork(RealmList<Volunteer> volunteerWork) {
        realmSet$volunteerWork(volunteerWork);
    }

    /**
     * Writes the isActive field; the matching getter is isActive().
     */
    public void setActive(boolean active) {
        realmSet$isActive(active);
    }

    /**
     * Pairs with getUserRecognitionCount. The Builder reaches the same field through
     * setRecognition.
     */
    public void setUserRecognitionCount(UserRecognitionCount recognitionCount) {
        realmSet$recognitionCount(recognitionCount);
    }

    public void setUnit(Unit unit) {
        realmSet$unit(unit);
    }

    public void setHospital(Hospital hospital) {
        realmSet$hospital(hospital);
    }

    public void setDivision(UserDivision division) {
        realmSet$division(division);
    }

    /**
     * This counter and the season values below are plain ints and read as 0 until something sets
     * them.
     */
    public int getTotalPts() {
        return realmGet$totalPts();
    }

    public void setTotalPts(int totalPts) {
        realmSet$totalPts(totalPts);
    }

    public int getSeasonNumber() {
        return realmGet$seasonNumber();
    }

    public void setSeasonNumber(int seasonNumber) {
        realmSet$seasonNumber(seasonNumber);
    }

    public int getSeasonYear() {
        return realmGet$seasonYear();
    }

    public void setSeasonYear(int seasonYear) {
        realmSet$seasonYear(seasonYear);
    }

    /**
     * Collects values in plain fields and does nothing with Realm until build() passes them to the
     * private constructor. Any value not set keeps its Java default: null for objects, false for
     * booleans and 0 for profileType.
     */
    public static final class Builder {
        private boolean isActive;
        private Long id;
        private boolean showCommitteeInfoCard;
        private boolean showEducationCard;
        private boolean showVolunteerCard;
        private boolean isProfileComplete;
        private String lastName;
        private String gender;
        private String firstName;
        private String hospitalName;
        private String currentRole;
        private String profileImageUrl;
        private String middleInit;
        private Date nursingCareerStartDate;
        private Date hcaJoinedDate;
        private Date birthDate;
        private Date anniversaryDate;
        private RealmList<Committee> committeeInformation;
        private RealmList<Education> education;
        private RealmList<Certification> certifications;
        private RealmList<ProfessionalExperience> professionalExperience;
        private RealmList<Volunteer> volunteerWork;
        private RealmList<ClaimedBadge> claimedBadges;
        /**
         * The Long ids and emp34 stay null unless set, so a built profile does not get the -1 or
         * "" defaults the response factory applies.
         */
        private Long hospitalId;
        private Long unitId;
        private String emp34;
        private UserRecognitionCount recognitionCount;
        private int profileType;

        /**
         * Explicit public constructor, so builders can be created directly as well as through
         * newBuilder().
         */
        public Builder() {
        }

        /**
         * Each call makes a new profile from the builder's current values, so one builder can
         * produce several profiles that share the same list references.
         */
        public UserProfile build() {
            return new UserProfile(this);
        }

        /**
         * Takes a boxed Long, so null is allowed here; the constructor stores it without unboxing.
         */
        public Builder setId(Long id) {
            this.id = id;
            return this;
        }

        public Builder setShowCommitteeInfoCard(boolean showCommitteeInfoCard) {
            this.showCommitteeInfoCard = showCommitteeInfoCard;
            return this;
        }

        public Builder setShowEducationCard(boolean showEducationCard) {
            this.showEducationCard = showEducationCard;
            return this;
        }

        public Builder setShowVolunteerCard(boolean showVolunteerCard) {
            this.showVolunteerCard = showVolunteerCard;
            return this;
        }

        /**
         * Maps to the entity's setProfileComplete; the names differ only by the "Is".
         */
        public Builder setIsProfileComplete(boolean isProfileComplete) {
            this.isProfileComplete = isProfileComplete;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder setHospitalName(String hospitalName) {
            this.hospitalName = hospitalName;
            return this;
        }

        public Builder setCurrentRole(String currentRole) {
            this.currentRole = currentRole;
            return this;
        }

        public Builder setProfileImageUrl(String profileImageUrl) {
            this.profileImageUrl = profileImageUrl;
            return this;
        }

        public Builder setMiddleInit(String middleInit) {
            this.middleInit = middleInit;
            return this;
        }

        public Builder setNursingCareerStartDate(Date nursingCareerStartDate) {
            this.nursingCareerStartDate = nursingCareerStartDate;
            return this;
        }

        public Builder setHcaJoinedDate(Date hcaJoinedDate) {
            this.hcaJoinedDate = hcaJoinedDate;
            return this;
        }

        public Builder setBirthDate(Date birthDate) {
            this.birthDate = birthDate;
            return this;
        }

        public Builder setAnniversaryDate(Date anniversaryDate) {
            this.anniversaryDate = anniversaryDate;
            return this;
        }

        /**
         * The list is kept by reference, so the built profile and any other profile built from
         * this builder share the same list object.
         */
        public Builder setCommitteeInformation(RealmList<Committee> committeeInformation) {
            this.committeeInformation = committeeInformation;
            return this;
        }

        public Builder setEducation(RealmList<Education> education) {
            this.education = education;
            return this;
        }

        public Builder setCertifications(RealmList<Certification> certifications) {
            this.certifications = certifications;
            return this;
        }

        public Builder setProfessionalExperience(RealmList<ProfessionalExperience> professionalExperience) {
            this.professionalExperience = professionalExperience;
            return this;
        }

        public Builder setVolunteerWork(RealmList<Volunteer> volunteerWork) {
            this.volunteerWork = volunteerWork;
            return this;
        }

        public Builder setClaimedBadges(RealmList<ClaimedBadge> claimedBadges) {
            this.claimedBadges = claimedBadges;
            return this;
        }

        public Builder setHospitalId(Long hospitalId) {
            this.hospitalId = hospitalId;
            return this;
        }

        public Builder setActive(boolean isActive) {
            this.isActive = isActive;
            return this;
        }

        /**
         * The only Builder route to recognitionCount; the entity-side setter is named
         * setUserRecognitionCount.
         */
        public Builder setRecognition(UserRecognitionCount recognitionCount) {
            this.recognitionCount = recognitionCount;
            return this;
        }

        /**
         * profileType is a primitive int and defaults to 0 when this is never called.
         */
        public Builder setProfileType(int profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * Gender can be set only through the Builder or the public setter; the response factory
         * never copies it.
         */
        public Builder setGender(String gender) {
            this.gender = gender;
            return this;
        }
    }

    /**
     * Copies every builder field into the new instance through the instance setters, so the values
     * land in the accessor-backed fields.
     */
    private UserProfile(Builder builder) {

        // Calls realmSet$id directly because setId takes a primitive long, and passing a null
        // builder id there would throw during unboxing.
        realmSet$id(builder.id);
        // builder.emp34 and builder.unitId are copied as they stand, null when unset.
        setEmp34(builder.emp34);
        setHospitalId(builder.hospitalId);
        setUnitId(builder.unitId);
        setShowCommitteeInfoCard(builder.showCommitteeInfoCard);
        setShowEducationCard(builder.showEducationCard);
        setShowVolunteerCard(builder.showVolunteerCard);
        setProfileComplete(builder.isProfileComplete);
        setLastName(builder.lastName);
        // The order of these setter calls does not matter, since each writes a distinct field.
        setGender(builder.gender);
        setFirstName(builder.firstName);
        setMiddleInit(builder.middleInit);
        setProfileImageUrl(builder.profileImageUrl);
        setNursingCareerStartDate(builder.nursingCareerStartDate);
        setHcaJoinedDate(builder.hcaJoinedDate);
        setHospitalName(builder.hospitalName);
        setCurrentRole(builder.currentRole);
        setBirthDate(builder.birthDate);
        setAnniversaryDate(builder.anniversaryDate);
        setCommitteeInformation(builder.committeeInformation);
        setEducation(builder.education);
        setCertifications(builder.certifications);
        setProfessionalExperience(builder.professionalExperience);
        setVolunteerWork(builder.volunteerWork);
        // Claimed badges and profile type are set only here and through their public setters; the
        // response factory leaves them at defaults.
        setClaimedBadges(builder.claimedBadges);
        setProfileType(builder.profileType);
        setUserRecognitionCount(builder.recognitionCount);
        setActive(builder.isActive);

    }

    /**
     * Realm requires a public no-argument constructor to create instances, including its proxies.
     */
    public UserProfile() {
        // Managed Realm proxies set up their object state here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getLastName() {
        return realmGet$lastName();
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public String getHospitalName() {
        return realmGet$hospitalName();
    }

    public String getCurrentRole() {
        return realmGet$currentRole();
    }

    public String getProfileImageUrl() {
        return realmGet$profileImageUrl();
    }

    public String getMiddleInit() {
        return realmGet$middleInit();
    }

    public Date getNursingCareerStartDate() {
        return realmGet$nursingCareerStartDate();
    }

    public Date getHcaJoinedDate() {
        return realmGet$hcaJoinedDate();
    }

    public Date getBirthDate() {
        return realmGet$birthDate();
    }

    public Date getAnniversaryDate() {
        return realmGet$anniversaryDate();
    }

    public RealmList<Committee> getCommitteeInformation() {
        return realmGet$committeeInformation();
    }

    public RealmList<Certification> getCertifications() {
        return realmGet$certifications();
    }

    public RealmList<ProfessionalExperience> getProfessionalExperience() {
        return realmGet$professionalExperience();
    }

    public RealmList<Volunteer> getVolunteerWork() {
        return realmGet$volunteerWork();
    }

    /**
     * The response factory never sets this list, so it is null on response-built profiles until
     * setClaimedBadges or the Builder provides one.
     */
    public RealmList<ClaimedBadge> getClaimedBadges() {
        return realmGet$claimedBadges();
    }

    public void setClaimedBadges(RealmList<ClaimedBadge> claimedBadges) {
        realmSet$claimedBadges(claimedBadges);
    }

    /**
     * The boolean getters that follow read through realmGet$ methods, so on managed objects they
     * return the Realm-backed value.
     */
    public boolean isActive() {
        return realmGet$isActive();
    }

    public boolean isShowCommitteeInfoCard() {
        return realmGet$showCommitteeInfoCard();
    }

    public boolean isShowEducationCard() {
        return realmGet$showEducationCard();
    }

    public boolean isShowVolunteerCard() {
        return realmGet$showVolunteerCard();
    }

    public boolean isProfileComplete() {
        return realmGet$isProfileComplete();
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    /**
     * Returns null unless the Builder or setUserRecognitionCount stored a value.
     */
    public UserRecognitionCount getUserRecognitionCount() {
        return realmGet$recognitionCount();
    }

    public Unit getUnit() {
        return realmGet$unit();
    }

    public Hospital getHospital() {
        return realmGet$hospital();
    }

    public UserDivision getDivision() {
        return realmGet$division();
    }

    public int getUnitRank() {
        return realmGet$unitRank();
    }

    public void setUnitRank(int unitRank) {
        realmSet$unitRank(unitRank);
    }

    public int getHospitalRank() {
        return realmGet$hospitalRank();
    }

    public void setHospitalRank(int hospitalRank) {
        realmSet$hospitalRank(hospitalRank);
    }

    public String getFsBaseUrl() {
        return realmGet$fsBaseUrl();
    }

    public void setFsBaseUrl(String fsBaseUrl) {
        realmSet$fsBaseUrl(fsBaseUrl);
    }

    /**
     * The value was set by the response factory, or is 0 when the profile came from the Builder.
     */
    public int getUserType() {
        return realmGet$userType();
    }

    public String getHospitalCOID() {
        return realmGet$hospitalCOID();
    }

    public void setHospitalCOID(String hospitalCOID) {
        realmSet$hospitalCOID(hospitalCOID);
    }

    /**
     * Pass the result to isFeatureEnabled to test a single feature; the list is null on
     * Builder-made profiles.
     */
    public RealmList<String> getUserFeatures() {
        return realmGet$userFeatures();
    }

    public int getProfileType() {
        return realmGet$profileType();
    }

    public int getAppreciationsGiven() {
        return realmGet$appreciationsGiven();
    }

    public int getAppreciationsReceived() {
        return realmGet$appreciationsReceived();
    }

    public void setAppreciationsGiven(int appreciationsGiven) {
        realmSet$appreciationsGiven(appreciationsGiven);
    }

    public void setAppreciationsReceived(int appreciationsReceived) {
        realmSet$appreciationsReceived(appreciationsReceived);
    }

    /**
     * The public counterpart to Builder.setProfileType, writing the same field.
     */
    public void setProfileType(int profileType) {
        realmSet$profileType(profileType);
    }


    /**
     * The realmGet$ methods that follow read the plain fields and are the only places this class
     * reads them. A managed proxy overrides them, so getters must not bypass them.
     */
    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public Long realmGet$hospitalId() {
        return hospitalId;
    }

    @Override
    public int realmGet$unitRank() {
        return unitRank;
    }

    @Override
    public int realmGet$hospitalRank() {
        return hospitalRank;
    }

    @Override
    public Long realmGet$unitId() {
        return unitId;
    }

    @Override
    public boolean realmGet$showCommitteeInfoCard() {
        return showCommitteeInfoCard;
    }

    @Override
    public boolean realmGet$showEducationCard() {
        return showEducationCard;
    }

    @Override
    public boolean realmGet$showVolunteerCard() {
        return showVolunteerCard;
    }

    @Override
    public boolean realmGet$isProfileComplete() {
        return isProfileComplete;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$emp34() {
        return emp34;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$gender() {
        return gender;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public String realmGet$hospitalName() {
        return hospitalName;
    }

    @Override
    public String realmGet$currentRole() {
        return currentRole;
    }

    @Override
    public String realmGet$profileImageUrl() {
        return profileImageUrl;
    }

    @Override
    public String realmGet$middleInit() {
        return middleInit;
    }

    @Override
    public Date realmGet$nursingCareerStartDate() {
        return nursingCareerStartDate;
    }

    @Override
    public Date realmGet$hcaJoinedDate() {
        return hcaJoinedDate;
    }

    @Override
    public Date realmGet$birthDate() {
        return birthDate;
    }

    @Override
    public Date realmGet$anniversaryDate() {
        return anniversaryDate;
    }

    /**
     * The list accessors use the raw RealmList type as the interface signature requires; the typed
     * public getters return these raw values unchecked.
     */
    @Override
    public RealmList realmGet$committeeInformation() {
        return committeeInformation;
    }

    @Override
    public RealmList realmGet$education() {
        return education;
    }

    @Override
    public RealmList realmGet$certifications() {
        return certifications;
    }

    @Override
    public RealmList realmGet$professionalExperience() {
        return professionalExperience;
    }

    @Override
    public RealmList realmGet$volunteerWork() {
        return volunteerWork;
    }

    @Override
    public RealmList realmGet$claimedBadges() {
        return claimedBadges;
    }

    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public UserRecognitionCount realmGet$recognitionCount() {
        return recognitionCount;
    }

    @Override
    public Unit realmGet$unit() {
        return unit;
    }

    @Override
    public Hospital realmGet$hospital() {
        return hospital;
    }

    @Override
    public UserDivision realmGet$division() {
        return division;
    }

    @Override
    public String realmGet$fsBaseUrl() {
        return fsBaseUrl;
    }

    @Override
    public String realmGet$hospitalCOID() {
        return hospitalCOID;
    }

    @Override
    public int realmGet$userType() {
        return userType;
    }

    @Override
    public RealmList realmGet$userFeatures() {
        return userFeatures;
    }

    @Override
    public int realmGet$profileType() {
        return profileType;
    }

    @Override
    public int realmGet$totalPts() {
        return totalPts;
    }

    @Override
    public int realmGet$seasonNumber() {
        return seasonNumber;
    }

    @Override
    public int realmGet$seasonYear() {
        return seasonYear;
    }

    @Override
    public int realmGet$appreciationsGiven() {
        return appreciationsGiven;
    }

    @Override
    public int realmGet$appreciationsReceived() {
        return appreciationsReceived;
    }

    /**
     * The realmSet$ methods that follow are the only writers of the fields. Every public setter,
     * the private constructor and the response factory go through them.
     */
    @Override
    public void realmSet$id(Long value) {
        id = value;
    }

    @Override
    public void realmSet$hospitalId(Long value) {
        hospitalId = value;
    }

    @Override
    public void realmSet$unitRank(int value) {
        unitRank = value;
    }

    @Override
    public void realmSet$hospitalRank(int value) {
        hospitalRank = value;
    }

    @Override
    public void realmSet$unitId(Long value) {
        unitId = value;
    }

    @Override
    public void realmSet$showCommitteeInfoCard(boolean value) {
        showCommitteeInfoCard = value;
    }

    @Override
    public void realmSet$showEducationCard(boolean value) {
        showEducationCard = value;
    }

    @Override
    public void realmSet$showVolunteerCard(boolean value) {
        showVolunteerCard = value;
    }

    @Override
    public void realmSet$isProfileComplete(boolean value) {
        isProfileComplete = value;
    }

    @Override
    public void realmSet$lastName(String value) {
        lastName = value;
    }

    @Override
    public void realmSet$emp34(String value) {
        emp34 = value;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
    }

    @Override
    public void realmSet$gender(String value) {
        gender = value;
    }

    @Override
    public void realmSet$firstName(String value) {
        firstName = value;
    }

    @Override
    public void realmSet$hospitalName(String value) {
        hospitalName = value;
    }

    @Override
    public void realmSet$currentRole(String value) {
        currentRole = value;
    }

    @Override
    public void realmSet$profileImageUrl(String value) {
        profileImageUrl = value;
    }

    @Override
    public void realmSet$middleInit(String value) {
        middleInit = value;
    }

    @Override
    public void realmSet$nursingCareerStartDate(Date value) {
        nursingCareerStartDate = value;
    }

    @Override
    public void realmSet$hcaJoinedDate(Date value) {
        hcaJoinedDate = value;
    }

    @Override
    public void realmSet$birthDate(Date value) {
        birthDate = value;
    }

    @Override
    public void realmSet$anniversaryDate(Date value) {
        anniversaryDate = value;
    }

    /**
     * The new list replaces the old reference outright; nothing is copied or appended.
     */
    @Override
    public void realmSet$committeeInformation(RealmList value) {
        committeeInformation = value;
    }

    @Override
    public void realmSet$education(RealmList value) {
        education = value;
    }

    @Override
    public void realmSet$certifications(RealmList value) {
        certifications = value;
    }

    @Override
    public void realmSet$professionalExperience(RealmList value) {
        professionalExperience = value;
    }

    @Override
    public void realmSet$volunteerWork(RealmList value) {
        volunteerWork = value;
    }

    @Override
    public void realmSet$claimedBadges(RealmList value) {
        claimedBadges = value;
    }

    @Override
    public void realmSet$isActive(boolean value) {
        isActive = value;
    }

    @Override
    public void realmSet$recognitionCount(UserRecognitionCount value) {
        recognitionCount = value;
    }

    @Override
    public void realmSet$unit(Unit value) {
        unit = value;
    }

    @Override
    public void realmSet$hospital(Hospital value) {
        hospital = value;
    }

    @Override
    public void realmSet$division(UserDivision value) {
        division = value;
    }

    @Override
    public void realmSet$fsBaseUrl(String value) {
        fsBaseUrl = value;
    }

    @Override
    public void realmSet$hospitalCOID(String value) {
        hospitalCOID = value;
    }

    @Override
    public void realmSet$userType(int value) {
        userType = value;
    }

    /**
     * Stores the list reference read back by getUserFeatures and searched by isFeatureEnabled.
     */
    @Override
    public void realmSet$userFeatures(RealmList value) {
        userFeatures = value;
    }

    @Override
    public void realmSet$profileType(int value) {
        profileType = value;
    }

    @Override
    public void realmSet$totalPts(int value) {
        totalPts = value;
    }

    @Override
    public void realmSet$seasonNumber(int value) {
        seasonNumber = value;
    }

    @Override
    public void realmSet$seasonYear(int value) {
        seasonYear = value;
    }

    @Override
    public void realmSet$appreciationsGiven(int value) {
        appreciationsGiven = value;
    }

    @Override
    public void realmSet$appreciationsReceived(int value) {
        // Last accessor pair. A new persisted field needs a field, a realmGet$ and a realmSet$
        // method like these, plus any public wrapper.
        appreciationsReceived = value;
    }
}
