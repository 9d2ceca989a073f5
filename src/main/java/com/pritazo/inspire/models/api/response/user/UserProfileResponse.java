/*
 * Holds a user profile as Gson builds it from JSON, with each private field bound to its JSON key
 * by @SerializedName and read back through getters. Most getters hand back the stored value
 * unchanged, so object, list and date fields stay null when the JSON leaves their key out. Two
 * getters derive their result instead: getUserFeatures copies the feature array into a new
 * RealmList, and getUserType turns the type string into an integer code. The only two setters
 * change the active and profile-complete flags after parsing.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;

import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.data.db.entities.Unit;
import com.pritazo.inspire.data.db.entities.UserDivision;

import io.realm.RealmList;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class UserProfileResponse {

    // Int codes that tell the user's own profile (0) apart from someone else's (1). The annotation
    // type only serves as a holder for these constants.
    public @interface ProfileType {
        int MY_PROFILE = 0;
        int EXTERNAL_PROFILE = 1;
    }

    @SerializedName("id")
    private Long id;

    @SerializedName("emp34")
    private String emp34;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("middleInit")
    private String middleInit;

    @SerializedName("email")
    private String email;

    @SerializedName("profileImageUrl")
    private String profileImageUrl;

    @SerializedName("currentRole")
    private String currentRole;

    @SerializedName("hcaJoinedDate")
    private Date hcaJoinedDate;

    @SerializedName("nursingCareerStartDate")
    private Date nursingCareerStartDate;

    @SerializedName("birthDate")
    private Date birthDate;

    @SerializedName("anniversaryDate")
    private Date anniversaryDate;

    @SerializedName("gender")
    private String gender;

    @SerializedName("education")
    private List<EducationResponse> education;

    @SerializedName("certifications")
    private List<CertificationResponse> certifications;

    @SerializedName("professionalExperience")
    private List<ProfessionalExperienceResponse> professionalExperience;

    @SerializedName("committeeInformation")
    private List<CommitteeResponse> committeeInformation;

    @SerializedName("volunteerWork")
    private List<VolunteerResponse> volunteerWork;

    // Primitive, so a JSON reply without this key leaves it false, never null; the same holds for
    // the other boolean fields.
    @SerializedName("isActive")
    private boolean isActive;

    @SerializedName("isProfileComplete")
    private boolean isProfileComplete;

    @SerializedName("fsBaseUrl")
    private String fsBaseUrl;

    // The nested JSON object is mapped onto the fields of this entity class itself, with no
    // separate response type in between; unit and hospital below work the same way.
    @SerializedName("division")
    private UserDivision division;

    @SerializedName("hospitalId")
    private Long hospitalId;

    @SerializedName("unitId")
    private Long unitId;

    @SerializedName("hospitalName")
    private String hospitalName;

    @SerializedName("unit")
    private Unit unit;

    @SerializedName("showVolunteerCard")
    private boolean showVolunteerCard;

    @SerializedName("showCommitteeInfoCard")
    private boolean showCommitteeInfoCard;

    @SerializedName("showEducationCard")
    private boolean showEducationCard;

    @SerializedName("hospitalCOID")
    private String hospitalCOID;

    // Stored as a plain array and turned into a RealmList only when getUserFeatures is called.
    @SerializedName("userFeatures")
    private String[] userFeatures;

    @SerializedName("userType")
    private String userType;

    @SerializedName("hospital")
    private Hospital hospital;

    public Date getAnniversaryDate() {
        return anniversaryDate;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public List<CertificationResponse> getCertifications() {
        return certifications;
    }

    public List<CommitteeResponse> getCommitteeInformation() {
        return committeeInformation;
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public UserDivision getDivision() {
        return division;
    }

    public List<EducationResponse> getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getEmp34() {
        return emp34;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFsBaseUrl() {
        return fsBaseUrl;
    }

    public String getGender() {
        return gender;
    }

    public Date getHcaJoinedDate() {
        return hcaJoinedDate;
    }

    public Hospital getHospital() {
        return hospital;
    }

    public String getHospitalCOID() {
        return hospitalCOID;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInit() {
        return middleInit;
    }

    public Date getNursingCareerStartDate() {
        return nursingCareerStartDate;
    }

    public List<ProfessionalExperienceResponse> getProfessionalExperience() {
        return professionalExperience;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public Unit getUnit() {
        return unit;
    }

    public Long getUnitId() {
        return unitId;
    }

    // Builds a fresh RealmList on every call, so adding to or removing from the returned list
    // never changes this object or later results. A null array gives an empty list, not null, so
    // callers can iterate without a null check. For example, an array ["a", "b"] gives a
    // two-element list in the same order.
    public RealmList<String> getUserFeatures() {
        final RealmList<String> features = new RealmList<>();
        if (userFeatures != null) {
            features.addAll(Arrays.asList(userFeatures));
        }
        return features;
    }

    // Maps the server's user type to 0 (nurse or unknown), 1 (non-nurse facility) or 2 (non-nurse division/corporate)
    public int getUserType() {
        // A missing type gets the same code as a nurse.
        if (userType == null) {
            return 0;
        }
        // The string switch matches exactly and is case-sensitive, so "nurse" in lower case does
        // not hit the first case and ends up in default.
        switch (userType) {
            case "Nurse":
                return 0;

            case "NonNurseFacilityBased":
                return 1;

            case "NonNurseDivCorpBased":
                return 2;

            // Any value the switch does not list also maps to 0, so a caller cannot tell an
            // unknown type from a nurse by the code alone.
            default:
                return 0;
        }
    }

    public List<VolunteerResponse> getVolunteerWork() {
        return volunteerWork;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isProfileComplete() {
        return isProfileComplete;
    }

    public boolean isShowCommitteeInfoCard() {
        return showCommitteeInfoCard;
    }

    public boolean isShowEducationCard() {
        return showEducationCard;
    }

    public boolean isShowVolunteerCard() {
        return showVolunteerCard;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setProfileComplete(boolean profileComplete) {
        isProfileComplete = profileComplete;
    }
}
