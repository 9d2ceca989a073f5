/*
 * Holds one information section of a speciality (header, description, id, sequence) parsed from
 * JSON and maps it to the SpecialitiesInfo database entity. SpecialityResponse.getSpecialitiesInfo
 * calls createSpecialitiesInfo once per item, so these entities end up inside a Specialities
 * record.
 */
package com.pritazo.inspire.models.api.response.careerpaths;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.careerpath.SpecialitiesInfo;

public final class SpecialitiesInfoItem {
    @SerializedName("description")
    private String description;
    @SerializedName("header")
    private String header;
    @SerializedName("id")
    private long id;
    @SerializedName("sequence")
    private int sequence;

    /**
     * Copies only description, header and id into the builder; the argument must be non-null.
     */
    public static SpecialitiesInfo createSpecialitiesInfo(SpecialitiesInfoItem specialitiesInfoItem) {
        return SpecialitiesInfo.newBuilder()
            .description(specialitiesInfoItem.getDescription())
            .header(specialitiesInfoItem.getHeader())
            .id(specialitiesInfoItem.getId())
            .build();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Used for readable output; each value is wrapped in single quotes, so id 7 prints as id = '7'
     * and a missing header prints as header = 'null'.
     */
    @Override
    public String toString() {
        return
            "SpecialitiesInfoItem{" +
                "sequence = '" + sequence + '\'' +
                ",description = '" + description + '\'' +
                ",header = '" + header + '\'' +
                ",id = '" + id + '\'' +
                "}";
    }
}
