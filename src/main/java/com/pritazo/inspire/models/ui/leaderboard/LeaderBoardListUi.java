/*
 * Leaderboard row item with view type 5001, created only through Builder. The private constructor
 * copies each builder field. The row always starts collapsed, with expandRequired false. After
 * build, only name, userId, the current-user flag and the expand flag can change, because the
 * other setters are private.
 */
package com.pritazo.inspire.models.ui.leaderboard;

public class LeaderBoardListUi extends AbstractLeaderBoardItem {

    private String designation;

    private int givenPoints;

    private String imgurl;

    private String name;

    private int rank;

    private int receivedPoints;

    private int totalPoints;

    private long userId;

    /**
     * Marks the row for the signed-in user. It is set from the builder and can be changed later
     * through setCurrentUser.
     */
    private boolean isCurrentUser;

    /**
     * Starts false on every built row and is never read from the builder, so toggling expansion
     * goes through setExpandRequired after build.
     */
    private boolean expandRequired;

    /**
     * The order of setter calls has no effect, because each call writes a separate field.
     */
    private LeaderBoardListUi(final Builder builder) {
        super(5001);
        setDesignation(builder.designation);
        setGivenPoints(builder.givenPoints);
        setImgurl(builder.imageUrl);
        setName(builder.name);
        setRank(builder.rank);
        setReceivedPoints(builder.receivedPoints);
        setTotalPoints(builder.totalPoints);
        setExpandRequired(false);
        setCurrentUser(builder.isCurrentUser);
        setUserId(builder.userId);

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void setDesignation(String designation) {
        this.designation = designation;
    }

    private void setGivenPoints(int givenPoints) {
        this.givenPoints = givenPoints;
    }

    private void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    private void setRank(int rank) {
        this.rank = rank;
    }

    private void setReceivedPoints(int receivedPoints) {
        this.receivedPoints = receivedPoints;
    }

    private void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getDesignation() {
        return designation;
    }

    public int getGivenPoints() {
        return givenPoints;
    }

    public String getImageUrl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getReceivedPoints() {
        return receivedPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isCurrentUser() {
        return isCurrentUser;
    }

    public boolean isExpandRequired() {
        return expandRequired;
    }

    public void setCurrentUser(final boolean currentUser) {
        isCurrentUser = currentUser;
    }

    public void setExpandRequired(final boolean expandRequired) {
        this.expandRequired = expandRequired;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(final long userId) {
        this.userId = userId;
    }

    /**
     * Builder fields that are never set stay at zero, false or null. The Builder has no private
     * constructor, so it can be created directly as well as through newBuilder.
     */
    public static final class Builder {
        private String designation;

        private int givenPoints;

        private String imageUrl;

        private String name;

        private int rank;

        private int receivedPoints;

        private int totalPoints;

        private long userId;

        private boolean isCurrentUser;

        public LeaderBoardListUi build() {
            return new LeaderBoardListUi(this);
        }

        public Builder setCurrentUser(final boolean currentUser) {
            isCurrentUser = currentUser;
            return this;
        }

        public Builder setDesignation(final String val) {
            designation = val;
            return this;
        }

        public Builder setGivenPoints(final int val) {
            givenPoints = val;
            return this;
        }

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        /**
         * Stored as imageUrl in the builder, copied into the imgurl field, and read back through
         * getImageUrl.
         */
        public Builder setProfileImageUrl(final String val) {
            imageUrl = val;
            return this;
        }

        public Builder setRank(final int val) {
            rank = val;
            return this;
        }

        public Builder setReceivedPoints(final int val) {
            receivedPoints = val;
            return this;
        }

        public Builder setTotalPoints(final int val) {
            totalPoints = val;
            return this;
        }

        /**
         * Takes an int that is widened to the long field, so user ids outside the int range cannot
         * be passed through this builder.
         */
        public Builder setUserId(final int userId) {
            this.userId = userId;
            return this;
        }
    }
}
