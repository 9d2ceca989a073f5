/*
 * A leaderboard filter entry whose identity is its title alone. equals, hashCode and compareTo all
 * use only the title, so list lookups and sorting treat two filters with the same title as the
 * same entry. The remaining fields are plain data with getters and setters.
 */
package com.pritazo.inspire.models.ui.leaderboard;

import java.util.Objects;

public class LeaderBoardFilter implements Comparable<LeaderBoardFilter> {

    /**
     * Values meant for the type field. Nothing in this class checks that type holds one of them.
     */
    public static final int TYPE_DEFAULT = 0;

    public static final int TYPE_OTHERS = 1;

    private String title;

    private String description;

    private Long id;

    private Long typeId;

    private Long favouriteId;

    /**
     * The Boolean fields are boxed and can be null, for example after the no-argument constructor,
     * so callers must handle null before unboxing.
     */
    private Boolean favourite;

    private Boolean selected;

    private int rank;

    private int type;

    private Boolean isLeaderBoardFav;

    /**
     * Leaves every field null or zero. LeaderBoardHeader uses it with only setTitle to build a
     * probe that matches stored filters through equals.
     */
    public LeaderBoardFilter() {

    }

    public LeaderBoardFilter(final String title,
                             final String description,
                             final Long id,
                             final Long typeId,
                             final Long favouriteId,
                             final Boolean favourite,
                             final Boolean selected,
                             final Boolean isLeaderBoardFav,
                             final int rank,
                             final int type) {
        this.title = title;
        this.description = description;
        this.id = id;
        this.typeId = typeId;
        this.favouriteId = favouriteId;
        this.favourite = favourite;
        this.selected = selected;
        this.rank = rank;
        this.type = type;
        this.isLeaderBoardFav = isLeaderBoardFav;
    }

    /**
     * Orders filters by String natural order of the title, so "Apple" sorts before "apple". The
     * title must be non-null on both sides, because String.compareTo throws NullPointerException
     * on null.
     */
    @Override
    public int compareTo(LeaderBoardFilter o) {
        return title.compareTo(o.title);
    }

    /**
     * The getClass check means an instance of a subclass never equals a LeaderBoardFilter. A null
     * title equals only another null title.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LeaderBoardFilter labelsItem = (LeaderBoardFilter) o;
        return Objects.equals(title, labelsItem.title);
    }

    public String getDescription() {
        return description;
    }

    public Boolean getFavourite() {
        return favourite;
    }

    public Long getFavouriteId() {
        return favouriteId;
    }

    public Long getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Long getTypeId() {
        return typeId;
    }

    /**
     * Hashes only the title, which keeps it consistent with equals. Changing the title of a filter
     * held in a hash-based collection leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(title);
    }

    public Boolean isLeaderBoardFav() {
        return isLeaderBoardFav;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setFavourite(final Boolean favourite) {
        this.favourite = favourite;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setLeaderBoardFav(final Boolean leaderBoardFav) {
        isLeaderBoardFav = leaderBoardFav;
    }

    public void setRank(final int rank) {
        this.rank = rank;
    }

    public void setSelected(final Boolean selected) {
        this.selected = selected;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public void setTypeId(final Long typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "LeaderBoardFilter{" +
                "title='" + title + '\'' +
                ", selected=" + selected +
                '}';
    }
}
