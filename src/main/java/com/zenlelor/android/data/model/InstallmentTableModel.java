/*
 * One row of an installment table: the payment count, the amount per payment and the total, parsed
 * from the ic, ma and ta keys.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

/** One row of a bank's installment table. */
public class InstallmentTableModel {

    @SerializedName("ic")
    private int installmentCount;
    @SerializedName("ma")
    private double monthlyAmount;
    /**
     * The total comes from the reply and is not computed here, so it need not equal count times
     * monthly amount; for example, 3 × 33.33 = 99.99 can sit beside a total of 100.00.
     */
    @SerializedName("ta")
    private double totalAmount;

    public int getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public double getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(double monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

}
