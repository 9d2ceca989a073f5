/*
 * A user's certification, persisted in Realm and built from CertificationResponse API objects.
 * creatCommitte copies the id, image URL, description, title and earned date from one response and
 * attaches the userId supplied by the caller. creatList applies creatCommitte to each response and
 * gathers the results into a RealmList. Both paths go through Builder, whose private constructor
 * copies its six fields directly.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.user.CertificationResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class Certification extends RealmObject {
    private Date dateEarned;
    private String description;

    /**
     * The key is the response id alone; userId is not part of it.
     */
    @PrimaryKey
    private Long id;
    private String imageUrl;
    private String title;
    /**
     * Not present in the response, so it always comes from the caller.
     */
    private long userId;

    /**
     * Reads every getter on response, so a null response throws a NullPointerException.
     */
    public static Certification creatCommitte(CertificationResponse response, long userId) {
        return new Builder()
                .id(response.getId())
                .imageUrl(response.getImageUrl())
                .description(response.getDescription())
                .title(response.getTitle())
                .dateEarned(response.getDateEarned())
                .setUserId(userId)
                .build();
    }

    /**
     * Keeps the order of the responses and gives every element the same userId. An empty input
     * yields an empty RealmList, and a null input throws. The list is created with new, so it is
     * not managed by Realm until it is saved.
     */
    public static RealmList<Certification> creatList(List<CertificationResponse> response, long userId) {
        RealmList<Certification> list = new RealmList<>();
        for (CertificationResponse certification : response) {
            list.add(creatCommitte(certification, userId));
        }
        return list;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Date getDateEarned() {
        return dateEarned;
    }

    public String getDescription() {
        return description;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    private Certification(Builder builder) {
        id = builder.id;
        imageUrl = builder.imageUrl;
        description = builder.description;
        title = builder.title;
        dateEarned = builder.dateEarned;
        userId = builder.userId;
    }

    /**
     * Realm needs this public no-argument constructor to create instances.
     */
    public Certification() {

    }


    public static final class Builder {
        private Date dateEarned;
        private String description;
        private Long id;
        private String imageUrl;
        private String title;
        private long userId;

        public Builder() {
        }

        public Builder dateEarned(Date val) {
            dateEarned = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        /**
         * The only builder method with a set prefix; the others are named after their fields.
         */
        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Certification build() {
            return new Certification(this);
        }
    }
}
