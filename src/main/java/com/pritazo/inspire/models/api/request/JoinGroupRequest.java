package com.pritazo.inspire.models.api.request;

import P2.c_2;

public final class JoinGroupRequest {
    @c_2("entityType")
    private Integer entityType;
    @c_2("id")
    private int id;

    /**
     * Unboxes entityType: this throws NullPointerException if setEntityType was never called or
     * was given null.
     */
    public int getEntityType() {
        return entityType;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns this so the setters can be chained.
     */
    public JoinGroupRequest setEntityType(Integer entityType) {
        this.entityType = entityType;
        return this;
    }

    public JoinGroupRequest setId(int id) {
        this.id = id;
        return this;
    }
}
