/*
 * Models a header row for a list: a hospital's title, subtitle, contact details, favourite state
 * and task force members. Instances come only from Builder.build(), which passes the builder to
 * the private constructor that copies every builder field. That constructor gives AbstractFeedItem
 * the fixed values -1, -1 and RecyclerViewType.HEADER. After building, every field stays open to
 * its setter, so the object is mutable rather than a frozen copy of the builder.
 */
package com.pritazo.inspire.models.ui.hospitals;

import com.pritazo.inspire.models.ui.feeds.AbstractFeedItem;
import com.pritazo.inspire.models.ui.recyclerview.RecyclerViewType;

import java.util.List;

public final class HospitalsHeaderInfo extends AbstractFeedItem {

    private Long hospitalId;
    private String title;
    private String subTitle;
    private String phoneNumber;
    private String url;
    private String location;
    /**
     * Primitive, so it is false rather than null when the builder never sets it, while favId stays
     * null in that case.
     */
    private boolean isFavorited;
    private Long favId;
    /**
     * Holds the same List instance the builder was given; nothing here copies it, so later changes
     * to that list show through getTaskForces().
     */
    private List<TaskForce> taskForces;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Long getFavId() {
        return favId;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public String getLocation() {
        return location;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public List<TaskForce> getTaskForces() {
        return taskForces;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public void setFavId(final Long favId) {
        this.favId = favId;
    }

    public void setFavorited(final boolean isFavorited) {
        this.isFavorited = isFavorited;
    }

    public void setHospitalId(final Long hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setLocation(final String location) {
        this.location = location;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSubTitle(final String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTaskForces(final List<TaskForce> taskForces) {
        this.taskForces = taskForces;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    private HospitalsHeaderInfo(final Builder builder) {
        // The two -1 values and the HEADER view type are the same for every instance, whatever the
        // builder holds, and no builder method can change them.
        super(-1L, -1L, RecyclerViewType.HEADER);

        hospitalId = builder.hospitalId;
        title = builder.title;
        subTitle = builder.subTitle;
        phoneNumber = builder.phoneNumber;
        url = builder.url;
        location = builder.location;
        isFavorited = builder.isFavorited;
        favId = builder.favId;
        // Builder values are read directly, so building twice from one Builder yields two objects
        // that share the same taskForces list.
        taskForces = builder.taskForces;
    }

    public static final class Builder {

        private Long hospitalId;
        private String title;
        private String subTitle;
        private String phoneNumber;
        private String url;
        private String location;
        private boolean isFavorited;
        private Long favId;
        private List<TaskForce> taskForces;

        public Builder() {
        }

        public HospitalsHeaderInfo build() {
            return new HospitalsHeaderInfo(this);
        }

        public Builder favId(final Long favId) {
            this.favId = favId;
            return this;
        }

        public Builder hospitalId(final Long hospitalId) {
            this.hospitalId = hospitalId;
            return this;
        }

        public Builder isFavorited(final boolean isFavorited) {
            this.isFavorited = isFavorited;
            return this;
        }

        public Builder location(final String location) {
            this.location = location;
            return this;
        }

        public Builder phoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder subTitle(final String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder title(final String title) {
            this.title = title;
            return this;
        }

        public Builder url(final String url) {
            this.url = url;
            return this;
        }

        /**
         * This is the only builder method that fills taskForces; the builder has no method named
         * taskForces, so callers must use this name to set the list.
         */
        public Builder userProfileResponses(final List<TaskForce> taskForces) {
            this.taskForces = taskForces;
            return this;
        }
    }
}
