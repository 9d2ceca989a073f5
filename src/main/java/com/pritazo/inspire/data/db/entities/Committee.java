/*
 * Stores one committee membership of a user as a Realm record. creatList and createCommittee turn
 * API CommitteeResponse items into Committee objects through the nested Builder, stamping each
 * with the userId the caller passes in. The private constructor copies builder values through the
 * public setters, which call the realmSet$ accessors, while getters read through realmGet$, so a
 * Realm proxy subclass overriding the accessors handles stored values. A public no-argument
 * constructor exists for Realm's own instantiation.
 */
package com.pritazo.inspire.data.db.entities;

import com.pritazo.inspire.models.api.response.user.CommitteeResponse;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.z0_2;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;

public class Committee extends RealmObject implements z0_2 {

    /**
     * Primitive long, so a Committee built without a userId holds 0 rather than null; it ties the
     * record to the user id the caller supplied.
     */
    private long userId;
    /**
     * Primary key, copied from the response id by createCommittee.
     */
    @PrimaryKey private Long id;
    private boolean isCurrentlyServing;
    private String committeeName;
    private Date endDate;
    private Date startDate;
    private String imageUrl;
    private String role;
    private boolean makePublic;

    /**
     * Converts every response, in order, into a Committee carrying the same userId. Example: three
     * responses with userId 42 give a RealmList of three Committees, each returning 42 from
     * getUserId(). An empty input gives an empty RealmList, and a null input throws
     * NullPointerException at the for-each. The list is created in memory and not yet attached to
     * a Realm.
     */
    public static RealmList<Committee> creatList(List<CommitteeResponse> committeeResponses, long userId) {
        RealmList<Committee> committeeList = new RealmList<>();
        for (CommitteeResponse committeeResponse : committeeResponses) {
            committeeList.add(Committee.createCommittee(committeeResponse, userId));
        }
        return committeeList;
    }

    /**
     * Copies id, role, imageUrl, committeeName, both dates and makePublic from the response.
     * isCurrentlyServing is never set on the builder here, so every Committee made this way
     * carries false for it.
     */
    public static Committee createCommittee(CommitteeResponse committeeResponse, long userId) {
        return Committee.newBuilder()
                .id(committeeResponse.getId())
                .role(committeeResponse.getRole())
                .imageUrl(committeeResponse.getImageUrl())
                .committeeName(committeeResponse.getCommitteeName())
                .endDate(committeeResponse.getEndDate())
                .startDate(committeeResponse.getStartDate())
                .setUserId(userId)
                .setMakePublic(committeeResponse.isMakePublic())
                .build();
    }

    /**
     * Static entry point so a builder chain can start with Committee.newBuilder().
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getCommitteeName() {
        return realmGet$committeeName();
    }

    public Date getEndDate() {
        return realmGet$endDate();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getRole() {
        return realmGet$role();
    }

    public Date getStartDate() {
        return realmGet$startDate();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    /**
     * Returns the stored flag as it is; nothing in this class derives it from the start and end
     * dates.
     */
    public boolean isCurrentlyServing() {
        return realmGet$isCurrentlyServing();
    }

    public boolean isMakePublic() {
        return realmGet$makePublic();
    }

    @Override
    public String realmGet$committeeName() {
        return this.committeeName;
    }

    @Override
    public Date realmGet$endDate() {
        return this.endDate;
    }

    @Override
    public Long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$imageUrl() {
        return this.imageUrl;
    }

    @Override
    public boolean realmGet$isCurrentlyServing() {
        return this.isCurrentlyServing;
    }

    @Override
    public boolean realmGet$makePublic() {
        return this.makePublic;
    }

    @Override
    public String realmGet$role() {
        return this.role;
    }

    @Override
    public Date realmGet$startDate() {
        return this.startDate;
    }

    @Override
    public long realmGet$userId() {
        return this.userId;
    }

    @Override
    public void realmSet$committeeName(String committeeName) {
        this.committeeName = committeeName;
    }

    @Override
    public void realmSet$endDate(Date endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isCurrentlyServing(boolean isCurrentlyServing) {
        this.isCurrentlyServing = isCurrentlyServing;
    }

    @Override
    public void realmSet$makePublic(boolean makePublic) {
        this.makePublic = makePublic;
    }

    @Override
    public void realmSet$role(String role) {
        this.role = role;
    }

    @Override
    public void realmSet$startDate(Date startDate) {
        this.startDate = startDate;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    /**
     * Public setters forward to realmSet$ so that on a Realm proxy the write reaches the
     * overridden accessor rather than the bare field.
     */
    public void setCommitteeName(String committeeName) {
        realmSet$committeeName(committeeName);
    }

    public void setCurrentlyServing(boolean currentlyServing) {
        realmSet$isCurrentlyServing(currentlyServing);
    }

    public void setEndDate(Date endDate) {
        realmSet$endDate(endDate);
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public void setMakePublic(boolean makePublic) {
        realmSet$makePublic(makePublic);
    }

    public void setRole(String role) {
        realmSet$role(role);
    }

    public void setStartDate(Date startDate) {
        realmSet$startDate(startDate);
    }

    /**
     * Unlike the other setters it returns this, so calls can be chained after it.
     */
    public Committee setUserId(long userId) {
        realmSet$userId(userId);
        return this;
    }

    /**
     * Realm needs a public no-argument constructor; for a RealmObjectProxy subclass, the call
     * injects its object context before any field is used.
     */
    public Committee() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The order of these calls does not matter, because each setter writes one independent field.
     * The dates are stored as the same Date objects the builder holds, so changing one of those
     * objects later changes this committee's value too.
     */
    private Committee(Builder builder) {
        setId(builder.id);
        setCurrentlyServing(builder.isCurrentlyServing);
        setMakePublic(builder.makePublic);
        setRole(builder.role);
        setImageUrl(builder.imageUrl);
        setCommitteeName(builder.committeeName);
        setEndDate(builder.endDate);
        setStartDate(builder.startDate);
        setUserId(builder.userId);
    }

    /**
     * Fields mirror the entity; any left unset keep Java defaults: null for objects, false for
     * both booleans and 0 for userId.
     */
    public static final class Builder {
        private Long id;
        private boolean isCurrentlyServing;
        private String committeeName;
        private long userId;
        private Date endDate;
        private Date startDate;
        private String imageUrl;
        private String role;
        private boolean makePublic;

        public Builder() {
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder isCurrentlyServing(boolean val) {
            isCurrentlyServing = val;
            return this;
        }

        public Builder committeeName(String val) {
            committeeName = val;
            return this;
        }

        public Builder endDate(Date val) {
            endDate = val;
            return this;
        }

        public Builder startDate(Date val) {
            startDate = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder role(String val) {
            role = val;
            return this;
        }

        public Committee build() {
            return new Committee(this);
        }

        /**
         * These two use a set prefix unlike the other builder methods, but behave the same way:
         * they store the value and return this.
         */
        public Builder setMakePublic(boolean makePublic) {
            this.makePublic = makePublic;
            return this;
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }


    }
}
