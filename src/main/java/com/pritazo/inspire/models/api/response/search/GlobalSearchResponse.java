package com.pritazo.inspire.models.api.response.search;

import com.google.gson.annotations.SerializedName;

/**
 * One hit of the universal search: a division, hospital or unit (entityType 1, 2, 3) with the name
 * of its parent.
 */
public final class GlobalSearchResponse {
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("entityType")
    private int entityType;
    @SerializedName("parentName")
    private String parentName;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getEntityType() {
        return entityType;
    }

    public String getParentName() {
        return parentName;
    }
}
