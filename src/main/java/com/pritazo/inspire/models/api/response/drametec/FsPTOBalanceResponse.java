/*
 * Innermost PTO balance payload: department and facility ids, the current balance and pay-period
 * accrual, and a list of per-period FsPTOBalanceAccrualResponse rows. Gson fills the fields by
 * reflection from the annotated keys rather than through the setters.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FsPTOBalanceResponse {

    @SerializedName("DepartmentId")
    private int departmentId;

    @SerializedName("FacilityId")
    private int facilityId;

    @SerializedName("PayPeriodAccrual")
    private double payPeriodAccrual;

    @SerializedName("PtoBalance")
    private double ptoBalance;

    /**
     * Unlike its neighbours this field has no annotation, so under Gson's default naming it binds
     * to a JSON key spelled "staffId"; if the payload lacks that key the value stays 0.
     */
    private int staffId;

    @SerializedName("PtoBalanceAccrualModel")
    private List<FsPTOBalanceAccrualResponse> ptoBalanceAccrualModel;

    public int getDepartmentId() {
        return departmentId;
    }

    public int getFacilityId() {
        return facilityId;
    }

    public double getPayPeriodAccrual() {
        return payPeriodAccrual;
    }

    public double getPtoBalance() {
        return ptoBalance;
    }

    public List<FsPTOBalanceAccrualResponse> getPtoBalanceAccrualModel() {
        return ptoBalanceAccrualModel;
    }

    public int getStaffId() {
        return staffId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public void setFacilityId(int facilityId) {
        this.facilityId = facilityId;
    }

    public void setPayPeriodAccrual(double payPeriodAccrual) {
        this.payPeriodAccrual = payPeriodAccrual;
    }

    public void setPtoBalance(double ptoBalance) {
        this.ptoBalance = ptoBalance;
    }

    public void setPtoBalanceAccrualModel(List<FsPTOBalanceAccrualResponse> ptoBalanceAccrualModel) {
        this.ptoBalanceAccrualModel = ptoBalanceAccrualModel;
    }

    public void setStaffId(int staffId) {
        this.staffId = staffId;
    }

    /**
     * Builds a one-line dump of every field; the accrual list prints through List.toString, so
     * each row shows as its class name and hash, and a null list prints as "null".
     */
    @Override
    public String toString() {
        return "FsPTOBalanceResponse{" +
                "departmentId=" + departmentId +
                ", facilityId=" + facilityId +
                ", payPeriodAccrual=" + payPeriodAccrual +
                ", ptoBalance=" + ptoBalance +
                ", staffId=" + staffId +
                ", ptoBalanceAccrualModel=" + ptoBalanceAccrualModel +
                '}';
    }
}
