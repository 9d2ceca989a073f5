/*
 * Mutable body with an entity type and an id, serialized as entityType and id; setters return this
 * so they can be chained.
 */
package com.pritazo.inspire.models.api.request;

import com.google.gson.annotations.SerializedName;
public final class JoinGroupRequest {
    @SerializedName("entityType")
    private Integer entityType;
    @SerializedName("id")
    private int id;

    /**
     * Unboxes the Integer field, so calling it before entityType holds a non-null value throws
     * NullPointerException.
     */
    public int getEntityType() {
        return entityType;
    }

    public int getId() {
        return id;
    }

    public JoinGroupRequest setEntityType(Integer entityType) {
        this.entityType = entityType;
        return this;
    }

    public JoinGroupRequest setId(int id) {
        this.id = id;
        return this;
    }
}
