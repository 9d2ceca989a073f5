/*
 * Holds one contact-preference section for display: a heading, its explanatory text and the
 * MentorContactUi entries listed under it. The constructor sets all three values and they are only
 * read back afterwards. The list is stored as passed, so a caller's later changes to it show here.
 */
package com.pritazo.inspire.models.ui.mentormatch.details;

import java.util.List;

public final class MentorContactPreferenceUi {

    /*
     * title - Title of the section of preference
     * description - Description about the section
     * */
    private String title;

    private String description;

    private List<MentorContactUi> contacts;

    public MentorContactPreferenceUi(String title,
                                     String description,
                                     List<MentorContactUi> contacts) {
        this.title = title;
        this.description = description;
        this.contacts = contacts;
    }

    public List<MentorContactUi> getContacts() {
        return contacts;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }
}
