/*
 * Profile-list item carrying only a list of MentorMatchesUi entries, which is set after
 * construction. The constructor passes the fixed value 11 to the superclass.
 */
package com.pritazo.inspire.models.ui.profile;

import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;

import java.util.List;

public final class ProfileItemMentorshipCheckIn extends AbstractProfileItem {

    private List<MentorMatchesUi> mentorMatchesUi;

    public ProfileItemMentorshipCheckIn() {
        super(11);
    }

    public List<MentorMatchesUi> getMentorMatchesUi() {
        return mentorMatchesUi;
    }

    public void setMentorMatchesUi(List<MentorMatchesUi> mentorMatchesUi) {
        this.mentorMatchesUi = mentorMatchesUi;
    }
}
