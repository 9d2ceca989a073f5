/*
 * Defines a Realm-stored division record with a primary-key id, display text, three counters, a
 * favourite flag and a list of hospitals, plus helpers that turn division data into
 * DivisionInfoItem rows for the UI. Instances are made either empty, through the public
 * no-argument constructor, or through Builder, whose private-constructor path copies every builder
 * field in through the realmSet$ accessors. The public getters and the one public setter route
 * through the h1_2 realmGet$/realmSet$ overrides instead of touching fields directly, so any
 * subclass that overrides those accessors supplies what the getters return. NameComparator orders
 * divisions by name.
 */
package com.pritazo.inspire.data.db.entities;

import android.text.TextUtils;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;

import app.dao.FavouriteDao;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.h1_2;

import java.util.Comparator;
import java.util.List;

public class UserDivision extends RealmObject implements h1_2 {
    /**
     * Primary key, held as a boxed Long, so a division built without calling Builder.id keeps a
     * null id.
     */
    @PrimaryKey private Long id;
    private String divisionNumber;
    private String region;
    private String name;
    private String description;
    private String imageUrl;
    private int numberOfRegisteredNurses;
    private int numberOfRecognizedMoments;
    private int numberOfBadgesEarned;
    private boolean isFavourite;
    /**
     * Hospitals linked to this division; the list stays null unless it is set through
     * Builder.hospital or setHospital.
     */
    private RealmList<Hospital> hospital;

    /**
     * Reads Division records, not UserDivision, and appends one DivisionInfoItem per division to
     * the caller's list without clearing it, so calling twice with the same list duplicates
     * entries. Each division costs one favouriteDao lookup. A found Favourite marks the item as
     * favourite and supplies its id; otherwise the flag is false and the id is null. Regions are
     * joined with commas, so regions North and East become the single string "North,East". An
     * empty divisions list leaves the target list unchanged.
     */
    public static void transformDbToUiObject(List<Division> divisions, List<DivisionInfoItem> divisionInfoItemList, FavouriteDao favouriteDao) {
        for (Division division : divisions) {
            Favourite favourite = favouriteDao.findDivisionFavourite(division);
            divisionInfoItemList.add(new DivisionInfoItem(division.getId(), division.getName(), TextUtils.join(",", division.getRegion()), division.getDescription(), favourite != null, division.getImageUrl(), favourite != null ? favourite.getId() : null));
        }
    }

    /**
     * Maps a single UserDivision to a UI item and returns null for null input. The favourite flag
     * is always passed as false and the favourite id as null, whatever isFavourite holds. The
     * stored region string is passed through as is rather than joined.
     */
    public static DivisionInfoItem transformToUi(UserDivision userDivision) {
        if (userDivision != null)
            return new DivisionInfoItem(userDivision.getId(), userDivision.getName(), userDivision.getRegion(), userDivision.getDescription(), false, userDivision.getImageUrl(), null);
        else return null;
    }

    public UserDivision() {
    }

    /**
     * Copies every builder field, including unset ones, so an unset string or list lands as null,
     * an unset count as 0 and isFavourite as false.
     */
    private UserDivision(Builder builder) {
        realmSet$id(builder.id);
        realmSet$name(builder.name);
        realmSet$description(builder.description);
        realmSet$divisionNumber(builder.divisionNumber);
        realmSet$imageUrl(builder.imageUrl);
        realmSet$region(builder.region);
        realmSet$numberOfRegisteredNurses(builder.numberOfRegisteredNurses);
        realmSet$numberOfRecognizedMoments(builder.numberOfRecognizedMoments);
        realmSet$numberOfBadgesEarned(builder.numberOfBadgesEarned);
        realmSet$isFavourite(builder.isFavourite);
        realmSet$hospital(builder.hospital);
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getDivisionNumber() {
        return realmGet$divisionNumber();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getRegion() {
        return realmGet$region();
    }

    public int getNumberOfRegisteredNurses() {
        return realmGet$numberOfRegisteredNurses();
    }

    public int getNumberOfRecognizedMoments() {
        return realmGet$numberOfRecognizedMoments();
    }

    public int getNumberOfBadgesEarned() {
        return realmGet$numberOfBadgesEarned();
    }

    public boolean isFavourite() {
        return realmGet$isFavourite();
    }

    public RealmList<Hospital> getHospital() {
        return realmGet$hospital();
    }

    public void setHospital(RealmList<Hospital> hospital) {
        realmSet$hospital(hospital);
    }

    /**
     * The realmGet$ and realmSet$ methods from here on implement h1_2 by reading and writing the
     * backing fields directly; every public getter and the Builder path go through them.
     */
    @Override
    public void realmSet$hospital(RealmList<Hospital> hospital) {
        this.hospital = hospital;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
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
    public String realmGet$region() {
        return region;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$divisionNumber() {
        return divisionNumber;
    }

    @Override
    public void realmSet$divisionNumber(String divisionNumber) {
        this.divisionNumber = divisionNumber;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public int realmGet$numberOfRegisteredNurses() {
        return numberOfRegisteredNurses;
    }

    @Override
    public void realmSet$numberOfRegisteredNurses(int numberOfRegisteredNurses) {
        this.numberOfRegisteredNurses = numberOfRegisteredNurses;
    }

    @Override
    public int realmGet$numberOfRecognizedMoments() {
        return numberOfRecognizedMoments;
    }

    @Override
    public void realmSet$numberOfRecognizedMoments(int numberOfRecognizedMoments) {
        this.numberOfRecognizedMoments = numberOfRecognizedMoments;
    }

    @Override
    public int realmGet$numberOfBadgesEarned() {
        return numberOfBadgesEarned;
    }

    @Override
    public void realmSet$numberOfBadgesEarned(int numberBadgesEarned) {
        this.numberOfBadgesEarned = numberBadgesEarned;
    }

    @Override
    public boolean realmGet$isFavourite() {
        return isFavourite;
    }

    @Override
    public void realmSet$isFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    @Override
    public RealmList realmGet$hospital() {
        return hospital;
    }

    /**
     * Collects field values for a UserDivision, and every setter returns the same builder so calls
     * can be chained. Calling build more than once yields separate objects that share the same
     * hospital list reference, because the constructor assigns that list without copying it.
     */
    public static final class Builder {
        private Long id;
        private String name;
        private String description;
        private String divisionNumber;
        private String imageUrl;
        private String region;
        private int numberOfRegisteredNurses;
        private int numberOfRecognizedMoments;
        private int numberOfBadgesEarned;
        private boolean isFavourite;
        private RealmList<Hospital> hospital;

        public Builder() {
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder description(String val) {
            description = val;
            return this;
        }

        public Builder divisionNumber(String val) {
            divisionNumber = val;
            return this;
        }

        public Builder imageUrl(String val) {
            imageUrl = val;
            return this;
        }

        public Builder region(String val) {
            region = val;
            return this;
        }

        public Builder numberOfRegisteredNurses(int val) {
            numberOfRegisteredNurses = val;
            return this;
        }

        public Builder numberOfRecognizedMoments(int val) {
            numberOfRecognizedMoments = val;
            return this;
        }

        public Builder numberOfBadgesEarned(int val) {
            numberOfBadgesEarned = val;
            return this;
        }

        public Builder isFavourite(boolean val) {
            isFavourite = val;
            return this;
        }

        public Builder hospital(RealmList<Hospital> val) {
            hospital = val;
            return this;
        }

        public UserDivision build() {
            return new UserDivision(this);
        }
    }

    /**
     * Orders divisions by name with String.compareTo, which is case-sensitive, so "Zeta" sorts
     * before "alpha". Names are read through realmGet$name rather than getName.
     */
    public static class NameComparator implements Comparator<UserDivision> {
        @Override
        public int compare(UserDivision division1, UserDivision division2) {
            return division1.realmGet$name().compareTo(division2.realmGet$name());
        }
    }
}
