/*
 * Stores one volunteering entry for a user as a Realm object and converts API VolunteerResponse
 * data into it. create copies a single response through Builder and attaches the owner's userId,
 * which the caller supplies. createList repeats this for a whole response list and collects the
 * results in a new RealmList. Public getters read through the n1_2 realmGet$ overrides, and there
 * are no public setters, so values change only through the realmSet$ methods.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.user.VolunteerResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.n1_2;

import java.util.List;

public class Volunteer extends RealmObject implements n1_2 {


    /**
     * Primary key held as a primitive long, so a volunteer built without Builder.id gets 0 rather
     * than null.
     */
    @PrimaryKey private long id;

    private String organization;

    private String role;

    private String imageUrl;

    private boolean makePublic;

    /**
     * Owner's id, taken from the create or createList argument rather than from the response.
     */
    private long userId;


    /**
     * Copies the response field by field. Organization, role and imageUrl are passed through as
     * is, so a null in the response stays null here.
     */
    public static Volunteer create(VolunteerResponse volunteerResponse, long userId){
       return new Builder().id(volunteerResponse.getId())
                .role(volunteerResponse.getRole())
                .imageUrl(volunteerResponse.getImageUrl())
                .organization(volunteerResponse.getOrganization())
                .setUserId(userId)
                .makePublic(volunteerResponse.isMakePublic()).build();
    }

    /**
     * Keeps the input order and gives every entry the same userId. An empty response list yields
     * an empty RealmList, which is a new unmanaged list not attached to any Realm.
     */
    public static RealmList<Volunteer> createList(List<VolunteerResponse> volunteerResponses, long userId){
        RealmList<Volunteer> volunteers= new RealmList<>();
        for (VolunteerResponse volunteerResponse: volunteerResponses){
            volunteers.add(Volunteer.create(volunteerResponse,userId));
        }
        return volunteers;
    }

    public Volunteer() {
    }

    /**
     * Copies all six builder fields, so unset ones fall back to 0, null or false.
     */
    private Volunteer(Builder builder) {
        realmSet$id(builder.id);
        realmSet$organization(builder.organization);
        realmSet$role(builder.role);
        realmSet$imageUrl(builder.imageUrl);
        realmSet$makePublic(builder.makePublic);
        realmSet$userId(builder.userId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getOrganization() {
        return realmGet$organization();
    }

    public String getRole() {
        return realmGet$role();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public boolean isMakePublic() {
        return realmGet$makePublic();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$organization() {
        return organization;
    }

    @Override
    public void realmSet$organization(String organization) {
        this.organization = organization;
    }

    @Override
    public String realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean realmGet$makePublic() {
        return makePublic;
    }

    @Override
    public void realmSet$makePublic(boolean makePublic) {
        this.makePublic = makePublic;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    public static final class Builder {
        private long id;
        private String organization;
        private String role;
        private String imageUrl;
        private boolean makePublic;
        private long userId;

        public Builder() {
        }

        public Builder id(long val) {
            id = val;
            return this;
        }

        public Builder organization(String val) {
            organization = val;
            return this;
        }

        public Builder role(String val) {
            role = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder makePublic(boolean val) {
            makePublic = val;
            return this;
        }

        /**
         * Named with a set prefix, unlike the other builder methods, but like them it only stores
         * the value and returns this builder for chaining.
         */
        public Builder setUserId(long val) {
            userId = val;
            return this;
        }

        public Volunteer build() {
            return new Volunteer(this);
        }
    }
}
