/*
 * Gson holder for one committee membership. It holds the committee name, a role, start and end
 * dates, an image URL, and two Boolean flags for current service and public visibility. Every
 * field has a getter and a setter, so instances can be filled by Gson or assembled by hand.
 */
package com.pritazo.inspire.models.api.response.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
public class CommitteeInformation {
    @Expose
    @SerializedName("committeeName")
    private String committeeName;
    /**
     * Both dates are kept as raw strings, not parsed, so comparing or formatting them is left to
     * the caller, and any format the server sends is accepted.
     */
    @Expose
    @SerializedName("endDate")
    private String endDate;
    /**
     * id is a boxed Integer, so it stays null when the JSON has no "id" key.
     */
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;
    /**
     * Both flags are boxed Booleans, so each has three states: true, false, or null when the key
     * is absent. A caller unboxing one into a primitive boolean throws NullPointerException on the
     * null case.
     */
    @Expose
    @SerializedName("isCurrentlyServing")
    private Boolean isCurrentlyServing;
    @Expose
    @SerializedName("makePublic")
    private Boolean makePublic;
    @Expose
    @SerializedName("role")
    private String role;
    @Expose
    @SerializedName("startDate")
    private String startDate;

    public String getCommitteeName() {
        return this.committeeName;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Integer getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * The getter keeps the "is" prefix inside its name, as getIsCurrentlyServing, instead of the
     * isX form used for primitive booleans.
     */
    public Boolean getIsCurrentlyServing() {
        return this.isCurrentlyServing;
    }

    public Boolean getMakePublic() {
        return this.makePublic;
    }

    public String getRole() {
        return this.role;
    }

    public String getStartDate() {
        return this.startDate;
    }

    public void setCommitteeName(String committeeName) {
        this.committeeName = committeeName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCurrentlyServing(Boolean isCurrentlyServing) {
        this.isCurrentlyServing = isCurrentlyServing;
    }

    public void setMakePublic(Boolean makePublic) {
        this.makePublic = makePublic;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
