/*
 * Stores one shift code in the Realm database, keyed by shiftId, with its code text, description
 * and productive type id. Objects are made either through the no-argument constructor and setters,
 * or by chaining Builder calls and ending with build(), which passes the Builder to a constructor
 * that copies each of its four fields into the entity.
 */
package com.pritazo.inspire.data.db.entities.drametec;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FSShiftCode extends RealmObject {
    private String shiftCode;

    private String shiftDescription;

    private int productiveTypeId;

    /**
     * Primary key, so each stored FSShiftCode needs a distinct shiftId; a Builder that never calls
     * departmentShiftId leaves it 0.
     */
    @PrimaryKey private int shiftId;

    public FSShiftCode(Builder builder) {
        this.shiftId = builder.shiftId;
        this.shiftCode = builder.shiftCode;
        this.shiftDescription = builder.shiftDescription;
        this.productiveTypeId = builder.productiveTypeId;
    }

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public FSShiftCode() {

    }

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public String getShiftDescription() {
        return shiftDescription;
    }

    public void setShiftDescription(String shiftDescription) {
        this.shiftDescription = shiftDescription;
    }

    public int getProductiveTypeId() {
        return productiveTypeId;
    }

    public void setProductiveTypeId(int productiveTypeId) {
        this.productiveTypeId = productiveTypeId;
    }

    public int getShiftId() {
        return shiftId;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }

    public static final class Builder {
        private String shiftCode;

        private String shiftDescription;

        private int productiveTypeId;

        private int shiftId;

        public Builder() {

        }

        /**
         * Fills shiftId, not a separate field. Passing null throws NullPointerException when the
         * Integer is unboxed into the int field, and productiveTypeId behaves the same way.
         */
        public Builder departmentShiftId(Integer departmentShiftId) {
            this.shiftId = departmentShiftId;
            return this;
        }

        public Builder code(String code) {
            this.shiftCode = code;
            return this;
        }

        public Builder description(String description) {
            this.shiftDescription = description;
            return this;
        }

        public Builder productiveTypeId(Integer productiveTypeId) {
            this.productiveTypeId = productiveTypeId;
            return this;
        }

        public FSShiftCode build() {
            return new FSShiftCode(this);
        }
    }
}
