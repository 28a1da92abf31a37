/*
 * One installment plan read from JSON, with a bank id, an installment count, the total and
 * per-installment amounts, and a logo URL.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class InstallmentModel {
    @SerializedName("bid")
    String bankID;

    /**
     * A missing ic key leaves the count at 0.
     */
    @SerializedName("ic")
    int installmentCount;

    /**
     * Both amounts are independent doubles from the JSON; the class does not derive one from the
     * other or check them against installmentCount.
     */
    @SerializedName("a")
    double totalAmount;

    @SerializedName("ia")
    double monthlyAmount;

    /**
     * Stored as a plain string; no URL check happens here.
     */
    @SerializedName("blu")
    String logoUrl;

    public String getBankID() {
        return bankID;
    }

    public void setBankID(String bankID) {
        this.bankID = bankID;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(double monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
