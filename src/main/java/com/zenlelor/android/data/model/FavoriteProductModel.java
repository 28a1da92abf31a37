/*
 * One favorited product as read from JSON, with names, prices, identifiers, an image name, a link
 * and a stock count, plus a local isSelected flag. It does not extend BaseModel, so it has no
 * toRemoteParams and serves as a response shape rather than a request.
 */
package com.zenlelor.android.data.model;

import com.google.gson.annotations.SerializedName;

public class FavoriteProductModel {
    @SerializedName("pn")
    private String productName;

    /**
     * Prices use boxed Float, so they are null rather than 0 when the JSON omits them; unboxing a
     * missing value into a float throws NullPointerException.
     */
    @SerializedName("ppit")
    private Float productPrice;

    @SerializedName("purl")
    private String productURL;

    /**
     * Read from key ti, the same key AddMarkRequest and MarksRequest send as their markID, while
     * this class's own markID comes from key id.
     */
    @SerializedName("ti")
    private String markTypeID;

    @SerializedName("id")
    private String markID;

    @SerializedName("plc")
    private String productCode;

    @SerializedName("pvmid")
    private String productBodyID;

    /**
     * The keys pvmid and pvid match the keys AddMarkRequest sends, so these values line up with
     * that request's productBodyID and productVariantID.
     */
    @SerializedName("pvid")
    private String productVariantID;

    @SerializedName("cid")
    private String customerID;

    @SerializedName("ppn")
    private String productImageName;

    /**
     * Also a boxed Float, so an absent value is null; check it before comparing it with
     * productPrice.
     */
    @SerializedName("pvdpit")
    private Float discountPrice;

    @SerializedName("pvi")
    private String productID;

    @SerializedName("pvsn")
    private String producyBodyName;

    @SerializedName("pvcn")
    private String productColorName;

    @SerializedName("lnk")
    private LinkModel productLink;

    /**
     * A primitive int, so a missing sq key reads as 0, the same as an explicit zero stock.
     */
    @SerializedName("sq")
    private int productStockNumber;

    /**
     * Has no SerializedName, so Gson maps it by its field name isSelected on read and on write; it
     * starts false for each new instance unless the JSON sets it.
     */
    boolean isSelected = false;

    public String getProductColorName() {
        return productColorName;
    }

    public void setProductColorName(String productColorName) {
        this.productColorName = productColorName;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getProductVariantID() {
        return productVariantID;
    }

    public void setProductVariantID(String productVariantID) {
        this.productVariantID = productVariantID;
    }

    public String getProductBodyID() {
        return productBodyID;
    }

    public void setProductBodyID(String productBodyID) {
        this.productBodyID = productBodyID;
    }

    public String getMarkTypeID() {
        return markTypeID;
    }

    public void setMarkTypeID(String markTypeID) {
        this.markTypeID = markTypeID;
    }

    public String getMarkID() {
        return markID;
    }

    public void setMarkID(String markID) {
        this.markID = markID;
    }

    public String getProductImageName() {
        return productImageName;
    }

    public void setProductImageName(String productImageName) {
        this.productImageName = productImageName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public Float getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Float productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductURL() {
        return productURL;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public Float getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Float discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public int getProductStockNumber() {
        return productStockNumber;
    }

    public void setProductStockNumber(int productStockNumber) {
        this.productStockNumber = productStockNumber;
    }

    public String getProducyBodyName() {
        return producyBodyName;
    }

    public void setProducyBodyName(String producyBodyName) {
        this.producyBodyName = producyBodyName;
    }

    public LinkModel getProductLink() {
        return productLink;
    }

    public void setProductLink(LinkModel productLink) {
        this.productLink = productLink;
    }

    /**
     * The selection state lives only in this object and is not tied to any other field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
