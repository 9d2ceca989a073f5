/*
 * Holds one work-experience entry decoded from JSON: organization, role, location, start and end
 * dates as plain strings, and an image link. Each value has a flag saying whether it may be
 * edited, and a makePublic flag covers the whole entry. There are no setters, so after decoding
 * the values are read-only to other code.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;
public class ProfessionalExperienceResponse
{
    @SerializedName("endDate")
    private String endDate;
    @SerializedName("id")
    private Long   id;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Flags absent from the JSON decode as false, so a missing key means the value is not editable
     * and the entry is not public.
     */
    @SerializedName("isEndDateEditable")
    private boolean isEndDateEditable;
    @SerializedName("isImageUrlEditable")
    private boolean isImageUrlEditable;
    @SerializedName("isLocationEditable")
    private boolean isLocationEditable;
    @SerializedName("isOrganizationEditable")
    private boolean isOrganizationEditable;
    @SerializedName("isRoleEditable")
    private boolean isRoleEditable;
    @SerializedName("isStartDateEditable")
    private boolean isStartDateEditable;
    @SerializedName("location")
    private String location;
    @SerializedName("makePublic")
    private boolean makePublic;
    @SerializedName("organization")
    private String organization;
    @SerializedName("role")
    private String role;
    @SerializedName("startDate")
    private String startDate;

    public ProfessionalExperienceResponse()
    {
    }

    public String getEndDate()
    {
        return endDate;
    }

    public Long getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getLocation()
    {
        return location;
    }

    public String getOrganization()
    {
        return organization;
    }

    public String getRole()
    {
        return role;
    }

    public String getStartDate()
    {
        return startDate;
    }

    /**
     * Unlike EducationResponse, these getters keep the field's single "is" prefix rather than
     * doubling it, so isEndDateEditable is read with isEndDateEditable().
     */
    public boolean isEndDateEditable()
    {
        return isEndDateEditable;
    }

    public boolean isImageUrlEditable()
    {
        return isImageUrlEditable;
    }

    public boolean isLocationEditable()
    {
        return isLocationEditable;
    }

    public boolean isMakePublic()
    {
        return makePublic;
    }

    public boolean isOrganizationEditable()
    {
        return isOrganizationEditable;
    }

    public boolean isRoleEditable()
    {
        return isRoleEditable;
    }

    public boolean isStartDateEditable()
    {
        return isStartDateEditable;
    }
}
