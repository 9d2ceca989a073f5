package com.pritazo.inspire.models.api.response.quickfacts;

import com.google.gson.annotations.SerializedName;

/**
 * One quick fact shown on app start: id, title, description and whether it was read.
 */
public final class QuickFactsResponse {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("isRead")
    private boolean isRead;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isRead() {
        return isRead;
    }
}
