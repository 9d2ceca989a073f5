/*
 * Gson model for a user's mentorship state: availability, mentee and mentor ids and an optional
 * current mentor. Its static transformToDb turns it into a MentorshipInfo entity. The nested
 * CurrentMentorResponse becomes a CurrentMentor only when present, and the entity is tied to the
 * given user profile's id.
 */
package com.pritazo.inspire.models.api.response.mentor;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.UserProfile;
import com.pritazo.inspire.data.db.entities.mentormatch.CurrentMentor;
import com.pritazo.inspire.data.db.entities.mentormatch.MentorshipInfo;

public class MentorshipInfoResponse {
    @SerializedName("currentMentor")
    private CurrentMentorResponse currentMentorResponse;
    @SerializedName("isAvailable")
    private boolean isAvailable;
    @SerializedName("menteeId")
    private int menteeId;
    @SerializedName("mentorId")
    private int mentorId;

    /**
     * The response argument is dereferenced without a check, so it must not be null; only the
     * profile may be null.
     */
    public static MentorshipInfo transformToDb(MentorshipInfoResponse mMentorShipInfoResponse, final UserProfile mUserProfile) {
        // Stays null when the JSON had no currentMentor, and that null goes to the builder
        // unchanged.
        CurrentMentor mCurrentMentor = null;
        if (mMentorShipInfoResponse.getCurrentMentorResponse() != null) {
            // Each call re-reads getCurrentMentorResponse, which returns the same field checked
            // above.
            mCurrentMentor = new CurrentMentor.Builder()
                    .currentRole(mMentorShipInfoResponse.getCurrentMentorResponse().getCurrentRole())
                    .imageUrl(mMentorShipInfoResponse.getCurrentMentorResponse().getImageUrl())
                    .id(Long.valueOf(mMentorShipInfoResponse.getCurrentMentorResponse().getId()))
                    .name(mMentorShipInfoResponse.getCurrentMentorResponse().getName())
                    .checkinApplicable(mMentorShipInfoResponse.getCurrentMentorResponse().isCheckinApplicable())
                    .build();
        }


        return new MentorshipInfo.Builder()
                .isAvailable(mMentorShipInfoResponse.isIsAvailable())
                .menteeId(mMentorShipInfoResponse.getMenteeId())
                .mentorId(mMentorShipInfoResponse.getMentorId())
                .currentMentor(mCurrentMentor)
                .userId(mUserProfile != null ? mUserProfile.getId() : 0L)
                .build();
    }

    public CurrentMentorResponse getCurrentMentorResponse() {
        return currentMentorResponse;
    }

    public int getMenteeId() {
        return menteeId;
    }

    public int getMentorId() {
        return mentorId;
    }

    public boolean isIsAvailable() {
        return isAvailable;
    }

    public void setCurrentMentorResponse(CurrentMentorResponse currentMentorResponse) {
        this.currentMentorResponse = currentMentorResponse;
    }

    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public void setMenteeId(int menteeId) {
        this.menteeId = menteeId;
    }

    public void setMentorId(int mentorId) {
        this.mentorId = mentorId;
    }

    /**
     * The output starts with "MentorShipInfoResponse", which differs from the class name in case.
     * The nested response is printed through its own toString.
     */
    @Override
    public String toString() {
        return "MentorShipInfoResponse{" +
                "isAvailable = '" + isAvailable + '\'' +
                ",menteeId = '" + menteeId + '\'' +
                ",mentorId = '" + mentorId + '\'' +
                ",currentMentorResponse = '" + currentMentorResponse + '\'' +
                "}";
    }
}
