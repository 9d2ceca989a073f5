/*
 * Profile-list item holding a list of MentorMatchesUi entries together with the mentee and mentor
 * ids. The constructor passes the fixed value 9 upward, and all fields stay null until their
 * setters run.
 */
package com.pritazo.inspire.models.ui.profile;

import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;

import java.util.List;

public final class ProfileItemMentorRequestSentInformation extends AbstractProfileItem {

    private Long menteeId;

    private Long mentorId;

    private List<MentorMatchesUi> mentorMatchesUis;

    public ProfileItemMentorRequestSentInformation() {
        super(9);
    }

    public Long getMenteeId() {
        return menteeId;
    }

    public Long getMentorId() {
        return mentorId;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows in this item.
     */
    public List<MentorMatchesUi> getMentorMatchesUis() {
        return mentorMatchesUis;
    }

    public void setMenteeId(Long menteeId) {
        this.menteeId = menteeId;
    }

    public void setMentorId(Long mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorMatchesUis(List<MentorMatchesUi> mentorMatchesUis) {
        this.mentorMatchesUis = mentorMatchesUis;
    }
}
