package com.pritazo.inspire.models.api.response.user;

import P2.c_2;

/**
 * Only getters. The editable flags and makePublic default to false when they are not set.
 * startDate and endDate stay strings, and nothing checks that the start comes before the end.
 */
public class ProfessionalExperienceResponse
{
    @c_2("endDate")
    private String endDate;
    @c_2("id")
    private Long   id;
    @c_2("imageUrl")
    private String imageUrl;
    @c_2("isEndDateEditable")
    private boolean isEndDateEditable;
    @c_2("isImageUrlEditable")
    private boolean isImageUrlEditable;
    @c_2("isLocationEditable")
    private boolean isLocationEditable;
    @c_2("isOrganizationEditable")
    private boolean isOrganizationEditable;
    @c_2("isRoleEditable")
    private boolean isRoleEditable;
    @c_2("isStartDateEditable")
    private boolean isStartDateEditable;
    @c_2("location")
    private String location;
    @c_2("makePublic")
    private boolean makePublic;
    @c_2("organization")
    private String organization;
    @c_2("role")
    private String role;
    @c_2("startDate")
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
