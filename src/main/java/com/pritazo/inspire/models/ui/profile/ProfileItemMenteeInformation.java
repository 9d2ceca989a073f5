/*
 * Profile-list item that groups two MentorMatchesUi lists, pending requests and current mentees,
 * with an availability flag and the mentee and mentor ids. After the no-argument constructor,
 * which passes the fixed value 5 upward, every field is null or false until its setter runs. The
 * lists are kept by reference, not copied.
 */
package com.pritazo.inspire.models.ui.profile;

import com.pritazo.inspire.models.ui.mentormatch.MentorMatchesUi;

import java.util.List;

public final class ProfileItemMenteeInformation extends AbstractProfileItem {

    /*
     * List of new mentorship requests.
     * */
    private List<MentorMatchesUi> newRequests;

    /*
     * List of mentees already mentored by the mentor.
     * */
    private List<MentorMatchesUi> myMentees;

    /*
     * Whether new requests can be received
     * */
    private boolean available;

    /**
     * The boxed ids stay null until they are set, so any code that unboxes them must check for
     * null first.
     */
    private Long menteeId;

    private Long mentorId;

    public ProfileItemMenteeInformation() {
        super(5);
    }

    public Long getMenteeId() {
        return menteeId;
    }

    public Long getMentorId() {
        return mentorId;
    }

    public List<MentorMatchesUi> getMyMentees() {
        return myMentees;
    }

    public List<MentorMatchesUi> getNewRequests() {
        return newRequests;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setMenteeId(Long menteeId) {
        this.menteeId = menteeId;
    }

    public void setMentorId(Long mentorId) {
        this.mentorId = mentorId;
    }

    public void setMyMentees(List<MentorMatchesUi> myMentees) {
        this.myMentees = myMentees;
    }

    public void setNewRequests(List<MentorMatchesUi> newRequests) {
        this.newRequests = newRequests;
    }
}
