/*
 * Carries a mentor's onboarding details: bio, contact values with their hide flags, expertise ids,
 * availability as lists of longs, and the mentor flag. It can be filled field by field through the
 * public no-argument constructor and the setters, or all at once through Builder, whose build
 * passes itself to the private constructor. MentorMatchesUi.tranformToMentorOnboardingData takes
 * the builder path.
 */
package com.pritazo.inspire.models.ui.mentormatch;

import java.util.List;

public class MentorOnBoardingData {
    private Long id;
    private String bio;
    private boolean hidePhoneNumber;
    private boolean hideEmail;
    private String email;
    private String phoneNumber;
    /**
     * When built by MentorMatchesUi this holds one 0 or 1 per day bit, highest bit first, with
     * seven entries for masks below 128.
     */
    private List<Long> availabilityDays;
    /**
     * When built by MentorMatchesUi this holds exactly one element, the frequency value.
     */
    private List<Long> availabilityFrequency;
    private List<Long> expertiseList;
    private boolean isMentor;

    public List<Long> getAvailabilityDays() {
        return availabilityDays;
    }

    public List<Long> getAvailabilityFrequency() {
        return availabilityFrequency;
    }

    public String getBio() {
        return bio;
    }

    public String getEmail() {
        return email;
    }

    public List<Long> getExpertiseList() {
        return expertiseList;
    }

    public Long getId() {
        return id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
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

    public void setAvailabilityDays(List<Long> availabilityDays) {
        this.availabilityDays = availabilityDays;
    }

    public void setAvailabilityFrequency(List<Long> availabilityFrequency) {
        this.availabilityFrequency = availabilityFrequency;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpertiseList(List<Long> expertiseList) {
        this.expertiseList = expertiseList;
    }

    public void setHideEmail(boolean hideEmail) {
        this.hideEmail = hideEmail;
    }

    public void setHidePhoneNumber(boolean hidePhoneNumber) {
        this.hidePhoneNumber = hidePhoneNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMentor(boolean mentor) {
        isMentor = mentor;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Leaves every field null or false until the setters fill it.
     */
    public MentorOnBoardingData() {
    }

    /**
     * Copies all ten builder fields, id directly and the rest through the public setters. List
     * references are shared with the builder rather than copied, so changing a list after build
     * also changes this object.
     */
    private MentorOnBoardingData(Builder builder) {
        setExpertiseList(builder.expertiseList);
        setAvailabilityDays(builder.availabilityDays);
        setPhoneNumber(builder.phoneNumber);
        setAvailabilityFrequency(builder.availabilityFrequency);
        setBio(builder.bio);
        setHideEmail(builder.hideEmail);
        setHidePhoneNumber(builder.hidePhoneNumber);
        setEmail(builder.email);
        id = builder.id;
        setMentor(builder.isMentor);
    }

    /**
     * Each method stores its value and returns the same builder for chaining. Fields left unset
     * reach the object as null or false, and build can run more than once, with every result
     * sharing the same list references.
     */
    public static final class Builder {
        private Long id;
        private String bio;
        private boolean hidePhoneNumber;
        private boolean hideEmail;
        private String email;
        private String phoneNumber;
        private List<Long> availabilityDays;
        private List<Long> availabilityFrequency;
        private List<Long> expertiseList;
        private boolean isMentor;

        public Builder() {
        }

        public Builder availabilityDays(List<Long> val) {
            availabilityDays = val;
            return this;
        }

        public Builder availabilityFrequency(List<Long> val) {
            availabilityFrequency = val;
            return this;
        }

        public Builder bio(String val) {
            bio = val;
            return this;
        }

        public MentorOnBoardingData build() {
            return new MentorOnBoardingData(this);
        }

        public Builder email(String val) {
            email = val;
            return this;
        }

        public Builder expertiseList(List<Long> val) {
            expertiseList = val;
            return this;
        }

        public Builder hideEmail(boolean val) {
            hideEmail = val;
            return this;
        }

        public Builder hidePhoneNumber(boolean val) {
            hidePhoneNumber = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder isMentor(boolean val) {
            isMentor = val;
            return this;
        }

        public Builder phoneNumber(String val) {
            phoneNumber = val;
            return this;
        }
    }
}
