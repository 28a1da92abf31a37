/*
 * Key/value pair that serves both as a Gson target in response lists and as a Parcelable, so it
 * can be written to a Parcel. writeToParcel and the Parcel constructor must write and read k, then
 * v, in the same order. CREATOR is the hook Android uses to rebuild instances.
 */
package com.zenlelor.android.data.model.request;

import android.os.Parcel;
import android.os.Parcelable;

public class KVObject implements Parcelable {
    private String k;
    /**
     * Declared as Object, so Gson fills it with whatever JSON type arrives; a number, for example,
     * becomes a Double. writeValue must also be able to marshal that runtime type, or writing the
     * parcel fails.
     */
    private Object v;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public Object getV() {
        return v;
    }

    public void setV(Object v) {
        this.v = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.k);
        // writeValue stores a type tag ahead of the value, which is how readValue in the Parcel
        // constructor restores it without being told the type.
        dest.writeValue(this.v);
    }

    public KVObject() {
    }

    public KVObject(String k, String v) {
        this.k = k;
        this.v = v;
    }

    public KVObject(String k, Object v) {
        this.k = k;
        this.v = v;
    }

    protected KVObject(Parcel in) {
        this.k = in.readString();
        this.v = in.readValue(Object.class.getClassLoader());
    }

    public static final Parcelable.Creator<KVObject> CREATOR = new Parcelable.Creator<KVObject>() {
        @Override
        public KVObject createFromParcel(Parcel source) {
            return new KVObject(source);
        }

        @Override
        public KVObject[] newArray(int size) {
            return new KVObject[size];
        }
    };
}
