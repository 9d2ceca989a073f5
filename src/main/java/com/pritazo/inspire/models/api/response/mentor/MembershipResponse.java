/*
 * Holds availability and mentee and mentor ids; with no SerializedName annotations, Gson matches
 * JSON keys to the field names unless a naming policy is set.
 */
package com.pritazo.inspire.models.api.response.mentor;

public final class MembershipResponse {

    private boolean isAccepted;
    private boolean isAvailable;
    private boolean isRead;
    /**
     * Boxed Long ids stay null when their keys are absent.
     */
    private Long menteeId;
    private Long mentorId;

    public Long getMenteeId() {
        return menteeId;
    }

    public Long getMentorId() {
        return mentorId;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

}
