package com.pritazo.inspire.models.api.response.user;

import P2.c_2;

/**
 * Dates stay as strings; nothing here parses them or checks their format. id has a getter but no
 * setter.
 */
public final class EducationResponse
{
    @c_2("date")
    private String date;
    @c_2("degree")
    private String degree;
    @c_2("focus")
    private String focus;
    private Long   id;
    @c_2("imageUrl")
    private String imageUrl;
    /**
     * The editable flags are primitive booleans, so a missing value reads as false.
     */
    @c_2("isDateEditable")
    private boolean isDateEditable;
    @c_2("isDegreeEditable")
    private boolean isDegreeEditable;
    @c_2("isFocusEditable")
    private boolean isFocusEditable;
    @c_2("isImageUrlEditable")
    private boolean isImageUrlEditable;
    @c_2("isSchoolEditable")
    private boolean isSchoolEditable;
    @c_2("school")
    private String school;

    public String getDate()
    {
        return date;
    }

    public String getDegree()
    {
        return degree;
    }

    public String getFocus()
    {
        return focus;
    }

    public Long getId()
    {
        return id;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getSchool()
    {
        return school;
    }

    /**
     * The getters are named isIsX because each field is already called isX. Renaming the getter or
     * the field breaks callers that use the current names.
     */
    public boolean isIsDateEditable()
    {
        return isDateEditable;
    }

    public boolean isIsDegreeEditable()
    {
        return isDegreeEditable;
    }

    public boolean isIsFocusEditable()
    {
        return isFocusEditable;
    }

    public boolean isIsImageUrlEditable()
    {
        return isImageUrlEditable;
    }

    public boolean isIsSchoolEditable()
    {
        return isSchoolEditable;
    }

    public void setDate(String argDate)
    {
        date = argDate;
    }

    public void setDegree(String argDegree)
    {
        degree = argDegree;
    }

    public void setFocus(String argFocus)
    {
        focus = argFocus;
    }

    public void setImageUrl(String argImageUrl)
    {
        imageUrl = argImageUrl;
    }

    public void setIsDateEditable(boolean argIsDateEditable)
    {
        isDateEditable = argIsDateEditable;
    }

    public void setIsDegreeEditable(boolean argIsDegreeEditable)
    {
        isDegreeEditable = argIsDegreeEditable;
    }

    public void setIsFocusEditable(boolean argIsFocusEditable)
    {
        isFocusEditable = argIsFocusEditable;
    }

    public void setIsImageUrlEditable(boolean argIsImageUrlEditable)
    {
        isImageUrlEditable = argIsImageUrlEditable;
    }

    public void setIsSchoolEditable(boolean argIsSchoolEditable)
    {
        isSchoolEditable = argIsSchoolEditable;
    }

    public void setSchool(String argSchool)
    {
        school = argSchool;
    }
}
