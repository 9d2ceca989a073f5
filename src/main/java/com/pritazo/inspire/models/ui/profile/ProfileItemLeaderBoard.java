/*
 * Mutable profile-list item carrying a place label, a title and a point total, all filled through
 * setters. The constructor passes the fixed value 12 to the superclass for every instance.
 */
package com.pritazo.inspire.models.ui.profile;

public final class ProfileItemLeaderBoard extends AbstractProfileItem {

    private String place;

    private String title;

    private int points;

    public ProfileItemLeaderBoard() {
        super(12);
    }

    public String getPlace() {
        return place;
    }

    public int getPoints() {
        return points;
    }

    public String getTitle() {
        return title;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
