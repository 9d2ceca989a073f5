/*
 * Deserialization target for a shift-member record, mapping StaffFirstName, StaffLastName,
 * SkillLevelDescription and UserName onto fields. The static trasnformUiEntity turns one record
 * into a ShiftMember through that type's builder; the rest of the class is plain getters and
 * setters.
 */
package com.pritazo.inspire.models.api.response;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.models.ui.drametec.ShiftMember;

public class FsShiftMembersResponse {
    @SerializedName("StaffFirstName")
    private String firstName;
    /**
     * The UserName value lands in hca34 and is later passed to the builder's emp34.
     */
    @SerializedName("UserName")
    private String hca34;
    @SerializedName("StaffLastName")
    private String lastName;
    @SerializedName("SkillLevelDescription")
    private String skillLevel;

    /**
     * Copies the four JSON-backed values and fills id, profileImageUrl and isInspireUser with
     * fixed literals (5, an empty string, false), so every converted member gets the same three
     * values regardless of the response. A null argument throws NullPointerException at the first
     * getter call.
     */
    public static ShiftMember trasnformUiEntity(FsShiftMembersResponse response) {
        return new ShiftMember.Builder().firstName(response.getFirstName())
                .lastName(response.getLastName())
                .skillLevel(response.getSkillLevel())
                .emp34(response.getHca34())
                .id(5)
                .profileImageUrl("")
                .isInspireUser(false)
                .build();
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHca34() {
        return hca34;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSkillLevel() {
        return skillLevel;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHca34(String hca34) {
        this.hca34 = hca34;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setSkillLevel(String skillLevel) {
        this.skillLevel = skillLevel;
    }
}
