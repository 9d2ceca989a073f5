/*
 * Immutable hospital view model, set once through the constructor. The units list is kept by
 * reference, so later changes to the list passed in show through getUnits.
 */
package com.pritazo.inspire.models.ui.hospitals;

import com.pritazo.inspire.models.ui.units.Unit;

import java.util.List;

/**
 * A hospital as the screens show it: title, its units, id and address.
 */
public final class Hospital {

    private final String title;
    private final List<Unit> units;
    /**
     * Boxed, so a hospital without an id holds null.
     */
    private final Long id;
    private final String address;

    public Hospital(String title, List<Unit> units, Long id, String address) {
        this.title = title;
        this.units = units;
        this.id = id;
        this.address = address;
    }

    public String getTitle() {
        return title;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public Long getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }
}
