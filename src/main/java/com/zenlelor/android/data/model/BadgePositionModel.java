/*
 * Describes where a badge sits, with a gravity string and a margin for each axis read from JSON.
 * It is carried between Android components as a Parcelable.
 */
package com.zenlelor.android.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BadgePositionModel implements Parcelable {
    /**
     * Kept as a raw string; nothing here maps it to layout gravity constants, so callers interpret
     * the value.
     */
    @SerializedName("sihati")
    private String horizontalGravity;

    /**
     * A plain int with no unit stated here; it stays 0 when the JSON omits the key.
     */
    @SerializedName("sihm")
    private int horizontalMargin;

    @SerializedName("sivati")
    private
    String verticalGravity;

    @SerializedName("sivm")
    private
    int verticalMargin;

    public BadgePositionModel() {
    }

    public String getHorizontalGravity() {
        return horizontalGravity;
    }

    public void setHorizontalGravity(String horizontalGravity) {
        this.horizontalGravity = horizontalGravity;
    }

    public int getHorizontalMargin() {
        return horizontalMargin;
    }

    public void setHorizontalMargin(int horizontalMargin) {
        this.horizontalMargin = horizontalMargin;
    }

    public String getVerticalGravity() {
        return verticalGravity;
    }

    public void setVerticalGravity(String verticalGravity) {
        this.verticalGravity = verticalGravity;
    }

    public int getVerticalMargin() {
        return verticalMargin;
    }

    public void setVerticalMargin(int verticalMargin) {
        this.verticalMargin = verticalMargin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as string, int, string, int, and the Parcel constructor reads them in
        // exactly this order, so a new field must be added at the same position in both places.
        dest.writeString(this.horizontalGravity);
        dest.writeInt(this.horizontalMargin);
        dest.writeString(this.verticalGravity);
        dest.writeInt(this.verticalMargin);
    }

    protected BadgePositionModel(Parcel in) {
        this.horizontalGravity = in.readString();
        this.horizontalMargin = in.readInt();
        this.verticalGravity = in.readString();
        this.verticalMargin = in.readInt();
    }

    /**
     * The Android framework uses this to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<BadgePositionModel> CREATOR = new Creator<BadgePositionModel>() {
        @Override
        public BadgePositionModel createFromParcel(Parcel source) {
            return new BadgePositionModel(source);
        }

        @Override
        public BadgePositionModel[] newArray(int size) {
            return new BadgePositionModel[size];
        }
    };

}
