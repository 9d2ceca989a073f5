/*
 * Stores a hospital unit as a Realm record keyed by id, with its name, number, hospitalId and a
 * favourite flag, and maps it to the UI-layer Unit.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Unit extends RealmObject {

    private String name;
    private String unitNumber;
    @PrimaryKey private Long id;
    private Long hospitalId;
    /**
     * The Builder has no slot for this flag, so a built Unit starts with false and only
     * setFavourited changes it.
     */
    private boolean isFavourited;

    public Unit() {
    }

    private Unit(Builder builder) {
        hospitalId = builder.hospitalId;
        name = builder.name;
        unitNumber = builder.unitNumber;
        id = builder.id;
    }

    /**
     * Returns null for a null unit instead of throwing. Otherwise only id and name reach the UI
     * object, while unitNumber, hospitalId and the favourite flag are left out.
     */
    public static com.pritazo.inspire.models.ui.units.Unit transformToUi(Unit unit) {
        if (unit != null)
            return new com.pritazo.inspire.models.ui.units.Unit(unit.getId(), unit.getName());
        else
            return null;
    }

    public Long getHospitalId() {
        return hospitalId;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUnitNumber() {
        return unitNumber;
    }

    public boolean isFavourited() {
        return isFavourited;
    }

    public void setFavourited(boolean isFavourited) {
        this.isFavourited = isFavourited;
    }

    /**
     * Chainable setters for the four stored fields other than the favourite flag.
     */
    public static final class Builder {
        private String name;
        private String unitNumber;
        private Long id;
        private Long hospitalId;

        public Builder() {
        }

        public Builder name(String val) {
            name = val;
            return this;
        }

        public Builder unitNumber(String val) {
            unitNumber = val;
            return this;
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder hospitalId(Long val) {
            hospitalId = val;
            return this;
        }

        public Unit build() {
            return new Unit(this);
        }
    }
}
