/*
 * Backs one row of the mentor matches list. The type field chooses header, footer or profile item,
 * and each constructor sets it together with the few fields that row kind needs, while the setters
 * fill in profile, contact, availability and mentorship details afterwards. Setters keep the given
 * list and object references as they are. tranformToMentorOnboardingData turns a filled-in
 * instance into a MentorOnBoardingData and unpacks the availableDays bit pattern into a per-day
 * list of zeros and ones.
 */
package com.pritazo.inspire.models.ui.mentormatch;

import com.pritazo.inspire.models.api.request.mentormatch.MentorOnBoardingRequest;
import com.pritazo.inspire.models.ui.HeaderUi;
import com.pritazo.inspire.models.ui.mentormatch.details.MentorContactPreferenceUi;
import com.pritazo.inspire.models.ui.mentormatch.details.MentorExpertise;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Used Ui Rendering of Recycler view for mentor matches screen
 */

public final class MentorMatchesUi extends HeaderUi {
    private String profileUrl;
    private String name;
    private String hospitalName;
    private String role;
    private String location;
    /**
     * Set by both item constructors and stays 0 in header and footer rows.
     */
    private float percent;
    /**
     * Set by both item constructors, and the transform uses it as the id of the onboarding data.
     */
    private Long mentorshipProfileId;
    /**
     * Set only by the seven-argument item constructor or setMentor, and false otherwise.
     */
    private boolean isMentor;
    private Long userId;
    private String currentRole;
    private List<MentorExpertise> expertise;
    private List<MentorContactPreferenceUi> contactPreferences;
    private String bio;
    private String email;
    private String phoneNumber;
    /**
     * Days packed as bits; the transform reads them highest bit first into a list of at least
     * seven entries.
     */
    private int availableDays;
    /**
     * The transform sends this on as the single element of a list.
     */
    private int availabilityFrequency;
    /**
     * This list, not expertiseList, becomes the expertise list of the onboarding data.
     */
    private List<Long> currentUserExpertiseList;
    private List<Long> expertiseList;
    private boolean hideEmail;
    private boolean hidePhoneNumber;
    /**
     * Kept apart from mentorshipRequestId: each has its own setter and neither is derived from the
     * other.
     */
    private Long requestId;
    private Long mentorshipRequestId;
    private String state;
    private String city;
    private Long mentorshipId;
    private String menteeSince;
    private boolean isMenteeList;
    private MentorOnBoardingRequest mentorDetails;
    private boolean showPercentage;
    /**
     * Chosen once by a constructor and has no setter; header, footer and item rows differ only in
     * this value and in which fields are filled.
     */
    @RecyclerViewType
    private int type;
    private String header;
    private boolean swipeEnabled;
    private boolean isRead;
    private String creationTime;

    private boolean checkinApplicable;

    private int status;
    private int userType;
    private String time;

    /**
     * Declared as an annotation type but here it holds two int constants, reached as Type.MENTOR
     * and Type.MENTEE.
     */
    public @interface Type {
        int MENTOR = 1;
        int MENTEE = 2;
    }

    /**
     * Header row: type HEADER with only the header text set; every other field keeps its default.
     */
    public MentorMatchesUi(String header) {
        this.type = RecyclerViewType.HEADER;
        this.header = header;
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

    public List<MentorContactPreferenceUi> getContactPreferences() {
        return contactPreferences;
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

    public List<MentorExpertise> getExpertise() {
        return expertise;
    }

    public List<Long> getExpertiseList() {
        return expertiseList;
    }

    public String getHeader() {
        return header;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getLocation() {
        return location;
    }

    public String getMenteeSince() {
        return menteeSince;
    }

    public MentorOnBoardingRequest getMentorDetails() {
        return mentorDetails;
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

    public float getPercent() {
        return percent;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public Long getRequestId() {
        return requestId;
    }

    public String getRole() {
        return role;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    @RecyclerViewType
    public int getType() {
        return type;
    }

    public Long getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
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

    public boolean isMenteeList() {
        return isMenteeList;
    }

    public boolean isMentor() {
        return isMentor;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isShowPercentage() {
        return showPercentage;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setAvailabilityFrequency(int availabilityFrequency) {
        this.availabilityFrequency = availabilityFrequency;
    }

    public void setAvailableDays(int availableDays) {
        // Expects the bit mask that the transform decodes, so 5 means the last and third-to-last
        // of seven places.
        this.availableDays = availableDays;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setCheckinApplicable(boolean checkinApplicable) {
        this.checkinApplicable = checkinApplicable;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactPreferences(List<MentorContactPreferenceUi> contactPreferences) {
        this.contactPreferences = contactPreferences;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public void setCurrentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    /**
     * Stores the caller's list reference, and the transform passes that same reference on, so
     * later edits to the list also show in the onboarding data.
     */
    public void setCurrentUserExpertiseList(List<Long> currentUserExpertiseList) {
        this.currentUserExpertiseList = currentUserExpertiseList;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpertise(List<MentorExpertise> expertise) {
        this.expertise = expertise;
    }

    public void setExpertiseList(List<Long> expertiseList) {
        this.expertiseList = expertiseList;
    }

    public void setHideEmail(boolean hideEmail) {
        // Copied unchanged into the onboarding data by the transform, as is the phone-number flag.
        this.hideEmail = hideEmail;
    }

    public void setHidePhoneNumber(boolean hidePhoneNumber) {
        this.hidePhoneNumber = hidePhoneNumber;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMenteeList(boolean menteeList) {
        isMenteeList = menteeList;
    }

    public void setMenteeSince(String menteeSince) {
        this.menteeSince = menteeSince;
    }

    public void setMentor(boolean mentor) {
        isMentor = mentor;
    }

    public void setMentorDetails(MentorOnBoardingRequest mentorOnBoardingRequest) {
        mentorDetails = mentorOnBoardingRequest;
    }

    public void setMentorshipId(Long mentorshipId) {
        this.mentorshipId = mentorshipId;
    }

    public void setMentorshipProfileId(Long mentorshipProfileId) {
        this.mentorshipProfileId = mentorshipProfileId;
    }

    public void setMentorshipRequestId(Long mentorshipRequestId) {
        this.mentorshipRequestId = mentorshipRequestId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setRequestId(Long requestId) {
        this.requestId = requestId;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setShowPercentage(boolean showPercentage) {
        this.showPercentage = showPercentage;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Builds the result from the argument alone and reads none of this instance's own fields, so
     * the same argument gives the same data whichever instance it is called on. The two
     * availability lists are created fresh, while the expertise list reference is passed through
     * as is.
     */
    public MentorOnBoardingData tranformToMentorOnboardingData(MentorMatchesUi mentorMatchesUi) {
        List<Long> availabilityDays = new ArrayList<Long>();
        List<Long> availabilityFrequency = new ArrayList<Long>();
        // The frequency travels as a one-element list, so 3 becomes [3].
        availabilityFrequency.add((long) mentorMatchesUi.getAvailabilityFrequency());
        // Writes the mask in binary and pads it on the left to at least seven characters, so 5
        // gives 101 and then 0000101. leftPad never shortens, so 128 or more gives eight or more
        // characters, and a negative value gives 32.
        String days = StringUtils.leftPad(Integer.toBinaryString(mentorMatchesUi.getAvailableDays()), 7, '0');
        for (int i = 0; i < days.length(); i++) {
            // Each character becomes 0 or 1 in order, so 0000101 yields [0, 0, 0, 0, 1, 0, 1] with
            // the highest bit first.
            availabilityDays.add(Long.parseLong(days.charAt(i) + ""));
        }
        // id comes from mentorshipProfileId and expertise from currentUserExpertiseList; the bio,
        // contact values and both hide flags pass straight through.
        return new MentorOnBoardingData.Builder()
                .id(mentorMatchesUi.getMentorshipProfileId())
                .bio(mentorMatchesUi.getBio())
                .email(mentorMatchesUi.getEmail())
                .expertiseList(mentorMatchesUi.getCurrentUserExpertiseList())
                .hideEmail(mentorMatchesUi.isHideEmail())
                .hidePhoneNumber(mentorMatchesUi.isHidePhoneNumber())
                .phoneNumber(mentorMatchesUi.getPhoneNumber())
                .availabilityDays(availabilityDays)
                .availabilityFrequency(availabilityFrequency)
                .isMentor(mentorMatchesUi.isMentor())
                .build();
    }

    /**
     * For Ui Element
     */
    public MentorMatchesUi(Long mentorshipProfileId, String profileUrl, String name, String role, String location, float percent, boolean isMentor) {
        // Profile row, view type ITEM, with the mentor flag given explicitly.
        this.type = RecyclerViewType.ITEM;
        this.isMentor = isMentor;
        this.mentorshipProfileId = mentorshipProfileId;
        this.profileUrl = profileUrl;
        this.name = name;
        this.role = role;
        this.location = location;
        this.percent = percent;
    }

    /**
     * For Ui Element
     */
    public MentorMatchesUi(Long mentorshipProfileId, String profileUrl, String name, String role, String location, float percent) {
        // Same as the constructor above, but isMentor stays false.
        this.type = RecyclerViewType.ITEM;
        this.mentorshipProfileId = mentorshipProfileId;
        this.profileUrl = profileUrl;
        this.name = name;
        this.role = role;
        this.location = location;
        this.percent = percent;
    }

    /**
     * Type FOOTER with every other field at its default.
     */
    public MentorMatchesUi() {
        this.type = RecyclerViewType.FOOTER;
    }

    public MentorMatchesUi(int type) {
        // Accepts any int as the type, including values outside HEADER, FOOTER and ITEM, and
        // leaves every other field at its default.
        this.type = type;
    }
}
