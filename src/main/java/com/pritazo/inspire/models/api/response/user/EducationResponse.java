/*
 * Holds one education entry decoded from JSON: school, degree, focus, a date kept as plain text
 * and an image link. Each value is paired with a flag saying whether it may be edited. The flags
 * and values are independent fields, and nothing here ties a flag to its value or checks either.
 */
package com.pritazo.inspire.models.api.response.user;

import com.google.gson.annotations.SerializedName;
public final class EducationResponse
{
    @SerializedName("date")
    private String date;
    @SerializedName("degree")
    private String degree;
    @SerializedName("focus")
    private String focus;
    /**
     * id has no SerializedName, so Gson matches it by the field name itself. There is no setter,
     * so only deserialization fills it.
     */
    private Long   id;
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Missing flags decode as false, so an absent key reads as not editable.
     */
    @SerializedName("isDateEditable")
    private boolean isDateEditable;
    @SerializedName("isDegreeEditable")
    private boolean isDegreeEditable;
    @SerializedName("isFocusEditable")
    private boolean isFocusEditable;
    @SerializedName("isImageUrlEditable")
    private boolean isImageUrlEditable;
    @SerializedName("isSchoolEditable")
    private boolean isSchoolEditable;
    @SerializedName("school")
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
     * The boolean getters are named isIsX because they add an "is" prefix to fields that already
     * start with "is".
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

    /**
     * The date stays a String, and no parsing or format check happens here.
     */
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
