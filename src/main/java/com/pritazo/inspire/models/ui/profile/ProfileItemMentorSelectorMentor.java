/*
 * Profile-list item wrapping a single MentorMatchesUi with the mentee and mentor ids it relates
 * to. The constructor passes the fixed value 10 to AbstractProfileItem and leaves all three fields
 * null, so they must be set before anything reads them.
 */
package com.pritazo.inspire.models.ui.profile;

import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;

public final class ProfileItemMentorSelectorMentor extends AbstractProfileItem {

    private Long menteeId;

    private Long mentorId;

    private MentorMatchesUi mentorMatchesUi;

    public ProfileItemMentorSelectorMentor() {
        super(10);
    }

    public Long getMenteeId() {
        return menteeId;
    }

    public Long getMentorId() {
        return mentorId;
    }

    public MentorMatchesUi getMentorMatchesUi() {
        return mentorMatchesUi;
    }

    public void setMenteeId(Long menteeId) {
        this.menteeId = menteeId;
    }

    public void setMentorId(Long mentorId) {
        this.mentorId = mentorId;
    }

    public void setMentorMatchesUi(MentorMatchesUi mentorMatchesUi) {
        this.mentorMatchesUi = mentorMatchesUi;
    }
}
