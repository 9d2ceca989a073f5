package com.pritazo.inspire.models.ui.units;

/**
 * A unit as the screens show it: id and title.
 */
public final class Unit {

    private final Long id;
    private final String title;

    public Unit(Long id, String title) {
        this.id = id;
        this.title = title;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
