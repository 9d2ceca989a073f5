/*
 * Holds one career pathway parsed from JSON, where Gson's SerializedName binds each field to its
 * key, and turns it into the CareerPathway database entity through that entity's builder. Parsing
 * fills the fields; createDBModel then reads them back through the getters, so the entity receives
 * exactly what the response carried.
 */
package com.pritazo.inspire.models.api.response.careerpaths;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.careerpath.CareerPathway;

/**
 * Response model for career pathways.
 */
public class CareerPathwayResponse {

    @SerializedName("description")
    private String description;
    /**
     * Boxed, so it stays null when the JSON has no id, while the int fields below keep their
     * default of 0 when their keys are missing.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("pathwayName")
    private String pathwayName;
    @SerializedName("sequence")
    private int sequence;
    @SerializedName("specialitiesCount")
    private int specialitiesCount;

    /**
     * Static so it can serve as a mapping function over a parsed list; the argument must be
     * non-null, and all five fields are copied one to one with no defaults or checks.
     */
    public static CareerPathway createDBModel(CareerPathwayResponse CareerPathwayResponse) {
        return CareerPathway.newBuilder()
            .setId(CareerPathwayResponse.getId())
            .setDescription(CareerPathwayResponse.getDescription())
            .setPathwayName(CareerPathwayResponse.getPathwayName())
            .setSequence(CareerPathwayResponse.getSequence())
            .setspecialitiesCount(CareerPathwayResponse.getSpecialitiesCount())
            .build();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPathwayName() {
        return pathwayName;
    }

    public void setPathwayName(String pathwayName) {
        this.pathwayName = pathwayName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getSpecialitiesCount() {
        return specialitiesCount;
    }

    public void setSpecialitiesCount(int specialitiesCount) {
        this.specialitiesCount = specialitiesCount;
    }
}
