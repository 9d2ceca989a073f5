/*
 * Holds one hospital record as a Realm object with a Long primary key, contact details, a division
 * id, a list of Unit objects and a favourite flag. Every public getter and setter goes through the
 * matching realmGet$ or realmSet$ override from L0_2, so a Realm proxy subclass can swap field
 * access for access to the stored row. Instances come either from the no-argument constructor,
 * which Realm uses, or from Builder. transformToUi turns a stored hospital into the UI model of
 * the same simple name.
 */
package com.pritazo.inspire.data.db.entities;

import io.realm.L0_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Collections;

public class Hospital extends RealmObject implements L0_2
{
    /**
     * Primary key, so Realm holds at most one stored Hospital per id value.
     */
    @PrimaryKey private Long id;

    private String hospitalNumber;
    private String address;
    private String name;
    private String contactPhone;
    private String website;
    private Long divisionId;
    /**
     * Holds a list despite the singular name; only setUnit and Builder assign it.
     */
    private RealmList<Unit> unit;
    /**
     * Builder never sets this flag, so a built Hospital starts as false until setFavourited is
     * called.
     */
    private boolean isFavourited;

    /**
     * Passes name, id and address to the UI model and always an empty list in place of the units;
     * a null argument gives a null result rather than an exception.
     */
    public static com.pritazo.inspire.models.ui.hospitals.Hospital transformToUi(Hospital hospital) {
        com.pritazo.inspire.models.ui.hospitals.Hospital ui = null;
        if (hospital != null) {
            ui = new com.pritazo.inspire.models.ui.hospitals.Hospital(hospital.getName(), Collections.emptyList(), hospital.getId(), hospital.getAddress());
        }
        return ui;
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getContactPhone() {
        return realmGet$contactPhone();
    }

    public Long getDivisionId() {
        return realmGet$divisionId();
    }

    public String getHospitalNumber() {
        return realmGet$hospitalNumber();
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public RealmList<Unit> getUnit() {
        return realmGet$unit();
    }

    public String getWebsite() {
        return realmGet$website();
    }

    public boolean isFavourited() {
        return realmGet$isFavourited();
    }


    /**
     * On an unmanaged instance these return the plain fields; a Realm proxy overrides them to read
     * the stored row instead.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$contactPhone() {
        return contactPhone;
    }

    @Override
    public Long realmGet$divisionId() {
        return divisionId;
    }

    @Override
    public String realmGet$hospitalNumber() {
        return hospitalNumber;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isFavourited() {
        return isFavourited;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public RealmList realmGet$unit() {
        return unit;
    }

    @Override
    public String realmGet$website() {
        return website;
    }

    /**
     * On a managed object the proxy overrides write to the database, which Realm allows only
     * inside a write transaction.
     */
    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$contactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    @Override
    public void realmSet$divisionId(Long divisionId) {
        this.divisionId = divisionId;
    }

    @Override
    public void realmSet$hospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isFavourited(boolean isFavourited) {
        this.isFavourited = isFavourited;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$unit(RealmList unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$website(String website) {
        this.website = website;
    }


    /**
     * Only isFavourited and unit have public setters; other fields change only through Builder or
     * the realmSet$ methods.
     */
    public void setFavourited(boolean favourited) {
        realmSet$isFavourited(favourited);
    }

    public void setUnit(RealmList<Unit> unit) {
        realmSet$unit(unit);
    }

    /**
     * The instanceof test holds only for a Realm proxy subclass, which must get its object context
     * before any accessor runs.
     */
    public Hospital()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Copies eight builder fields through the realmSet$ methods; isFavourited is not among them
     * and keeps its default.
     */
    private Hospital(Builder builder)
    {
        realmSet$id(builder.id);
        realmSet$unit(builder.unit);
        realmSet$hospitalNumber(builder.hospitalNumber);
        realmSet$address(builder.address);
        realmSet$name(builder.name);
        realmSet$divisionId(builder.divisionId);
        realmSet$contactPhone(builder.contactPhone);
        realmSet$website(builder.website);
    }

    /**
     * Builder setters left uncalled leave their field null, and build can be called repeatedly,
     * each call giving a new Hospital from the values held at that moment.
     */
    public static final class Builder
    {
        private Long id;
        private RealmList<Unit> unit;
        private String hospitalNumber;
        private String address;
        private String name;
        private Long divisionId;
        private String contactPhone;
        private String website;

        public Builder address(String address)
        {
            this.address = address;
            return this;
        }


        public Hospital build()
        {
            return new Hospital(this);
        }

        public Builder contactPhone(String contactPhone)
        {
            this.contactPhone = contactPhone;
            return this;
        }

        public Builder divisionId(Long divisionId)
        {
            this.divisionId = divisionId;
            return this;
        }

        /**
         * These two read the builder's values back instead of setting them.
         */
        public String getContactPhone()
        {
            return contactPhone;
        }

        public String getWebsite()
        {
            return website;
        }

        public Builder hospitalNumber(String hospitalNumber)
        {
            this.hospitalNumber = hospitalNumber;
            return this;
        }


        public Builder id(Long id)
        {
            this.id = id;
            return this;
        }

        public Builder name(String name)
        {
            this.name = name;
            return this;
        }

        public Builder unit(RealmList<Unit> unit)
        {
            this.unit = unit;
            return this;
        }

        public Builder website(String website)
        {
            this.website = website;
            return this;
        }
    }
}
