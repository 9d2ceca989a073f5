/*
 * Gson-filled certification record that is read only through getters; id is boxed, so an absent id
 * reads as null.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One certification of a user profile as the API sends it.
 */
public final class CertificationResponse {
    @SerializedName("id")
    private Long id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Gson turns the JSON value into a Date using the date format of the Gson instance that reads
     * it, and a value it cannot parse fails the whole parse.
     */
    @SerializedName("dateEarned")
    private Date dateEarned;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getDateEarned() {
        return dateEarned;
    }
}
