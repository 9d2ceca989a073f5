/*
 * Holds one mentor or mentee profile as a Realm object, covering identity, contact details with
 * their hide flags, location parts, match score, request and mentorship ids, availability numbers,
 * expertise id lists and status flags. transformToUi copies most of these into a MentorMatchesUi
 * and builds the location string through getLocation, which joins hospital, city and state. There
 * is no builder; callers create an instance with the no-argument constructor and fill it with
 * setters. Every accessor delegates to a realmGet$ or realmSet$ method, so a subclass that
 * overrides those changes the storage behind the whole object.
 */
package com.pritazo.inspire.data.db.entities.mentormatch;

import android.text.TextUtils;

import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;

import io.realm.a4;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmList;

import java.util.ArrayList;

/**
 * Realm persists each field below; boxed Long fields can be null, while int, float and boolean
 * fields read as 0, 0.0 and false on a fresh instance.
 */
public class MentorProfile extends RealmObject implements a4{

    /**
     * hospitalName, city and state are the inputs of getLocation, which is the only route by which
     * city and state reach transformToUi.
     */
    private String imageUrl;
    private String userName;
    private String currentRole;
    private String city;
    private String hospitalName;
    private String state;
    private Long id;
    /**
     * mentorshipProfileId is the id handed to the MentorMatchesUi constructor; id is a separate
     * column that transformToUi does not copy.
     */
    private Long mentorshipProfileId;
    private Long mentorshipRequestId;
    /**
     * Stored as a float; both setMatchPercent overloads end in realmSet$matchPercent(float).
     */
    private float matchPercent;
    private String creationTime;
    private String menteeSince;
    private String requestedTime;
    /**
     * The realm accessors keep the full field names, such as realmGet$isMentee, while the public
     * pair is isMentee() and setMentee().
     */
    private boolean isMentee;
    private boolean isMentor;
    private String bio;
    private Long userId;
    private String email;
    private String phoneNumber;
    /**
     * Both hide flags are passed to the UI object alongside the phone number and email themselves;
     * this class does not blank those values when a flag is set.
     */
    private boolean hidePhoneNumber;
    private boolean hideEmail;
    private int hospitalId;
    private int status;
    /**
     * requestId has a public getter but no public setter, so only realmSet$requestId writes it; it
     * is copied to the UI separately from mentorshipRequestId.
     */
    private Long requestId;
    private boolean isRead;
    /**
     * availabilityFrequency and availableDays are plain ints passed through unchanged; nothing
     * here checks their range.
     */
    private int availabilityFrequency;
    private int availableDays;
    private Long mentorshipId;
    /**
     * Lists of Long ids; on an instance made with the constructor they stay null until set, and
     * transformToUi passes them on as returned by the getters.
     */
    private RealmList<Long> expertiseList;
    private RealmList<Long> currentUserExpertiseList;
    private boolean checkinApplicable;

    /**
     * This is the only constructor. Every instance, including one filled in field by field, runs
     * the instanceof RealmObjectProxy check and may call realm$injectObjectContext().
     */
    public MentorProfile(){
        if(this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * Starts from the seven-argument MentorMatchesUi constructor, whose location argument is the
     * joined string from getLocation, then fills the rest with setters. A null dbObject throws
     * NullPointerException at the first getter. id, requestedTime, isMentee, hospitalId and
     * checkinApplicable are not carried over.
     */
    public static MentorMatchesUi transformToUi(MentorProfile dbObject){
        MentorMatchesUi ui = new MentorMatchesUi(dbObject.getMentorshipProfileId(), dbObject.getImageUrl(),
                dbObject.getUserName(), dbObject.getCurrentRole(), dbObject.getLocation(),
                dbObject.getMatchPercent(), dbObject.isMentor());
        // mentorshipProfileId, userName, currentRole and imageUrl already went to the constructor
        // and are passed again below through setMentorshipProfileId, setName, setCurrentRole and
        // setProfileUrl.
        ui.setBio(dbObject.getBio());
        ui.setMentorshipRequestId(dbObject.getMentorshipRequestId());
        ui.setAvailabilityFrequency(dbObject.getAvailabilityFrequency());
        ui.setAvailableDays(dbObject.getAvailableDays());
        ui.setEmail(dbObject.getEmail());
        ui.setPhoneNumber(dbObject.getPhoneNumber());
        ui.setExpertiseList(dbObject.getExpertiseList());
        ui.setCurrentUserExpertiseList(dbObject.getCurrentUserExpertiseList());
        // creationTime and menteeSince are handed over as the stored strings, with no parsing or
        // formatting here.
        ui.setCreationTime(dbObject.getCreationTime());
        ui.setMenteeSince(dbObject.getMenteeSince());
        ui.setHideEmail(dbObject.isHideEmail());
        ui.setHidePhoneNumber(dbObject.isHidePhoneNumber());
        ui.setMentorshipProfileId(dbObject.getMentorshipProfileId());
        ui.setName(dbObject.getUserName());
        ui.setCurrentRole(dbObject.getCurrentRole());
        ui.setHospitalName(dbObject.getHospitalName());
        ui.setProfileUrl(dbObject.getImageUrl());
        ui.setRead(dbObject.isRead());
        ui.setUserId(dbObject.getUserId());
        ui.setRequestId(dbObject.getRequestId());
        ui.setStatus(dbObject.getStatus());
        ui.setMentorshipId(dbObject.getMentorshipId());
        return ui;
    }

    /**
     * Joins the non-empty parts in the fixed order hospital, city, state. TextUtils.isEmpty treats
     * both null and "" as empty, so hospitalName "A", city null and state "B" give "A, B", and
     * three empty parts give "". A string of spaces is not empty and is kept.
     */
    public String getLocation() {
        ArrayList<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(realmGet$hospitalName())){
            list.add(realmGet$hospitalName());
        }

        if(!TextUtils.isEmpty(realmGet$city())){
            list.add(realmGet$city());
        }

        if(!TextUtils.isEmpty(realmGet$state())){
            list.add(realmGet$state());
        }
        // TextUtils.join puts the separator only between elements, so a single part such as "B"
        // comes back without any comma.
        return TextUtils.join(", ", list);
    }

    /**
     * Passed straight to the MentorMatchesUi constructor, so 72.5f stays 72.5f with no rounding.
     */
    public float getMatchPercent() {
        return realmGet$matchPercent();
    }

    public boolean isMentee() {
        return realmGet$isMentee();
    }

    public void setMentee(boolean mentee) {
        realmSet$isMentee(mentee);
    }

    public boolean isMentor() {
        return realmGet$isMentor();
    }

    public void setMentor(boolean mentor) {
        realmSet$isMentor(mentor);
    }

    public Long getUserId() {
        return realmGet$userId();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public String getCurrentRole() {
        return realmGet$currentRole();
    }

    public void setUserName(String userName) {
        realmSet$userName(userName);
    }

    public void setCurrentRole(String currentRole) {
        realmSet$currentRole(currentRole);
    }

    public String getHospitalName() {
        return realmGet$hospitalName();
    }

    public void setHospitalName(String hospitalName) {
        realmSet$hospitalName(hospitalName);
    }

    public String getCity() {
        return realmGet$city();
    }

    public void setCity(String city) {
        realmSet$city(city);
    }

    public String getState() {
        return realmGet$state();
    }

    public void setState(String state) {
        realmSet$state(state);
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public Long getMentorshipProfileId() {
        return realmGet$mentorshipProfileId();
    }

    public void setMentorshipProfileId(Long mentorshipProfileId) {
        realmSet$mentorshipProfileId(mentorshipProfileId);
    }

    public Long getMentorshipRequestId() {
        return realmGet$mentorshipRequestId();
    }

    public void setMentorshipRequestId(Long mentorshipRequestId) {
        realmSet$mentorshipRequestId(mentorshipRequestId);
    }

    /**
     * An int such as 85 widens to 85.0f; a call with an int argument picks this overload and one
     * with a float picks the next, and both store the same float.
     */
    public void setMatchPercent(int matchPercent) {
        realmSet$matchPercent(matchPercent);
    }

    public void setMatchPercent(float matchPercent) {
        realmSet$matchPercent(matchPercent);
    }

    public String getCreationTime() {
        return realmGet$creationTime();
    }

    public void setCreationTime(String creationTime) {
        realmSet$creationTime(creationTime);
    }

    public String getMenteeSince() {
        return realmGet$menteeSince();
    }

    public void setMenteeSince(String menteeSince) {
        realmSet$menteeSince(menteeSince);
    }

    public String getRequestedTime() {
        return realmGet$requestedTime();
    }

    public void setRequestedTime(String requestedTime) {
        realmSet$requestedTime(requestedTime);
    }

    public String getBio() {
        return realmGet$bio();
    }

    public void setBio(String bio) {
        realmSet$bio(bio);
    }

    public void setUserId(Long userId) {
        realmSet$userId(userId);
    }

    public String getPhoneNumber() {
        return realmGet$phoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        realmSet$phoneNumber(phoneNumber);
    }

    public boolean isHidePhoneNumber() {
        return realmGet$hidePhoneNumber();
    }

    public void setHidePhoneNumber(boolean hidePhoneNumber) {
        realmSet$hidePhoneNumber(hidePhoneNumber);
    }

    public boolean isHideEmail() {
        return realmGet$hideEmail();
    }

    public void setHideEmail(boolean hideEmail) {
        realmSet$hideEmail(hideEmail);
    }

    /**
     * hospitalId is a primitive int, so an unset value reads as 0 rather than null, unlike the
     * Long ids.
     */
    public int getHospitalId() {
        return realmGet$hospitalId();
    }

    public void setHospitalId(int hospitalId) {
        realmSet$hospitalId(hospitalId);
    }

    /**
     * status is a plain int copied to the UI unchanged; on a fresh instance it reads as 0.
     */
    public void setStatus(int status) {
        realmSet$status(status);
    }

    public int getStatus() {
        return realmGet$status();
    }

    public Long getRequestId() {
        return realmGet$requestId();
    }

    /**
     * isRead is a primitive boolean, false until set; transformToUi hands it to setRead.
     */
    public boolean isRead() {
        return realmGet$isRead();
    }

    public void setRead(boolean read) {
        realmSet$isRead(read);
    }

    public int getAvailabilityFrequency() {
        return realmGet$availabilityFrequency();
    }

    public void setAvailabilityFrequency(int availabilityFrequency) {
        realmSet$availabilityFrequency(availabilityFrequency);
    }

    public int getAvailableDays() {
        return realmGet$availableDays();
    }

    public void setAvailableDays(int availableDays) {
        realmSet$availableDays(availableDays);
    }

    /**
     * mentorshipId, mentorshipProfileId and mentorshipRequestId are three separate Long columns,
     * each null until set, and each is copied to its own UI setter.
     */
    public Long getMentorshipId() {
        return realmGet$mentorshipId();
    }

    public void setMentorshipId(Long mentorshipId) {
        realmSet$mentorshipId(mentorshipId);
    }

    public RealmList<Long> getExpertiseList() {
        return realmGet$expertiseList();
    }

    public void setExpertiseList(RealmList<Long> expertiseList) {
        realmSet$expertiseList(expertiseList);
    }

    public RealmList<Long> getCurrentUserExpertiseList() {
        return realmGet$currentUserExpertiseList();
    }

    public void setCurrentUserExpertiseList(RealmList<Long> currentUserExpertiseList) {
        realmSet$currentUserExpertiseList(currentUserExpertiseList);
    }

    public boolean isCheckinApplicable() {
        return realmGet$checkinApplicable();
    }

    public void setCheckinApplicable(boolean checkinApplicable) {
        realmSet$checkinApplicable(checkinApplicable);
    }

    /**
     * Each realmGet$ or realmSet$ method from here down reads or writes exactly one field and is
     * the only code that touches it; the public accessors above call these, so a RealmObjectProxy
     * subclass that overrides them redirects every read and write.
     */
    @Override
    public boolean realmGet$isMentor() {
        return isMentor;
    }

    @Override
    public void realmSet$isMentor(boolean isMentor) {
        this.isMentor = isMentor;
    }

    @Override
    public Long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(Long userId) {
        this.userId = userId;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$currentRole() {
        return currentRole;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$currentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    @Override
    public String realmGet$hospitalName() {
        return hospitalName;
    }

    @Override
    public void realmSet$hospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public Long realmGet$mentorshipProfileId() {
        return mentorshipProfileId;
    }

    @Override
    public void realmSet$mentorshipProfileId(Long mentorshipProfileId) {
        this.mentorshipProfileId = mentorshipProfileId;
    }

    @Override
    public Long realmGet$mentorshipRequestId() {
        return mentorshipRequestId;
    }

    @Override
    public void realmSet$mentorshipRequestId(Long mentorshipRequestId) {
        this.mentorshipRequestId = mentorshipRequestId;
    }

    /**
     * Returns the float as stored; getMatchPercent and transformToUi pass it on without rounding.
     */
    @Override
    public float realmGet$matchPercent() {
        return matchPercent;
    }

    @Override
    public void realmSet$matchPercent(float matchPercent) {
        this.matchPercent = matchPercent;
    }

    @Override
    public String realmGet$creationTime() {
        return creationTime;
    }

    @Override
    public void realmSet$creationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    @Override
    public String realmGet$menteeSince() {
        return menteeSince;
    }

    @Override
    public void realmSet$menteeSince(String menteeSince) {
        this.menteeSince = menteeSince;
    }

    @Override
    public String realmGet$requestedTime() {
        return requestedTime;
    }

    @Override
    public void realmSet$requestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }

    @Override
    public String realmGet$bio() {
        return bio;
    }

    @Override
    public void realmSet$bio(String bio) {
        this.bio = bio;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public boolean realmGet$hidePhoneNumber() {
        return hidePhoneNumber;
    }

    @Override
    public void realmSet$hidePhoneNumber(boolean hidePhoneNumber) {
        this.hidePhoneNumber = hidePhoneNumber;
    }

    @Override
    public boolean realmGet$hideEmail() {
        return hideEmail;
    }

    @Override
    public void realmSet$hideEmail(boolean hideEmail) {
        this.hideEmail = hideEmail;
    }

    @Override
    public int realmGet$hospitalId() {
        return hospitalId;
    }

    @Override
    public void realmSet$hospitalId(int hospitalId) {
        this.hospitalId = hospitalId;
    }

    @Override
    public boolean realmGet$isMentee() {
        return isMentee;
    }

    @Override
    public void realmSet$isMentee(boolean isMentee) {
        this.isMentee = isMentee;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public Long realmGet$requestId() {
        return requestId;
    }

    /**
     * The only writer of requestId, since the class has no public setRequestId.
     */
    @Override
    public void realmSet$requestId(Long requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public int realmGet$availabilityFrequency() {
        return availabilityFrequency;
    }

    @Override
    public void realmSet$availabilityFrequency(int availabilityFrequency) {
        this.availabilityFrequency = availabilityFrequency;
    }

    @Override
    public int realmGet$availableDays() {
        return availableDays;
    }

    @Override
    public void realmSet$availableDays(int availableDays) {
        this.availableDays = availableDays;
    }

    @Override
    public Long realmGet$mentorshipId() {
        return mentorshipId;
    }

    @Override
    public void realmSet$mentorshipId(Long mentorshipId) {
        this.mentorshipId = mentorshipId;
    }

    /**
     * Uses the raw RealmList type while getExpertiseList returns RealmList<Long>, so the unchecked conversion
     * happens at that getter's return.
     */
    @Override
    public RealmList realmGet$expertiseList() {
        return expertiseList;
    }

    /**
     * Takes the raw RealmList type to match realmGet$expertiseList, while the public
     * setExpertiseList limits callers to RealmList<Long>.
     */
    @Override
    public void realmSet$expertiseList(RealmList expertiseList) {
        this.expertiseList = expertiseList;
    }

    @Override
    public RealmList realmGet$currentUserExpertiseList() {
        return currentUserExpertiseList;
    }

    @Override
    public void realmSet$currentUserExpertiseList(RealmList currentUserExpertiseList) {
        this.currentUserExpertiseList = currentUserExpertiseList;
    }

    /**
     * checkinApplicable is read through isCheckinApplicable; transformToUi does not copy it.
     */
    @Override
    public boolean realmGet$checkinApplicable() {
        return checkinApplicable;
    }

    @Override
    public void realmSet$checkinApplicable(boolean checkinApplicable) {
        this.checkinApplicable = checkinApplicable;
    }
}
