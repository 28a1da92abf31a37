// Stand-in for the Usabilla feedback SDK's form outcome (com.usabilla.sdk.ubform.sdk.entity.FeedbackResult); the SDK is not served.
package com.usabilla.sdk.ubform.sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a form's rating, abandoned page index and sent flag. writeToParcel and the Parcel
 * constructor must use the same order: int, int, then one byte for the flag.
 */
public class FeedbackResult implements Parcelable {
    private final int rating;
    private final int abandonedPageIndex;
    private final boolean sent;

    public FeedbackResult(int rating, int abandonedPageIndex, boolean sent) {
        this.rating = rating;
        this.abandonedPageIndex = abandonedPageIndex;
        this.sent = sent;
    }

    protected FeedbackResult(Parcel in) {
        rating = in.readInt();
        abandonedPageIndex = in.readInt();
        sent = in.readByte() != 0;
    }

    public int getRating() {
        return rating;
    }

    public int getAbandonedPageIndex() {
        return abandonedPageIndex;
    }

    public boolean isSent() {
        return sent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rating);
        dest.writeInt(abandonedPageIndex);
        dest.writeByte((byte) (sent ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FeedbackResult> CREATOR = new Creator<FeedbackResult>() {
        @Override
        public FeedbackResult createFromParcel(Parcel in) {
            return new FeedbackResult(in);
        }

        @Override
        public FeedbackResult[] newArray(int size) {
            return new FeedbackResult[size];
        }
    };
}
