/*
 * Read-only Gson holder for one certification, with an earned date, a description, an id, an image
 * URL and a title.
 */
package com.pritazo.inspire.models.api.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

public final class Certification {
    @Expose
    @SerializedName("dateEarned")
    private Date dateEarned;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    @Expose
    @SerializedName("title")
    private String title;

    public Date getDateEarned() {
        return this.dateEarned;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTitle() {
        return this.title;
    }
}
