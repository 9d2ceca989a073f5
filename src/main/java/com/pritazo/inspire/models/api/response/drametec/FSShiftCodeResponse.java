/*
 * Receives one shift code from JSON through Gson and turns it into the FSShiftCode database entity
 * through the static transformToDb, which reads each field through its getter and hands it to the
 * entity builder.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import com.pritazo.inspire.data.db.entities.drametec.FSShiftCode;

public class FSShiftCodeResponse {

    @SerializedName("ProductiveTypeId")
    private int productiveTypeId;

    @SerializedName("ShiftCode")
    private String shiftCode;

    @SerializedName("ShiftDescription")
    private String shiftDescription;

    @SerializedName("ShiftId")
    private int shiftId;

    /**
     * Builds the entity in one pass; ShiftId feeds the builder's departmentShiftId, so the JSON id
     * becomes the entity's department shift id. A null response throws NullPointerException at the
     * first getter, and null code or description strings go to the builder as they are.
     */
    public static FSShiftCode transformToDb(FSShiftCodeResponse response) {
        return new FSShiftCode.Builder()
                .departmentShiftId(response.getShiftId())
                .code(response.getShiftCode())
                .description(response.getShiftDescription())
                .productiveTypeId(response.getProductiveTypeId())
                .build();
    }

    public int getProductiveTypeId() {
        return productiveTypeId;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public String getShiftDescription() {
        return shiftDescription;
    }

    public int getShiftId() {
        return shiftId;
    }

    public void setProductiveTypeId(int productiveTypeId) {
        this.productiveTypeId = productiveTypeId;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public void setShiftDescription(String shiftDescription) {
        this.shiftDescription = shiftDescription;
    }

    public void setShiftId(int shiftId) {
        this.shiftId = shiftId;
    }
}
