/*
 * Carries the HR block of a user profile result, which Gson reads from "PayPeriodAccrual" and
 * "PTOBalance" as doubles.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
public class FSHRInfoResponse {

    /**
     * Both fields are primitive doubles, so a key missing from the JSON leaves 0.0 rather than
     * null, and an absent value looks the same as a real zero.
     */
    @SerializedName("PayPeriodAccrual")
    private double payPeriodAccrual;

    @SerializedName("PTOBalance")
    private double ptoBalance;

    public double getPayPeriodAccrual() {
        return payPeriodAccrual;
    }

    public double getPtoBalance() {
        return ptoBalance;
    }

    public void setPayPeriodAccrual(double payPeriodAccrual) {
        this.payPeriodAccrual = payPeriodAccrual;
    }

    public void setPtoBalance(double ptoBalance) {
        this.ptoBalance = ptoBalance;
    }
}
