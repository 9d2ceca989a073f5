/*
 * Profile-list item that carries a CurrentMentor database entity alongside a MentorMatchesUi
 * display model and the mentee and mentor ids. The constructor passes the fixed value 7 to the
 * superclass. Every other field is null until its setter runs, and nothing here keeps the entity
 * and the display model consistent, so callers set both.
 */
package com.pritazo.inspire.models.ui.profile;

import com.pritazo.inspire.data.db.entities.mentormatch.CurrentMentor;
import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;

public final class ProfileItemMentorInformation extends AbstractProfileItem {

    private CurrentMentor currentMentor;

    private MentorMatchesUi mentorMatchesUi;

    private Long menteeId;

    private Long mentorId;

    public ProfileItemMentorInformation() {
        super(7);
    }

    public CurrentMentor getCurrentMentor() {
        return currentMentor;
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

    public void setCurrentMentor(CurrentMentor currentMentor) {
        this.currentMentor = currentMentor;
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
