/*
 * Holds one attribute as an integer key and a text value, read from JSON keys k and v, and can be
 * passed between Android components as a Parcelable.
 */
package com.zenlelor.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AttributeModel implements Parcelable {
    @SerializedName("k")
    int attributeID;

    @SerializedName("v")
    String attributeText;

    public int getAttributeID() {
        return attributeID;
    }

    public void setAttributeID(int attributeID) {
        this.attributeID = attributeID;
    }

    public String getAttributeText() {
        return attributeText;
    }

    public void setAttributeText(String attributeText) {
        this.attributeText = attributeText;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, int then string, must match the read order in the Parcel constructor,
        // or the values come back in the wrong fields.
        dest.writeInt(this.attributeID);
        dest.writeString(this.attributeText);
    }

    public AttributeModel() {
    }

    protected AttributeModel(Parcel in) {
        this.attributeID = in.readInt();
        this.attributeText = in.readString();
    }

    public static final Creator<AttributeModel> CREATOR = new Creator<AttributeModel>() {
        @Override
        public AttributeModel createFromParcel(Parcel source) {
            return new AttributeModel(source);
        }

        @Override
        public AttributeModel[] newArray(int size) {
            return new AttributeModel[size];
        }
    };
}
