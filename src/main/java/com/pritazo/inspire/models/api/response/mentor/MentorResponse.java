/*
 * Gson model for one person in mentor matching, covering profile details, location, contact-hiding
 * flags, expertise ids and mentorship and request ids, plus static converters. transformToDb
 * copies it into a MentorProfile entity for Realm, and the three transformToUi variants build
 * MentorMatchesUi rows that differ in which date they format and where they put it. The converters
 * share one rule: the request id is mentorshipRequestId, or requestId when that is null. The UI
 * variants also turn an empty city or state into "". getLocation joins hospital, state and city
 * into the location line that transformToUi shows.
 */
package com.pritazo.inspire.models.api.response.mentor;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.mentormatch.MentorProfile;
import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;
import com.pritazo.inspire.util.CollectionUtils;
import com.pritazo.inspire.util.DateUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class MentorResponse {

    /**
     * Fields without SerializedName, such as this one, are matched by Gson on their own names, so
     * the JSON key must match exactly unless a naming policy is set.
     */
    private int availabilityFrequency;
    private int availableDays;
    private String bio;
    @SerializedName("checkinApplicable")
    private boolean checkinApplicable;
    @SerializedName("city")
    private String city;
    @SerializedName("creationTime")
    private String creationTime;
    @SerializedName("currentRole")
    private String currentRole;
    /**
     * These ids sit beside expertiseList; transformToDb copies both into RealmLists, and only when
     * they are non-empty.
     */
    private List<Long> currentUserExpertiseList;
    private String email;
    private List<Long> expertiseList;
    private boolean hideEmail;
    private boolean hidePhoneNumber;
    @SerializedName("hospitalId")
    private int hospitalId;
    @SerializedName("hospitalName")
    private String hospitalName;
    private Long id;
    @SerializedName("imageUrl")
    private String imageUrl;
    private boolean isMentor;
    private boolean isRead;
    /**
     * Passed unchanged to both the entity and the UI model, with no rounding.
     */
    @SerializedName("matchPercent")
    private float matchPercent;
    @SerializedName("menteeSince")
    private String menteeSince;
    @SerializedName("mentorshipId")
    private Long mentorshipId;
    @SerializedName("mentorshipProfileId")
    private Long mentorshipProfileId;
    /**
     * Preferred request id in every converter; when it is null, requestId is used instead.
     */
    @SerializedName("mentorshipRequestId")
    private Long mentorshipRequestId;
    @SerializedName("name")
    private String name;
    private String phoneNumber;
    /**
     * Fallback read only when mentorshipRequestId is null.
     */
    private Long requestId;
    @SerializedName("requestedTime")
    private String requestedTime;
    @SerializedName("state")
    private String state;
    @SerializedName("status")
    private int status;
    @SerializedName("userId")
    private Long userId;
    @SerializedName("userName")
    private String userName;

    /**
     * Copies each scalar field one to one. The entity id is set to mentorshipProfileId, so two
     * responses with the same profile id give entities with the same id.
     */
    public static MentorProfile transformToDb(MentorResponse mentorResponse) {
        MentorProfile mentorProfile = new MentorProfile();
        mentorProfile.setId(mentorResponse.getMentorshipProfileId());
        mentorProfile.setMentorshipProfileId(mentorResponse.getMentorshipProfileId());
        mentorProfile.setUserId(mentorResponse.getUserId());
        mentorProfile.setCurrentRole(mentorResponse.getCurrentRole());
        mentorProfile.setMatchPercent(mentorResponse.getMatchPercent());
        mentorProfile.setAvailabilityFrequency(mentorResponse.getAvailabilityFrequency());
        mentorProfile.setAvailableDays(mentorResponse.getAvailableDays());
        mentorProfile.setBio(mentorResponse.getBio());
        mentorProfile.setEmail(mentorResponse.getEmail());
        mentorProfile.setHideEmail(mentorResponse.isHideEmail());
        mentorProfile.setHidePhoneNumber(mentorResponse.isHidePhoneNumber());
        mentorProfile.setPhoneNumber(mentorResponse.getPhoneNumber());
        mentorProfile.setMentor(mentorResponse.isMentor());
        mentorProfile.setImageUrl(mentorResponse.getImageUrl());
        mentorProfile.setCity(mentorResponse.getCity());
        mentorProfile.setHospitalId(mentorResponse.getHospitalId());
        mentorProfile.setHospitalName(mentorResponse.getHospitalName());
        mentorProfile.setUserName(mentorResponse.getUserName());
        mentorProfile.setState(mentorResponse.getState());
        mentorProfile.setMentorshipId(mentorResponse.getMentorshipId());
        // Example: if mentorshipRequestId is null and requestId is 42, the result is 42; if both
        // are set, mentorshipRequestId wins.
        mentorProfile.setMentorshipRequestId(mentorResponse.getMentorshipRequestId() == null ? mentorResponse.getRequestId() : mentorResponse.getMentorshipRequestId());
        mentorProfile.setStatus(mentorResponse.getStatus());
        mentorProfile.setCreationTime(mentorResponse.getCreationTime());
        mentorProfile.setMenteeSince(mentorResponse.getMenteeSince());
        mentorProfile.setCheckinApplicable(mentorResponse.isCheckinApplicable());
        // A null or empty list skips this block, so the entity's list stays at whatever a new
        // MentorProfile starts with.
        if (!CollectionUtils.isEmpty(mentorResponse.getExpertiseList())) {
            RealmList<Long> mExpertiseList = new RealmList<>();
            mExpertiseList.addAll(mentorResponse.getExpertiseList());
            mentorProfile.setExpertiseList(mExpertiseList);
        }

        if (!CollectionUtils.isEmpty(mentorResponse.getCurrentUserExpertiseList())) {
            RealmList<Long> mCurrentUserExpertiseList = new RealmList<>();
            mCurrentUserExpertiseList.addAll(mentorResponse.getCurrentUserExpertiseList());
            mentorProfile.setCurrentUserExpertiseList(mCurrentUserExpertiseList);
        }
        return mentorProfile;
    }

    /**
     * The location slot gets getLocation. creationTime and menteeSince go through
     * DateUtils.formatDate only when non-empty; otherwise they become "".
     */
    public static MentorMatchesUi transformToUi(MentorResponse mentorResponse) {

        MentorMatchesUi uiModel = new MentorMatchesUi(mentorResponse.getMentorshipProfileId(), mentorResponse.getImageUrl(), mentorResponse.getUserName(), mentorResponse.getCurrentRole(), mentorResponse.getLocation(), mentorResponse.getMatchPercent());
        // TextUtils.isEmpty is true for both null and "", so either one yields "" and formatDate
        // is not called.
        uiModel.setTime(!TextUtils.isEmpty(mentorResponse.creationTime) ? DateUtils.formatDate(mentorResponse.creationTime) : "");
        uiModel.setRead(mentorResponse.isRead);
        uiModel.setMenteeSince(!TextUtils.isEmpty(mentorResponse.menteeSince) ? DateUtils.formatDate(mentorResponse.menteeSince) : "");
        uiModel.setMentorshipRequestId(mentorResponse.getMentorshipRequestId() == null ? mentorResponse.getRequestId() : mentorResponse.getMentorshipRequestId());
        uiModel.setCity(!TextUtils.isEmpty(mentorResponse.getCity()) ? mentorResponse.getCity() : "");
        uiModel.setState(!TextUtils.isEmpty(mentorResponse.getState()) ? mentorResponse.getState() : "");
        uiModel.setCheckinApplicable(mentorResponse.isCheckinApplicable());
        return uiModel;
    }

    /**
     * The location slot gets stringId used as a format pattern, filled with the formatted
     * creationTime. For example, the pattern "Requested %s" gives "Requested " plus the date, or
     * just "Requested " when creationTime is empty. Unlike transformToUi, this also sets
     * hospitalName.
     */
    public static MentorMatchesUi transformToUiForDate(MentorResponse mentorResponse, String stringId) {
        MentorMatchesUi uiModel = new MentorMatchesUi(mentorResponse.getMentorshipProfileId(), mentorResponse.getImageUrl(), mentorResponse.getUserName(), mentorResponse.getCurrentRole(), String.format(stringId, !TextUtils.isEmpty(mentorResponse.creationTime) ? DateUtils.formatDate(mentorResponse.creationTime) : "", Locale.getDefault()), mentorResponse.getMatchPercent());
        uiModel.setMentorshipRequestId(mentorResponse.getMentorshipRequestId() == null ? mentorResponse.getRequestId() : mentorResponse.getMentorshipRequestId());
        uiModel.setRead(mentorResponse.isRead);
        uiModel.setHospitalName(!TextUtils.isEmpty(mentorResponse.getHospitalName()) ? mentorResponse.getHospitalName() : "");
        uiModel.setCity(!TextUtils.isEmpty(mentorResponse.getCity()) ? mentorResponse.getCity() : "");
        uiModel.setState(!TextUtils.isEmpty(mentorResponse.getState()) ? mentorResponse.getState() : "");
        // menteeSince uses the two-argument formatDate with 4, unlike the one-argument call used
        // for creationTime.
        uiModel.setMenteeSince(!TextUtils.isEmpty(mentorResponse.menteeSince) ? DateUtils.formatDate(mentorResponse.menteeSince, 4) : "");
        uiModel.setCheckinApplicable(mentorResponse.isCheckinApplicable());
        return uiModel;
    }

    /**
     * Mirrors transformToUiForDate with the dates swapped: menteeSince, formatted with 4, goes
     * into the location slot through stringId. creationTime goes through the same pattern into
     * setCreationTime.
     */
    public static MentorMatchesUi transformToUiForMentees(MentorResponse mentorResponse, String stringId) {
        MentorMatchesUi uiModel = new MentorMatchesUi(mentorResponse.getMentorshipProfileId(), mentorResponse.getImageUrl(), mentorResponse.getUserName(), mentorResponse.getCurrentRole(), String.format(stringId, !TextUtils.isEmpty(mentorResponse.menteeSince) ? DateUtils.formatDate(mentorResponse.menteeSince, 4) : "", Locale.getDefault()), mentorResponse.getMatchPercent());
        uiModel.setMentorshipRequestId(mentorResponse.getMentorshipRequestId() == null ? mentorResponse.getRequestId() : mentorResponse.getMentorshipRequestId());
        uiModel.setRead(mentorResponse.isRead);
        uiModel.setHospitalName(!TextUtils.isEmpty(mentorResponse.getHospitalName()) ? mentorResponse.getHospitalName() : "");
        uiModel.setCity(!TextUtils.isEmpty(mentorResponse.getCity()) ? mentorResponse.getCity() : "");
        uiModel.setState(!TextUtils.isEmpty(mentorResponse.getState()) ? mentorResponse.getState() : "");
        // creationTime uses the one-argument formatDate here, while menteeSince above uses the
        // variant with 4.
        uiModel.setCreationTime(String.format(stringId, !TextUtils.isEmpty(mentorResponse.creationTime) ? DateUtils.formatDate(mentorResponse.creationTime) : "", Locale.getDefault()));
        uiModel.setCheckinApplicable(mentorResponse.isCheckinApplicable());
        return uiModel;
    }

    public int getAvailabilityFrequency() {
        return availabilityFrequency;
    }

    public int getAvailableDays() {
        return availableDays;
    }

    public String getBio() {
        return bio;
    }

    public String getCity() {
        return city;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getCurrentRole() {
        return currentRole;
    }

    public List<Long> getCurrentUserExpertiseList() {
        return currentUserExpertiseList;
    }

    public String getEmail() {
        return email;
    }

    public List<Long> getExpertiseList() {
        return expertiseList;
    }

    public int getHospitalId() {
        return hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * There are always three parts, with nulls turned into "" first, so the separators stay.
     * Hospital "H", state null and city "C" give "H, , C", and all null gives ", , ".
     */
    public String getLocation() {
        List<String> items = new ArrayList<>();
        items.add(hospitalName == null ? "" : hospitalName);
        items.add(state == null ? "" : state);
        items.add(city == null ? "" : city);
        return TextUtils.join(", ", items);
    }

    public float getMatchPercent() {
        return matchPercent;
    }

    public String getMenteeSince() {
        return menteeSince;
    }

    public Long getMentorshipId() {
        return mentorshipId;
    }

    public Long getMentorshipProfileId() {
        return mentorshipProfileId;
    }

    public Long getMentorshipRequestId() {
        return mentorshipRequestId;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Long getRequestId() {
        return requestId;
    }

    public String getRequestedTime() {
        return requestedTime;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCheckinApplicable() {
        return checkinApplicable;
    }

    public boolean isHideEmail() {
        return hideEmail;
    }

    public boolean isHidePhoneNumber() {
        return hidePhoneNumber;
    }

    public boolean isMentor() {
        return isMentor;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * Only some fields have setters; the others are set only by Gson's reflective filling.
     */
    public void setCheckinApplicable(boolean checkinApplicable) {
        this.checkinApplicable = checkinApplicable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    public void setCurrentUserExpertiseList(List<Long> currentUserExpertiseList) {
        this.currentUserExpertiseList = currentUserExpertiseList;
    }

    public void setHospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Takes an int, which widens to the float field.
     */
    public void setMatchPercent(int matchPercent) {
        this.matchPercent = matchPercent;
    }

    public void setMenteeSince(String menteeSince) {
        this.menteeSince = menteeSince;
    }

    public void setMentorshipProfileId(Long mentorshipProfileId) {
        this.mentorshipProfileId = mentorshipProfileId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
