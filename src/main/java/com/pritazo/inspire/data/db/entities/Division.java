/*
 * Stores a division as a Realm record with its regions, hospitals and counters, and maps divisions
 * to DivisionInfoItem display rows. transformDbToUiObject fills a caller-supplied list and asks
 * FavouriteDao about each division's favourite entry, while transformToUi maps a single division
 * with no favourite lookup. Instances come from the nested Builder, whose region method stores a
 * fresh RealmList whenever it is called, or from Realm through the public no-argument constructor.
 * NameComparator orders divisions by name.
 */
package com.pritazo.inspire.data.db.entities;

import android.text.TextUtils;

import com.pritazo.inspire.models.ui.divisions.DivisionInfoItem;

import app.dao.FavouriteDao;

import io.realm.B0_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Comparator;
import java.util.List;

public class Division extends RealmObject implements B0_2 {

    @PrimaryKey private Long id;
    private String name;
    private String description;
    private String divisionNumber;
    /**
     * Region names, shown to the user joined with commas.
     */
    private RealmList<String> region;
    private int numberOfRegisteredNurses;
    private int numberOfRecognizedMoments;
    private int numberOfBadgesEarned;
    /**
     * Neither mapping method reads this stored flag: one derives the favourite state from
     * FavouriteDao and the other sets false.
     */
    private boolean isFavourite;
    private RealmList<Hospital> hospital;
    private String imageUrl;

    /**
     * Appends to divisionInfoItemList without clearing it, so calling twice with the same output
     * list duplicates rows, and an empty divisionList leaves it unchanged. Each division costs one
     * favouriteDao lookup: a found Favourite marks the row favourite and passes the Favourite's
     * id, otherwise the row gets false and a null id. Regions are joined with a comma and no
     * space, so ["North", "West"] becomes "North,West".
     */
    public static void transformDbToUiObject(List<Division> divisionList, List<DivisionInfoItem> divisionInfoItemList, FavouriteDao favouriteDao) {

        for (Division division : divisionList) {
            final Favourite favourite = favouriteDao.findDivisionFavourite(division);
            divisionInfoItemList.add(new DivisionInfoItem(division.getId(),
                    division.getName(), TextUtils.join(",", division.getRegion()),
                    division.getDescription(), favourite != null, division.getImageUrl(), favourite != null ? favourite.getId() : null));
        }
    }

    /**
     * A null division returns null instead of throwing. With no favourite lookup here, the row is
     * always marked not favourite and given a null favourite id; an empty region list joins to an
     * empty string.
     */
    public static DivisionInfoItem transformToUi(Division division) {
        if (division != null) {
            return new DivisionInfoItem(division.getId(),
                    division.getName(), TextUtils.join(",", division.getRegion()),
                    division.getDescription(), false, division.getImageUrl(), null);
        }
        return null;
    }


    public String getDescription() {
        return realmGet$description();
    }

    public String getDivisionNumber() {
        return realmGet$divisionNumber();
    }

    /**
     * Returns the division's own list rather than a copy, so changes to it change the division.
     */
    public RealmList<Hospital> getHospital() {
        return realmGet$hospital();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getNumberOfBadgesEarned() {
        return realmGet$numberOfBadgesEarned();
    }

    public int getNumberOfRecognizedMoments() {
        return realmGet$numberOfRecognizedMoments();
    }

    public int getNumberOfRegisteredNurses() {
        return realmGet$numberOfRegisteredNurses();
    }

    /**
     * Also returns the stored list itself; for a division made by the Builder with region() called
     * it is never null.
     */
    public RealmList<String> getRegion() {
        return realmGet$region();
    }

    public boolean isFavourite() {
        return realmGet$isFavourite();
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public String realmGet$divisionNumber() {
        return this.divisionNumber;
    }

    /**
     * Returns the field as a raw RealmList; getHospital and getRegion hand it back with its
     * element type.
     */
    @Override
    public RealmList realmGet$hospital() {
        return this.hospital;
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
    public boolean realmGet$isFavourite() {
        return this.isFavourite;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$numberOfBadgesEarned() {
        return this.numberOfBadgesEarned;
    }

    @Override
    public int realmGet$numberOfRecognizedMoments() {
        return this.numberOfRecognizedMoments;
    }

    @Override
    public int realmGet$numberOfRegisteredNurses() {
        return this.numberOfRegisteredNurses;
    }

    @Override
    public RealmList realmGet$region() {
        return this.region;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$divisionNumber(String divisionNumber) {
        this.divisionNumber = divisionNumber;
    }

    @Override
    public void realmSet$hospital(RealmList hospital) {
        this.hospital = hospital;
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
    public void realmSet$isFavourite(boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$numberOfBadgesEarned(int numberOfBadgesEarned) {
        this.numberOfBadgesEarned = numberOfBadgesEarned;
    }

    @Override
    public void realmSet$numberOfRecognizedMoments(int numberOfRecognizedMoments) {
        this.numberOfRecognizedMoments = numberOfRecognizedMoments;
    }

    @Override
    public void realmSet$numberOfRegisteredNurses(int numberOfRegisteredNurses) {
        this.numberOfRegisteredNurses = numberOfRegisteredNurses;
    }

    @Override
    public void realmSet$region(RealmList region) {
        this.region = region;
    }

    /**
     * setFavourite and setHospital are the only public setters; every other field is written
     * through the Builder or the realmSet$ methods.
     */
    public void setFavourite(boolean favourite) {
        realmSet$isFavourite(favourite);
    }

    public void setHospital(RealmList<Hospital> hospitalList) {
        realmSet$hospital(hospitalList);
    }

    /**
     * Realm needs a public no-argument constructor; for a RealmObjectProxy subclass, the call
     * injects its object context before any field is used.
     */
    public Division() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies every builder field across as it is, including a null region or hospital when those
     * builder methods were never called.
     */
    private Division(Builder builder) {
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

    public static final class Builder {
        private Long id;
        private String name;
        private String description;
        private String divisionNumber;
        private RealmList<String> region;
        private int numberOfRegisteredNurses;
        private int numberOfRecognizedMoments;
        private int numberOfBadgesEarned;
        private boolean isFavourite;
        private RealmList<Hospital> hospital;
        private String imageUrl;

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

        /**
         * Copies the given items into a new RealmList, so later changes to the caller's list do
         * not reach the division. A null argument gives an empty list, which TextUtils.join then
         * renders as an empty string.
         */
        public Builder region(List<String> val) {
            RealmList<String> stringList = new RealmList<>();
            if (val != null) {
                stringList.addAll(val);
            }
            region = stringList;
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

        /**
         * Stored as passed in, not copied, unlike region.
         */
        public Builder hospital(RealmList<Hospital> val) {
            hospital = val;
            return this;
        }

        public Division build() {
            return new Division(this);
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }
    }


    /**
     * Sorts by name with String.compareTo, which is case-sensitive and compares UTF-16 code units,
     * so "Zeta" sorts before "alpha". A null name on either division throws NullPointerException.
     * It reads realmGet$name directly, which gives the same value as getName.
     */
    public static class NameComparator implements Comparator<Division> {

        @Override
        public int compare(Division division, Division t1) {
            return division.realmGet$name().compareTo(t1.realmGet$name());
        }
    }
}
