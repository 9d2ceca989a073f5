/*
 * Describes one favourite by its type and typeId, both fixed by the constructor, with title and
 * leader-board flag settable afterwards.
 */
package com.pritazo.inspire.models.api.response.favourites;

public final class FavouriteResource {
    private Long id;
    private int type;
    private String title;
    private String subTitle;
    /**
     * Boxed, so it is null until setLeaderBoardFav is called; callers that unbox it must check for
     * null first.
     */
    private Boolean isLeaderBoardFav;
    private Long typeId;

    public FavouriteResource(int type, Long typeId) {
        this.type = type;
        this.typeId = typeId;
    }

    public Long getId() {
        return id;
    }

    public Boolean getLeaderBoardFav() {
        return isLeaderBoardFav;
    }

    public String getSubTitle() {
        return subTitle;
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

    public void setLeaderBoardFav(Boolean leaderBoardFav) {
        isLeaderBoardFav = leaderBoardFav;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
