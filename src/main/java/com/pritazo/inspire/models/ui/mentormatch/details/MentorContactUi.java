package com.pritazo.inspire.models.ui.mentormatch.details;

/**
 * Immutable contact entry; every field is final and set once in the constructor.
 */
public final class MentorContactUi {

    private final String title;

    private final String content;

    /*
     * Flag to show the preference of the mentor if no data for the preference, no need to show
     * that preference in UI
     * **/
    private final boolean show;

    /**
     * Pass show as false to keep an entry in the list while marking it as not to be displayed.
     */
    public MentorContactUi(String title, String content, boolean show) {
        this.title = title;
        this.content = content;
        this.show = show;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShow() {
        return show;
    }
}
