/*
 * Gson holder for one nurse in a search result. It holds name parts, gender, the current role, the
 * hospital id and name, a profile image URL and several dates. The dates, anniversary, birth and
 * nursing career start, are kept as raw strings, not parsed. Every field has a getter and a
 * setter, so instances can come from deserialization or be built by hand.
 */
package com.pritazo.inspire.models.api.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public final class SearchNurse {
    @Expose
    @SerializedName("anniversaryDate")
    private String anniversaryDate;
    @Expose
    @SerializedName("birthDate")
    private String birthDate;
    @Expose
    @SerializedName("currentRole")
    private String currentRole;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("gender")
    private String gender;
    /**
     * The nurse's own id below is a boxed Long, but this hospital id is a boxed Integer. Either
     * one is null when its key is missing, and unboxing it in a caller would throw.
     */
    @Expose
    @SerializedName("hospitalId")
    private Integer hospitalId;
    @Expose
    @SerializedName("hospitalName")
    private String hospitalName;
    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    /**
     * The JSON key "middleInit" fills this field as it stands, and the field is not checked for
     * length.
     */
    @Expose
    @SerializedName("middleInit")
    private String middleInit;
    @Expose
    @SerializedName("nursingCareerStartDate")
    private String nursingCareerStartDate;
    @Expose
    @SerializedName("profileImageUrl")
    private String profileImageUrl;

    public String getAnniversaryDate() {
        return this.anniversaryDate;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getCurrentRole() {
        return this.currentRole;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public String getGender() {
        return this.gender;
    }

    public Integer getHospitalId() {
        return this.hospitalId;
    }

    public String getHospitalName() {
        return this.hospitalName;
    }

    public Long getId() {
        return this.id;
    }

    public String getLastName() {
        return this.lastName;
    }

    public String getMiddleInit() {
        return this.middleInit;
    }

    public String getNursingCareerStartDate() {
        return this.nursingCareerStartDate;
    }

    public String getProfileImageUrl() {
        return this.profileImageUrl;
    }

    public void setAnniversaryDate(String anniversaryDate) {
        this.anniversaryDate = anniversaryDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHospitalId(Integer hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleInit(String middleInit) {
        this.middleInit = middleInit;
    }

    public void setNursingCareerStartDate(String nursingCareerStartDate) {
        this.nursingCareerStartDate = nursingCareerStartDate;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }
}
