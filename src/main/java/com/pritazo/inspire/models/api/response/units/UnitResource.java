/*
 * Carries one unit as decoded from JSON (its id, name, unit number and the id of the hospital it
 * belongs to) and converts it into the Unit database entity.
 */
package com.pritazo.inspire.models.api.response.units;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.Unit;

public class UnitResource
{
    @SerializedName("hospitalId")
    private Long hospitalId;
    @SerializedName("id")
    private Long id;
    @SerializedName("name")
    private String name;
    @SerializedName("unitNumber")
    private String unitNumber;

    /**
     * Copies the four values unchanged into a new Unit through its builder. The argument must not
     * be null, or the first getter call throws.
     */
    public static Unit transformToDb(UnitResource unitResource)
    {
        return new Unit.Builder().id(unitResource.getId())
                                 .name(unitResource.getName())
                                 .hospitalId(unitResource.getHospitalId())
                                 .unitNumber(unitResource.getUnitNumber())
                                 .build();
    }

    public Long getHospitalId()
    {
        return hospitalId;
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getUnitNumber()
    {
        return unitNumber;
    }

    public void setHospitalId(Long argHospitalId)
    {
        hospitalId = argHospitalId;
    }

    public void setId(Long argId)
    {
        id = argId;
    }

    public void setName(String argName)
    {
        name = argName;
    }

    public void setUnitNumber(String argUnitNumber)
    {
        unitNumber = argUnitNumber;
    }

    /**
     * Only hospitalId, name and unitNumber are quoted, while id is printed bare. Null values print
     * as the word null.
     */
    @Override
    public String toString()
    {
        return "UnitResource{" +
                "hospitalId='" + hospitalId + '\'' +
                ", name='" + name + '\'' +
                ", unitNumber='" + unitNumber + '\'' +
                ", id=" + id +
                '}';
    }
}
