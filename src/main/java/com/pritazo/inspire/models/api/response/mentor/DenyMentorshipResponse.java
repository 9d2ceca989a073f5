/*
 * Gson model for a mentorship request's id, its mentee and mentor ids and its accepted and read
 * flags, filled from the JSON keys in its SerializedName annotations and read through getters.
 */
package com.pritazo.inspire.models.api.response.mentor;

import com.google.gson.annotations.SerializedName;

public class DenyMentorshipResponse {
    @SerializedName("id")
    private int id;

    @SerializedName("isAccepted")
    private boolean isAccepted;

    @SerializedName("isRead")
    private boolean isRead;

    @SerializedName("menteeId")
    private int menteeId;

    @SerializedName("mentorId")
    private int mentorId;

    public int getId() {
        return id;
    }

    public int getMenteeId() {
        return menteeId;
    }

    public int getMentorId() {
        return mentorId;
    }

    /**
     * The getter name is "is" plus the field name, while the JSON key stays isAccepted; isIsRead
     * below follows the same pattern.
     */
    public boolean isIsAccepted() {
        return isAccepted;
    }

    public boolean isIsRead() {
        return isRead;
    }

    /**
     * Lists every field, each value wrapped in single quotes, in an order that differs from the
     * declarations, e.g. menteeId = '5'.
     */
    @Override
    public String toString(){
        return
                "DenyMentorshipResponse{" +
                        "menteeId = '" + menteeId + '\'' +
                        ",isAccepted = '" + isAccepted + '\'' +
                        ",isRead = '" + isRead + '\'' +
                        ",id = '" + id + '\'' +
                        ",mentorId = '" + mentorId + '\'' +
                        "}";
    }
}
