/*
 * Models one row of the end-mentorship list, where getType tells which fields apply: option rows
 * use id, title and selected, the reason row uses reason and hint, the header row uses header, and
 * the footer uses none. Each constructor fixes the type, fields it skips stay null or false, and
 * only reason and selected can change later.
 */
package com.pritazo.inspire.models.ui.mentormatch;

import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

public final class EndMentorShipOptionUi {
    @RecyclerViewType
    private int type;
    private Integer id;
    private String title;
    private boolean selected;
    private String header;
    private String reason;
    private String hint;

    /**
     * Option row with the literal type 2001, which any consumer switching on getType must match.
     */
    public EndMentorShipOptionUi(Integer id, String title, boolean selected) {
        this.id = id;
        this.type = 2001;
        this.title = title;
        this.selected = selected;
    }

    public String getHeader() {
        return header;
    }

    public String getHint() {
        return hint;
    }

    public Integer getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * For Ui Elements
     */
    public EndMentorShipOptionUi(String reason, String hint) {
        // Literal type 2002; setReason later replaces this text.
        type = 2002;
        this.reason = reason;
        this.hint = hint;
    }

    /**
     * For Ui Element
     *
     * @param header the name of the header
     */
    public EndMentorShipOptionUi(String header) {
        // Same header view type, HEADER, as the header constructor of MentorMatchesUi.
        this.type = RecyclerViewType.HEADER;
        this.header = header;
    }


    public EndMentorShipOptionUi() {
        this.type = RecyclerViewType.FOOTER;
    }
}
