/*
 * Holds one certification record decoded from JSON: an id, a code with its description, and
 * acquisition and renewal dates kept as plain strings.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class NurseCertification
{
    @Expose
    @SerializedName("dateAcquired")
    private String  dateAcquired;
    @Expose
    @SerializedName("employeePersonnelCd")
    private String  employeePersonnelCd;
    @Expose
    @SerializedName("employeePersonnelCdDesc")
    private String  employeePersonnelCdDesc;
    /**
     * id is an Integer, so it stays null when the key is absent, unlike a primitive.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Dates stay as text; nothing here parses them or compares renewal against acquisition.
     */
    @Expose
    @SerializedName("renewalDate")
    private String  renewalDate;

    public String getDateAcquired()
    {
        return dateAcquired;
    }

    public String getEmployeePersonnelCd()
    {
        return employeePersonnelCd;
    }

    public String getEmployeePersonnelCdDesc()
    {
        return employeePersonnelCdDesc;
    }

    public Integer getId()
    {
        return id;
    }

    public String getRenewalDate()
    {
        return renewalDate;
    }

    public void setDateAcquired(String argDateAcquired)
    {
        dateAcquired = argDateAcquired;
    }

    public void setEmployeePersonnelCd(String argEmployeePersonnelCd)
    {
        employeePersonnelCd = argEmployeePersonnelCd;
    }

    public void setEmployeePersonnelCdDesc(String argEmployeePersonnelCdDesc)
    {
        employeePersonnelCdDesc = argEmployeePersonnelCdDesc;
    }

    public void setId(Integer argId)
    {
        id = argId;
    }

    public void setRenewalDate(String argRenewalDate)
    {
        renewalDate = argRenewalDate;
    }
}
