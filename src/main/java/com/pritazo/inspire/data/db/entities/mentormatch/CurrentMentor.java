/*
 * Holds a current mentor's image URL, name, role, id and check-in flag as a Realm object. Values
 * reach an instance in one of two ways: through the chained Builder, whose build() passes itself
 * to a private constructor that copies each value through the public setters, or through setters
 * on an instance made with the public no-argument constructor. Every public getter and setter goes
 * through a matching realmGet$ or realmSet$ method instead of the field itself, so a subclass that
 * overrides those methods, as a Realm proxy does, changes where values are read and written.
 */
package com.pritazo.inspire.data.db.entities.mentormatch;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.u3;

public class CurrentMentor extends RealmObject implements u3{
    private String imageUrl;
    private String name;
    private String currentRole;
    /**
     * id is a boxed Long, so it stays null when the builder never sets it, while checkinApplicable
     * is a primitive and falls back to false.
     */
    private Long id;
    private boolean checkinApplicable;

    /**
     * Copies through the public setters rather than assigning fields, so every value passes
     * through the realmSet$ methods; any value the builder never received arrives as null, or as
     * false for the flag.
     */
    private CurrentMentor(Builder builder) {
        setImageUrl(builder.imageUrl);
        setName(builder.name);
        setCurrentRole(builder.currentRole);
        setId(builder.id);
        setCheckinApplicable(builder.checkinApplicable);
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getCurrentRole() {
        return realmGet$currentRole();
    }

    public void setCurrentRole(String currentRole) {
        realmSet$currentRole(currentRole);
    }

    public Long getId() {
        return realmGet$id();
    }

    public void setId(Long id) {
        realmSet$id(id);
    }

    public boolean isCheckinApplicable() {
        return realmGet$checkinApplicable();
    }

    public void setCheckinApplicable(boolean checkinApplicable) {
        realmSet$checkinApplicable(checkinApplicable);
    }

    /**
     * Builder fields start as null, or false for checkinApplicable. Each method returns the same
     * builder so calls can be chained, and build() can be called repeatedly, each time producing a
     * new CurrentMentor from the builder's current values.
     */
    public static final class Builder {
        private String imageUrl;
        private String name;
        private String currentRole;
        private Long id;
        private boolean checkinApplicable;

        public Builder imageUrl(String imageUrl){
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder name(String name){
            this.name = name;
            return this;
        }

        public Builder currentRole(String currentRole){
            this.currentRole = currentRole;
            return this;
        }

        public Builder id(Long id){
            this.id = id;
            return this;
        }

        public Builder checkinApplicable(boolean checkinApplicable){
            this.checkinApplicable = checkinApplicable;
            return this;
        }

        public CurrentMentor build(){
            return new CurrentMentor(this);
        }
    }

    /**
     * Each realmGet$ or realmSet$ method reads or writes exactly one field and is the only code
     * that touches it directly; the public accessors above all delegate here.
     */
    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$currentRole() {
        return currentRole;
    }

    @Override
    public void realmSet$currentRole(String currentRole) {
        this.currentRole = currentRole;
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$checkinApplicable() {
        return checkinApplicable;
    }

    @Override
    public void realmSet$checkinApplicable(boolean checkinApplicable) {
        this.checkinApplicable = checkinApplicable;
    }

    /**
     * Calls realm$injectObjectContext() only when this object is also a RealmObjectProxy. The private builder constructor never runs
     * this check.
     */
    public CurrentMentor() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }
}
