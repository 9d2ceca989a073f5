/*
 * Stores one FsPTOType record in the Realm database, keyed by departmentShiftId, with a code and a
 * description. Builder collects values through chained calls, and build() passes it to the Builder
 * constructor, which copies all three fields; the no-argument constructor serves Realm and
 * setter-based filling.
 */
package com.pritazo.inspire.data.db.entities.drametec;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FsPTOType extends RealmObject {

    /**
     * Primary key, so each stored record needs a distinct value; it is 0 when the Builder never
     * sets it.
     */
    @PrimaryKey private int departmentShiftId;

    private String code;

    private String description;

    public int getDepartmentShiftId() {
        return departmentShiftId;
    }

    public void setDepartmentShiftId(int departmentShiftId) {
        this.departmentShiftId = departmentShiftId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public static final class Builder {
        private int departmentShiftId;

        private String code;

        private String description;

        public Builder() {

        }

        /**
         * Unboxes the Integer into an int, so passing null throws NullPointerException.
         */
        public Builder departmentShiftId(Integer departmentShiftId) {
            this.departmentShiftId = departmentShiftId;
            return this;
        }

        public Builder code(String code) {
            this.code = code;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public FsPTOType build() {
            return new FsPTOType(this);
        }
    }

    public FsPTOType() {

    }

    public FsPTOType(Builder builder) {
        this.departmentShiftId = builder.departmentShiftId;
        this.code = builder.code;
        this.description = builder.description;
    }
}
