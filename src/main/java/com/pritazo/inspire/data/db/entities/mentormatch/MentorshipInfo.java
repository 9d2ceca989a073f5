/*
 * Stores a user's mentorship state as a Realm object: an availability flag, mentee and mentor ids,
 * a CurrentMentor link and a boxed user id. Instances are either created empty for Realm or made
 * through the nested Builder, whose build() passes itself to the private constructor. The user id
 * can be supplied only through the Builder, because the entity has a getter for it but no setter.
 */
package com.pritazo.inspire.data.db.entities.mentormatch;

import io.realm.RealmObject;

public class MentorshipInfo extends RealmObject {
    private boolean isAvailable;
    private int menteeId;
    private int mentorId;
    private CurrentMentor currentMentor;
    /**
     * Boxed, so it stays null when the Builder never receives a user id, whereas the int ids
     * default to 0.
     */
    private Long userId;

    /**
     * isAvailable and userId are written straight to their fields and the rest go through setters.
     * Either way the object ends up with exactly the Builder's values.
     */
    private MentorshipInfo(MentorshipInfo.Builder builder) {
        this.isAvailable = builder.isAvailable;
        setMenteeId(builder.menteeId);
        setMentorId(builder.mentorId);
        setCurrentMentor(builder.currentMentor);
        this.userId = builder.userId;
    }

    public MentorshipInfo() {

    }

    public boolean isAvailable() {
        return isAvailable;
    }

    /**
     * This method and setIsAvailable below write the same field, so callers may use either name.
     */
    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getMenteeId() {
        return menteeId;
    }

    public void setMenteeId(int menteeId) {
        this.menteeId = menteeId;
    }

    public int getMentorId() {
        return mentorId;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    public CurrentMentor getCurrentMentor() {
        return currentMentor;
    }

    public void setCurrentMentor(CurrentMentor currentMentor) {
        this.currentMentor = currentMentor;
    }


    public Long getUserId() {
        return userId;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }


    public static final class Builder {
        private boolean isAvailable;
        private int menteeId;
        private int mentorId;
        private CurrentMentor currentMentor;
        private Long userId;

        public Builder() {
        }

        public MentorshipInfo.Builder isAvailable(boolean val) {
            isAvailable = val;
            return this;
        }

        public MentorshipInfo.Builder menteeId(int val) {
            menteeId = val;
            return this;
        }

        public MentorshipInfo.Builder mentorId(int val) {
            mentorId = val;
            return this;
        }

        public MentorshipInfo.Builder currentMentor(CurrentMentor val) {
            currentMentor = val;
            return this;
        }

        public MentorshipInfo.Builder userId(Long val) {
            userId = val;
            return this;
        }

        public Long getUserId() {
            return userId;
        }

        /**
         * Has the same effect as userId(Long) but returns nothing, so it cannot be part of a call
         * chain.
         */
        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public MentorshipInfo build() {
            return new MentorshipInfo(this);
        }
    }
}
