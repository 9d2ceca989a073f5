/*
 * One pay-period row of a PTO balance reply and an element of FsPTOBalanceResponse's accrual list;
 * hours and balances arrive as doubles and the period end date as an unparsed string.
 */
package com.pritazo.inspire.models.api.response.drametec;

import com.google.gson.annotations.SerializedName;
/**
 * Has no toString override, so FsPTOBalanceResponse.toString prints each row as its class name and
 * hash code.
 */
public class FsPTOBalanceAccrualResponse {

    @SerializedName("EstPTOHours")
    private double estPTOHours;

    /**
     * Boxed Boolean, so an absent key stays null; callers that read getHighlightedDate into a
     * boolean must check for null first or face a NullPointerException on unboxing.
     */
    @SerializedName("IsHighlightedDate")
    private Boolean isHighlightedDate;

    @SerializedName("LessFSApprovalPTO")
    private double lessFSApprovalPTO;

    @SerializedName("PayPeriodEndDate")
    private String payPeriodEndDate;

    @SerializedName("PtoBalance")
    private double ptoBalance;

    public double getEstPTOHours() {
        return estPTOHours;
    }

    public Boolean getHighlightedDate() {
        return isHighlightedDate;
    }

    public double getLessFSApprovalPTO() {
        return lessFSApprovalPTO;
    }

    public String getPayPeriodEndDate() {
        return payPeriodEndDate;
    }

    public double getPtoBalance() {
        return ptoBalance;
    }

    public void setEstPTOHours(double estPTOHours) {
        this.estPTOHours = estPTOHours;
    }

    public void setHighlightedDate(Boolean highlightedDate) {
        isHighlightedDate = highlightedDate;
    }

    public void setLessFSApprovalPTO(double lessFSApprovalPTO) {
        this.lessFSApprovalPTO = lessFSApprovalPTO;
    }

    public void setPayPeriodEndDate(String payPeriodEndDate) {
        this.payPeriodEndDate = payPeriodEndDate;
    }

    public void setPtoBalance(double ptoBalance) {
        this.ptoBalance = ptoBalance;
    }
}
