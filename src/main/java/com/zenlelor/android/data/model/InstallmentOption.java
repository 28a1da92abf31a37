/*
 * One installment choice for a card payment read from JSON, with its id, count, POS id, the card's
 * bank id, the installment and total amounts, a debit-card flag and a currency code.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class InstallmentOption {
    @SerializedName("id")
    private String installmentId;

    /**
     * A missing ic key leaves the count at 0.
     */
    @SerializedName("ic")
    private int installmentCount;

    @SerializedName("pid")
    private String posId;

    /**
     * Uses key bid, the same key InstallmentModel reads as bankID.
     */
    @SerializedName("bid")
    private String bankIdOfCard;

    /**
     * Key ia is the same key InstallmentModel reads as monthlyAmount, while the total here comes
     * from ita rather than a.
     */
    @SerializedName("ia")
    private double installmentTotal;

    @SerializedName("ita")
    private double totalPrice;

    /**
     * Read from key bbid; a missing key gives false.
     */
    @SerializedName("bbid")
    private boolean isDebitCard;

    /**
     * Key cd, which CargoCompanyModel reads as currencyDisplay.
     */
    @SerializedName("cd")
    private String currency;

    public String getInstallmentId() {
        return installmentId;
    }

    public void setInstallmentId(String installmentId) {
        this.installmentId = installmentId;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getBankIdOfCard() {
        return bankIdOfCard;
    }

    public void setBankIdOfCard(String bankIdOfCard) {
        this.bankIdOfCard = bankIdOfCard;
    }

    public double getInstallmentTotal() {
        return installmentTotal;
    }

    public void setInstallmentTotal(double installmentTotal) {
        this.installmentTotal = installmentTotal;
    }

    public boolean isDebitCard() {
        return isDebitCard;
    }

    public void setDebitCard(boolean debitCard) {
        isDebitCard = debitCard;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
