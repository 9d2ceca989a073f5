/*
 * Immutable-by-default snapshot of one user's leaderboard standing, built only through Builder
 * because both constructors are private. It holds unit and facility ranks, point totals, user
 * identity fields and season number and year. After build, only the image URL, user name and
 * season fields can change, because their setters are public and the rest are private.
 */
package com.pritazo.inspire.models.ui.leaderboard;

public class LeaderBoardUi {

    /**
     * Exposed as getHospitalRank, and set through Builder.setFacilityRank, so the two names refer
     * to the same value.
     */
    private int facilityRank;

    private int givenPoints;

    private String imageUrl;

    private int receivedPoints;

    private int seasonNumber;

    private int seasonYear;

    private int totalPoints;

    private int unitRank;

    /**
     * Holds long identifiers for the user's hospital and unit, set only through the builder.
     */
    private long userHospital;

    private String userName;

    private long userUnit;

    /**
     * Copies every builder field one to one. Builder fields that were never set arrive as zero or
     * null.
     */
    private LeaderBoardUi(final Builder builder) {
        setUnitRank(builder.unitRank);
        setFacilityRank(builder.facilityRank);
        setImageUrl(builder.imageUrl);
        setTotalPoints(builder.totalPoints);
        setReceivedPoints(builder.receivedPoints);
        setGivenPoints(builder.givenPoints);
        setUserName(builder.userName);
        setUserHospital(builder.userHospital);
        setUserUnit(builder.userUnit);
        setSeasonNumber(builder.seasonNumber);
        setSeasonYear(builder.seasonYear);
    }

    /**
     * newBuilder is the only way to get a Builder, because the Builder constructor is private.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    private void setFacilityRank(int facilityRank) {
        this.facilityRank = facilityRank;
    }

    private void setGivenPoints(int givenPoints) {
        this.givenPoints = givenPoints;
    }

    private void setReceivedPoints(int receivedPoints) {
        this.receivedPoints = receivedPoints;
    }

    private void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    private void setUnitRank(int unitRank) {
        this.unitRank = unitRank;
    }

    private void setUserHospital(long userHospital) {
        this.userHospital = userHospital;
    }

    private void setUserUnit(long userUnit) {
        this.userUnit = userUnit;
    }

    public int getGivenPoints() {
        return givenPoints;
    }

    /**
     * Returns facilityRank. No separate hospital-rank field exists.
     */
    public int getHospitalRank() {
        return facilityRank;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getReceivedPoints() {
        return receivedPoints;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getSeasonYear() {
        return seasonYear;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public int getUnitRank() {
        return unitRank;
    }

    public long getUserHospital() {
        return userHospital;
    }

    public String getUserName() {
        return userName;
    }

    public long getUserUnit() {
        return userUnit;
    }

    /**
     * These four setters are public, so values given at build time can later be changed in place.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSeasonNumber(int seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public void setSeasonYear(int seasonYear) {
        this.seasonYear = seasonYear;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each setter returns the same Builder for chaining. The same Builder can call build
     * repeatedly, and each call makes a new LeaderBoardUi from the builder's current values.
     */
    public static final class Builder {
        private int facilityRank;

        private int givenPoints;

        private String imageUrl;

        private int receivedPoints;

        private int seasonNumber;

        private int seasonYear;

        private int totalPoints;

        private int unitRank;

        private long userHospital;

        private String userName;

        private long userUnit;

        private Builder() {
        }

        public LeaderBoardUi build() {
            return new LeaderBoardUi(this);
        }

        public Builder setFacilityRank(final int facilityRank) {
            this.facilityRank = facilityRank;
            return this;
        }

        public Builder setGivenPoints(final int givenPoints) {
            this.givenPoints = givenPoints;
            return this;
        }

        public Builder setImageUrl(final String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setReceivedPoints(final int receivedPoints) {
            this.receivedPoints = receivedPoints;
            return this;
        }

        public Builder setSeasonNumber(final int seasonNumber) {
            this.seasonNumber = seasonNumber;
            return this;
        }

        public Builder setSeasonYear(final int seasonYear) {
            this.seasonYear = seasonYear;
            return this;
        }

        public Builder setTotalPoints(final int totalPoints) {
            this.totalPoints = totalPoints;
            return this;
        }

        public Builder setUnitRank(final int unitRank) {
            this.unitRank = unitRank;
            return this;
        }

        public Builder setUserHospital(final long userHospital) {
            this.userHospital = userHospital;
            return this;
        }

        public Builder setUserName(final String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setUserUnit(final long userUnit) {
            this.userUnit = userUnit;
            return this;
        }
    }
}
