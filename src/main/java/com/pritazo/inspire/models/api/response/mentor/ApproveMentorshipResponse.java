/*
 * Read-only Gson model for a mentorship record with its mentee, mentor and termination details;
 * each field is filled from the JSON key named in its SerializedName annotation and is read only
 * through a getter.
 */
package com.pritazo.inspire.models.api.response.mentor;

import com.google.gson.annotations.SerializedName;

public final class ApproveMentorshipResponse {

    @SerializedName("comment")
    private String comment;
    @SerializedName("id")
    private int id;
    @SerializedName("menteeId")
    private int menteeId;
    @SerializedName("mentorId")
    private int mentorId;
    /**
     * The termination date stays the raw JSON string; no parsing happens here.
     */
    @SerializedName("terminationDate")
    private String terminationDate;
    /**
     * Absent int keys leave their fields at 0 rather than null.
     */
    @SerializedName("terminationReasonId")
    private int terminationReasonId;

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public int getMenteeId() {
        return menteeId;
    }

    public int getMentorId() {
        return mentorId;
    }

    public String getTerminationDate() {
        return terminationDate;
    }

    public int getTerminationReasonId() {
        return terminationReasonId;
    }
}
