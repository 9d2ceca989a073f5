/*
 * Display model for one season winner, with a short display name, points as text, image URL,
 * designation and user id. The static transform converts API WinnersItem objects into these models
 * through the private Builder, keeping the input order. Only userId can change after build,
 * through its chaining setter.
 */
package com.pritazo.inspire.models.ui.leaderboard;

import android.text.TextUtils;

import com.pritazo.inspire.models.api.response.leaderboard.WinnersItem;

import java.util.ArrayList;
import java.util.List;

public class SeasonWinner {

    private Long userId;

    private String winnerDesignation;

    private String winnerName;

    private String winnerPoints;

    private String winnerimg;

    /**
     * userId is assigned directly while the other fields go through private setters, and the
     * result is the same.
     */
    private SeasonWinner(final Builder builder) {
        setWinnerName(builder.winnerName);
        setWinnerPoints(builder.winnerPoints);
        setWinnerimg(builder.winnerimg);
        setWinnerDesignation(builder.winnerDesignation);
        userId = builder.userId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void setWinnerDesignation(String winnerDesignation) {
        this.winnerDesignation = winnerDesignation;
    }

    private void setWinnerName(String winnerName) {
        this.winnerName = winnerName;
    }

    private void setWinnerPoints(String winnerPoints) {
        this.winnerPoints = winnerPoints;
    }

    private void setWinnerimg(String winnerimg) {
        this.winnerimg = winnerimg;
    }

    /**
     * Builds one SeasonWinner per item in input order. An empty list gives an empty result, and a
     * null list throws NullPointerException in the for-each loop.
     */
    public static List<SeasonWinner> transformWinnersToSeasonList(final List<WinnersItem> winners) {

        final List<SeasonWinner> seasonWinners = new ArrayList<>();

        for (final WinnersItem winnersItem : winners) {
            // The display name is the first name, a space, then the last-name initial and a dot.
            // For example, first name "Ana" and last name "Lopez" give "Ana L.". An empty or null
            // last name gives "Ana " with a trailing space.
            seasonWinners.add(SeasonWinner.newBuilder()
                    .setWinnerName(winnersItem.getFirstName() + " " +
                            (!TextUtils.isEmpty(winnersItem.getLastName()) ? winnersItem.getLastName().charAt(0) + "." : ""))
                    .setWinnerPoints(String.valueOf(winnersItem.getTotalPts()))
                    .setWinnerimg(winnersItem.getProfileImageUrl())
                    .setWinnerDesignation(winnersItem.getCurrentRole())
                    .setUserId(Long.valueOf(winnersItem.getUserId()))
                    .build()
            );
        }

        return seasonWinners;
    }

    public Long getUserId() {
        return userId;
    }

    public String getWinnerDesignation() {
        return winnerDesignation;
    }

    public String getWinnerName() {
        return winnerName;
    }

    public String getWinnerPoints() {
        return winnerPoints;
    }

    public String getWinnerimg() {
        return winnerimg;
    }

    /**
     * Returns this so the change can be chained. It is the only public mutator, so userId can be
     * replaced after build.
     */
    public SeasonWinner setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public static final class Builder {
        private Long userId;

        private String winnerDesignation;

        private String winnerName;

        private String winnerPoints;

        private String winnerimg;

        private Builder() {
        }

        public SeasonWinner build() {
            return new SeasonWinner(this);
        }

        public Builder setUserId(final Long userId) {
            this.userId = userId;
            return this;
        }

        public Builder setWinnerDesignation(final String winnerDesignation) {
            this.winnerDesignation = winnerDesignation;
            return this;
        }

        public Builder setWinnerName(final String winnerName) {
            this.winnerName = winnerName;
            return this;
        }

        public Builder setWinnerPoints(final String winnerPoints) {
            this.winnerPoints = winnerPoints;
            return this;
        }

        public Builder setWinnerimg(final String winnerimg) {
            this.winnerimg = winnerimg;
            return this;
        }
    }
}
