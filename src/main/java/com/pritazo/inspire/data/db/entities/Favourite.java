/*
 * Stores one favourite record in Realm: an id primary key, a title and subtitle, and a numeric
 * type with a typeId. The nested Builder creates instances, and a private constructor writes its
 * values through the realmSet$ accessors because the class has no public setters. Reads go through
 * getters that call realmGet$, so a managed Realm proxy can supply the stored values.
 */
package com.pritazo.inspire.data.db.entities;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_pritazo_inspire_data_db_entities_FavouriteRealmProxyInterface;

public class Favourite extends RealmObject implements com_pritazo_inspire_data_db_entities_FavouriteRealmProxyInterface {

    /**
     * This is the Realm primary key; it stays null when the builder's id is never called.
     */
    @PrimaryKey private Long id;
    private String subTitle;
    private String title;
    private Integer type;
    private Long typeId;

    /**
     * Realm uses this no-argument constructor to create objects itself; all fields start null.
     */
    public Favourite() {
    }

    public Long getId() {
        return realmGet$id();
    }

    public String getSubTitle() {
        return realmGet$subTitle();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public Integer getType() {
        return realmGet$type();
    }

    public Long getTypeId() {
        return realmGet$typeId();
    }

    @Override
    public Long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$subTitle() {
        return subTitle;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public Long realmGet$typeId() {
        return typeId;
    }

    @Override
    public void realmSet$id(Long id) {
        this.id = id;
    }

    @Override
    public void realmSet$subTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$typeId(Long typeId) {
        this.typeId = typeId;
    }

    /**
     * Builds its text through realmGet$ so it shows stored values on a managed instance. subTitle
     * is left out of the output.
     */
    @Override
    @NonNull
    public String toString() {
        return "Favourite{" +
                "id=" + realmGet$id() +
                ", title='" + realmGet$title() + '\'' +
                ", type=" + realmGet$type() +
                ", typeId=" + realmGet$typeId() +
                '}';
    }


    /**
     * This is the only way to build a filled instance. It writes each builder value through
     * realmSet$ because there are no public setters, so any field the builder did not set stays
     * null.
     */
    private Favourite(Builder builder) {
        realmSet$id(builder.id);
        realmSet$title(builder.title);
        realmSet$subTitle(builder.subTitle);
        realmSet$type(builder.type);
        realmSet$typeId(builder.typeId);
    }


    /**
     * Each method stores its argument and returns this for chaining. build creates a new Favourite
     * from the current values each time it is called.
     */
    public static final class Builder {
        private Long id;
        private String subTitle;
        private String title;
        private Integer type;
        private Long typeId;

        public Builder() {
        }

        public Builder id(Long val) {
            id = val;
            return this;
        }

        public Builder subTitle(String val) {
            subTitle = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder type(Integer val) {
            type = val;
            return this;
        }

        public Builder typeId(Long val) {
            typeId = val;
            return this;
        }

        public Favourite build() {
            return new Favourite(this);
        }
    }
}
