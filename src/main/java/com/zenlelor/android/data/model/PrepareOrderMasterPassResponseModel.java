/*
 * Response describing a prepared order for a payment step, with line items, client IP and id,
 * merchant ids, total and discount, an installment count, billing data, an order number and a
 * confirm URL. It is a plain Gson target with no parcel or request support.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrepareOrderMasterPassResponseModel {
    /**
     * Gson builds one element for each entry of the oi array; the list is null when oi is absent
     * and empty when it is [].
     */
    @SerializedName("oi")
    private List<MasterpassProduct> products;

    @SerializedName("cip")
    private String clientIP;

    /**
     * The total and the discount arrive as strings, not numbers, so callers must parse them before
     * any arithmetic and must handle null if the key is absent.
     */
    @SerializedName("opt")
    private String totalAmount;

    @SerializedName("mmid")
    private String macroMerchantId;

    @SerializedName("mmsid")
    private String macroMerchant3DSecureId;

    @SerializedName("odt")
    private String totalDiscount;

    @SerializedName("ic")
    private int InstallmentCount;

    /**
     * Nested object under key b, which Gson parses into BillModel's own fields.
     */
    @SerializedName("b")
    private BillModel billModel;

    /**
     * A primitive int, so it reads as 0 when on is missing, unlike the string fields, which stay
     * null.
     */
    @SerializedName("on")
    private int orderNo;

    /**
     * Kept as a raw string; nothing in this class checks or opens it.
     */
    @SerializedName("cu")
    private String confirmUrl;

    @SerializedName("cid")
    private String clientId;

    public List<MasterpassProduct> getProducts() {
        return products;
    }

    public void setProducts(List<MasterpassProduct> products) {
        this.products = products;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public BillModel getBillModel() {
        return billModel;
    }

    public void setBillModel(BillModel billModel) {
        this.billModel = billModel;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public String getConfirmUrl() {
        return confirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        this.confirmUrl = confirmUrl;
    }

    public int getInstallmentCount() {
        return InstallmentCount;
    }

    public void setInstallmentCount(int installmentCount) {
        InstallmentCount = installmentCount;
    }

    public String getMacroMerchantId() {
        return macroMerchantId;
    }

    public void setMacroMerchantId(String macroMerchantId) {
        this.macroMerchantId = macroMerchantId;
    }

    public String getMacroMerchant3DSecureId() {
        return macroMerchant3DSecureId;
    }

    public void setMacroMerchant3DSecureId(String macroMerchant3DSecureId) {
        this.macroMerchant3DSecureId = macroMerchant3DSecureId;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
