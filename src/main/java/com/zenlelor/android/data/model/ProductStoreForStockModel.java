/*
 * Holds one store's stock entry for a product, mapped to JSON by Gson through the short
 * @SerializedName keys and passed between Android components as a Parcelable. Gson reads and
 * writes the package-private fields directly, and the getters and setters only return or replace
 * them. writeToParcel flattens the thirteen fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together.
 */
package com.zenlelor.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductStoreForStockModel implements Parcelable {
    @SerializedName("add")
    String address;
    @SerializedName("ch")
    String closeHour;
    /**
     * The distance is kept as text here, while distanceKm is a separate int under "dtkm", and
     * neither value is computed from the other in this class.
     */
    @SerializedName("dt")
    String distance;
    @SerializedName("dtkm")
    int distanceKm;
    /**
     * Latitude and longitude arrive and stay as strings, and nothing here parses them into
     * numbers.
     */
    @SerializedName("la")
    String latitude;
    @SerializedName("lo")
    String longitude;
    @SerializedName("oh")
    String openHour;
    @SerializedName("ph")
    String phone;
    @SerializedName("sin")
    int storeIndex;
    @SerializedName("sn")
    String storeName;
    @SerializedName("stid")
    String storeId;
    @SerializedName("pvmst")
    int productStock;
    @SerializedName("skuid")
    int productId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCloseHour() {
        return closeHour;
    }

    public void setCloseHour(String closeHour) {
        this.closeHour = closeHour;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getDistanceKm() {
        return distanceKm;
    }

    public void setDistanceKm(int distanceKm) {
        this.distanceKm = distanceKm;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOpenHour() {
        return openHour;
    }

    public void setOpenHour(String openHour) {
        this.openHour = openHour;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStoreIndex() {
        return storeIndex;
    }

    public void setStoreIndex(int storeIndex) {
        this.storeIndex = storeIndex;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getProductStock() {
        return productStock;
    }

    public void setProductStock(int productStock) {
        this.productStock = productStock;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshalled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Zero tells the framework that no file descriptors are among the written values, which
        // matches writeToParcel, since it writes only strings and ints.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout, and the constructor reads it back position by
        // position. Adding or moving a field in only one of the two places shifts every later
        // value; for example, a String would be read where an int was written. writeString accepts
        // null and readString returns it as null, so unset text fields survive the round trip.
        dest.writeString(this.address);
        dest.writeString(this.closeHour);
        dest.writeString(this.distance);
        dest.writeInt(this.distanceKm);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.openHour);
        dest.writeString(this.phone);
        dest.writeInt(this.storeIndex);
        dest.writeString(this.storeName);
        dest.writeString(this.storeId);
        dest.writeInt(this.productStock);
        dest.writeInt(this.productId);
    }

    /**
     * Reads the fields in exactly writeToParcel's order; it is protected so that outside code
     * rebuilds instances through CREATOR.
     */
    protected ProductStoreForStockModel(Parcel in) {
        this.address = in.readString();
        this.closeHour = in.readString();
        this.distance = in.readString();
        this.distanceKm = in.readInt();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.openHour = in.readString();
        this.phone = in.readString();
        this.storeIndex = in.readInt();
        this.storeName = in.readString();
        this.storeId = in.readString();
        this.productStock = in.readInt();
        this.productId = in.readInt();
    }

    /**
     * Android's Parcelable contract looks up this static field by the name CREATOR to rebuild
     * instances from a Parcel; newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<ProductStoreForStockModel> CREATOR = new Creator<ProductStoreForStockModel>() {
        @Override
        public ProductStoreForStockModel createFromParcel(Parcel source) {
            return new ProductStoreForStockModel(source);
        }

        @Override
        public ProductStoreForStockModel[] newArray(int size) {
            return new ProductStoreForStockModel[size];
        }
    };
}
