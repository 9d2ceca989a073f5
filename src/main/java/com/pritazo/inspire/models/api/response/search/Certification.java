package com.pritazo.inspire.models.api.response.search;

import P2.a_2;
import P2.c_2;

import java.util.Date;

/**
 * Read-only and final. Here dateEarned is a java.util.Date, while the other search types keep
 * dates as plain strings.
 */
public final class Certification {
    @a_2
    @c_2("dateEarned")
    private Date dateEarned;
    @a_2
    @c_2("description")
    private String description;
    @a_2
    @c_2("id")
    private Integer id;
    @a_2
    @c_2("imageUrl")
    private String imageUrl;
    @a_2
    @c_2("title")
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
