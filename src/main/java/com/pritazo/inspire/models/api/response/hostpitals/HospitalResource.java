/*
 * Holds a hospital record mapped from JSON by Gson, including a list of unit resources. The static
 * transformToDb builds the Hospital entity from it. It copies the scalar fields, but the nested
 * units are not carried across.
 */
package com.pritazo.inspire.models.api.response.hostpitals;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.Hospital;
import com.pritazo.inspire.models.api.response.units.UnitResource;

import io.realm.RealmList;

import java.util.List;

public class HospitalResource {

    @SerializedName("address")
    private String address;

    @SerializedName("contactPhone")
    private String contactPhone;

    @SerializedName("divisionId")
    private Long divisionId;

    @SerializedName("hospitalNumber")
    private String hospitalNumber;

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    /**
     * These units are kept only on this response object; transformToDb does not pass them to the
     * entity.
     */
    @SerializedName("unit")
    private List<UnitResource> unit;

    @SerializedName("website")
    private String website;

    /**
     * A null argument throws NullPointerException on the first getter. The builder's unit is set
     * twice, first to null and last to a fresh empty RealmList, so the resource's own units are
     * never handed to the builder. divisionId and id are boxed Longs and may be passed as null
     * when the JSON lacked them.
     */
    public static Hospital transformToDb(HospitalResource hospitalResource) {

        return new Hospital.Builder()
                .id(hospitalResource.getId())
                .unit(null)
                .name(hospitalResource.getName())
                .address(hospitalResource.getAddress())
                .contactPhone(hospitalResource.getContactPhone())
                .website(hospitalResource.getWebsite())
                .hospitalNumber(hospitalResource.getHospitalNumber())
                .divisionId(hospitalResource.getDivisionId())
                .unit(new RealmList<>())
                .build();
    }

    public String getAddress() {
        return address;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public Long getDivisionId() {
        return divisionId;
    }

    public String getHospitalNumber() {
        return hospitalNumber;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<UnitResource> getUnit() {
        return unit;
    }

    public String getWebsite() {
        return website;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setDivisionId(Long divisionId) {
        this.divisionId = divisionId;
    }

    public void setHospitalNumber(String hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(List<UnitResource> unit) {
        this.unit = unit;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    @Override
    public String toString() {
        return
                "HospitalResource{" +
                        "unit = '" + unit + '\'' +
                        ",hospitalNumber = '" + hospitalNumber + '\'' +
                        ",name = '" + name + '\'' +
                        ",id = '" + id + '\'' +
                        "}";
    }
}
