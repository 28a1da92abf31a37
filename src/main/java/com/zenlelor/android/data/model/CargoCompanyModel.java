/*
 * Cargo company option read from JSON, with an id, a name, a default flag, a total cost, a
 * delivery text, a visibility flag and a currency display. It is passed between Android components
 * as a Parcelable, and writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.zenlelor.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CargoCompanyModel implements Parcelable {

    @SerializedName("cfi")
    private String cargoCompanyId;

    @SerializedName("cfm")
    private String cargoCompanyName;

    @SerializedName("cid")
    private boolean isCargoDefault;

    /**
     * Stored as a bare double; the currency is carried separately in currencyDisplay, not inside
     * this number.
     */
    @SerializedName("csit")
    private double cargoTotal;

    @SerializedName("cdd")
    private String cargoDeliveryDescription;

    /**
     * Stays false when the JSON lacks iv, so an omitted flag reads as not visible.
     */
    @SerializedName("iv")
    private boolean isVisible;

    @SerializedName("cd")
    private String currencyDisplay;

    public String getCargoCompanyId() {
        return cargoCompanyId;
    }

    public void setCargoCompanyId(String cargoCompanyId) {
        this.cargoCompanyId = cargoCompanyId;
    }

    public String getCargoCompanyName() {
        return cargoCompanyName;
    }

    public void setCargoCompanyName(String cargoCompanyName) {
        this.cargoCompanyName = cargoCompanyName;
    }

    public boolean isCargoDefault() {
        return isCargoDefault;
    }

    /**
     * The setter names drop the is prefix, while the getters keep it as isCargoDefault and
     * isVisible.
     */
    public void setCargoDefault(boolean cargoDefault) {
        isCargoDefault = cargoDefault;
    }

    public double getCargoTotal() {
        return cargoTotal;
    }

    public void setCargoTotal(double cargoTotal) {
        this.cargoTotal = cargoTotal;
    }

    public String getCargoDeliveryDescription() {
        return cargoDeliveryDescription;
    }

    public void setCargoDeliveryDescription(String cargoDeliveryDescription) {
        this.cargoDeliveryDescription = cargoDeliveryDescription;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public String getCurrencyDisplay() {
        return currencyDisplay;
    }

    public void setCurrencyDisplay(String currencyDisplay) {
        this.currencyDisplay = currencyDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values are written in this order: two strings, a byte, a double, a string, a byte
        // and a string; the Parcel constructor must read the same sequence.
        dest.writeString(this.cargoCompanyId);
        dest.writeString(this.cargoCompanyName);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.isCargoDefault ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.cargoTotal);
        dest.writeString(this.cargoDeliveryDescription);
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.currencyDisplay);
    }

    public CargoCompanyModel() {
    }

    protected CargoCompanyModel(Parcel in) {
        this.cargoCompanyId = in.readString();
        this.cargoCompanyName = in.readString();
        // Any non-zero byte reads back as true, which matches the 1 or 0 written in writeToParcel.
        this.isCargoDefault = in.readByte() != 0;
        this.cargoTotal = in.readDouble();
        this.cargoDeliveryDescription = in.readString();
        this.isVisible = in.readByte() != 0;
        this.currencyDisplay = in.readString();
    }

    public static final Creator<CargoCompanyModel> CREATOR = new Creator<CargoCompanyModel>() {
        @Override
        public CargoCompanyModel createFromParcel(Parcel source) {
            return new CargoCompanyModel(source);
        }

        @Override
        public CargoCompanyModel[] newArray(int size) {
            return new CargoCompanyModel[size];
        }
    };
}
