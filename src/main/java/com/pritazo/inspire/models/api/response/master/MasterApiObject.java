/*
 * Base type that pairs a MasterDataType key, fixed at construction, with a collection returned by
 * getResources. Its package-private constructor limits subclasses to this package.
 */
package com.pritazo.inspire.models.api.response.master;

import app.data.MasterDataType;

import java.util.Collection;

public abstract class MasterApiObject {
    private final MasterDataType key;

    public abstract Collection<?> getResources();

    MasterApiObject(MasterDataType key) {
        this.key = key;
    }

    public final MasterDataType getKey() {
        return this.key;
    }
}
