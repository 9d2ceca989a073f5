/*
 * Holds one speciality parsed from JSON, with its parent pathway id, sequence, name and a list of
 * information sections, and converts it into a Specialities entity. createSpecialities first turns
 * every SpecialitiesInfoItem into a SpecialitiesInfo entity, then hands the finished list to the
 * Specialities builder together with the scalar fields.
 */
package com.pritazo.inspire.models.api.response.careerpaths;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.careerpath.Specialities;
import com.pritazo.inspire.data.db.entities.careerpath.SpecialitiesInfo;

import io.realm.RealmList;

import java.util.List;

public class SpecialityResponse {

    @SerializedName("id")
    private long id;
    @SerializedName("pathwayId")
    private int pathwayId;
    @SerializedName("sequence")
    private int sequence;
    /**
     * Must be non-null when createSpecialities runs, because getSpecialitiesInfo iterates it
     * directly; an empty list produces an empty RealmList.
     */
    @SerializedName("specialitiesInfo")
    private List<SpecialitiesInfoItem> specialitiesInfo;
    @SerializedName("specialityName")
    private String specialityName;

    /**
     * The argument must be non-null; the info list is converted before build, so the builder
     * receives ready entities rather than response items.
     */
    public static Specialities createSpecialities(SpecialityResponse specialityResponse) {
        return Specialities.newBuilder()
            .id(specialityResponse.getId())
            .pathwayId(specialityResponse.getPathwayId())
            .sequence(specialityResponse.getSequence())
            .specialitiesInfo(getSpecialitiesInfo(specialityResponse))
            .specialityName(specialityResponse.getSpecialityName())
            .build();
    }

    /**
     * Keeps response order: item n of the response list becomes entity n of the returned
     * RealmList.
     */
    private static RealmList<SpecialitiesInfo> getSpecialitiesInfo(SpecialityResponse specialityResponse) {
        RealmList<SpecialitiesInfo> specialitiesInfoItemList = new RealmList<>();
        for (SpecialitiesInfoItem specialitiesInfoItem : specialityResponse.getSpecialitiesInfo()) {
            specialitiesInfoItemList.add(SpecialitiesInfoItem.createSpecialitiesInfo(specialitiesInfoItem));
        }
        return specialitiesInfoItemList;
    }

    public long getId() {
        return id;
    }

    public int getPathwayId() {
        return pathwayId;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSpecialityName() {
        return specialityName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPathwayId(int pathwayId) {
        this.pathwayId = pathwayId;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setSpecialitiesInfo(List<SpecialitiesInfoItem> specialitiesInfo) {
        this.specialitiesInfo = specialitiesInfo;
    }

    public void setSpecialityName(String specialityName) {
        this.specialityName = specialityName;
    }

    public List<SpecialitiesInfoItem> getSpecialitiesInfo() {
        return specialitiesInfo;
    }
}
