/*
 * Display model for a winners section, holding a name, a season label, an integer type and a list
 * of SeasonWinner items. It is built through a private-constructor Builder. After build, only type
 * can change, through its public setter.
 */
package com.pritazo.inspire.models.ui.leaderboard;

import java.util.List;

public class WinnersUi {

    private String name;

    private String season;

    /**
     * Holds the same list reference given to the builder, because the setters assign it directly,
     * so changes to that list made elsewhere show up here.
     */
    private List<SeasonWinner> seasonWinners;

    private int type;

    private WinnersUi(final Builder builder) {
        setName(builder.name);
        setSeason(builder.season);
        setType(builder.type);
        setSeasonWinners(builder.seasonWinners);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setSeason(String season) {
        this.season = season;
    }

    private void setSeasonWinners(List<SeasonWinner> seasonWinners) {
        this.seasonWinners = seasonWinners;
    }

    public String getName() {
        return name;
    }

    public String getSeason() {
        return season;
    }

    public List<SeasonWinner> getSeasonWinners() {
        return seasonWinners;
    }

    public int getType() {
        return type;
    }

    /**
     * Public, unlike the other setters, so the type can be reassigned after build.
     */
    public void setType(int type) {
        this.type = type;
    }

    public static final class Builder {
        private String name;

        private String season;

        private List<SeasonWinner> seasonWinners;

        private int type;

        /**
         * Builders are created only through WinnersUi.newBuilder. Fields left unset build as null
         * or zero.
         */
        private Builder() {
        }

        public WinnersUi build() {
            return new WinnersUi(this);
        }

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setSeason(final String season) {
            this.season = season;
            return this;
        }

        public Builder setSeasonWinners(final List<SeasonWinner> seasonWinners) {
            this.seasonWinners = seasonWinners;
            return this;
        }

        public Builder setType(final int type) {
            this.type = type;
            return this;
        }
    }
}
