/*
 * Receives one PTO type from JSON and converts it to the FsPTOType database entity through the
 * static transformToDb.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.drametec.FsPTOType;

public class FsPTOTypeResponse {

    @SerializedName("Code")
    private String code;

    @SerializedName("DepartmentShiftId")
    private int departmentShiftId;

    @SerializedName("Description")
    private String description;

    /**
     * Reads the private fields directly rather than through the getters, which Java allows inside
     * the same class, and copies id, code and description into the builder unchanged. A null
     * response throws NullPointerException, and a missing "DepartmentShiftId" key reaches the
     * entity as 0.
     */
    public static FsPTOType transformToDb(FsPTOTypeResponse response) {
        return new FsPTOType.Builder()
                .departmentShiftId(response.departmentShiftId)
                .code(response.code)
                .description(response.description)
                .build();
    }

    public String getCode() {
        return code;
    }

    public int getDepartmentShiftId() {
        return departmentShiftId;
    }

    public String getDescription() {
        return description;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDepartmentShiftId(int departmentShiftId) {
        this.departmentShiftId = departmentShiftId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
