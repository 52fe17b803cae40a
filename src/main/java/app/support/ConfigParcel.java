package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import util.ParcelWriter;

import parcel.BaseParcel;

public final class ConfigParcel extends BaseParcel{
    public static final Parcelable.Creator<ConfigParcel> CREATOR = new ConfigParcelCreator();
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String text;
    public final boolean thirdFlag;
    public final float ratio;
    public final int count;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final boolean sixthFlag;

    /**
     * Uses a null text and a count of -1.
     */
    public ConfigParcel(boolean firstFlag, boolean secondFlag, boolean thirdFlag, float ratio, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        this(firstFlag, secondFlag, (String) null, thirdFlag, ratio, -1, fourthFlag, fifthFlag, sixthFlag);
    }


    public ConfigParcel(boolean firstFlag, boolean secondFlag, String text, boolean thirdFlag, float ratio, int count, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
        this.thirdFlag = thirdFlag;
        this.ratio = ratio;
        this.count = count;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.sixthFlag = sixthFlag;
    }


    /**
     * Field ids 2 to 10 must stay in step with the cases in ConfigParcelCreator; finishHeader
     * fills in the length once all fields are written.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        ParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        ParcelWriter.writeString(parcel, 4, this.text);
        ParcelWriter.writeBoolean(parcel, 5, this.thirdFlag);
        float ratio = this.ratio;
        // The ratio is written as a raw int followed directly by the float; the creator reads it
        // back under case 6 and first checks for a 4-byte payload.
        parcel.writeInt(262150);
        parcel.writeFloat(ratio);
        ParcelWriter.writeInt(parcel, 7, this.count);
        ParcelWriter.writeBoolean(parcel, 8, this.fourthFlag);
        ParcelWriter.writeBoolean(parcel, 9, this.fifthFlag);
        ParcelWriter.writeBoolean(parcel, 10, this.sixthFlag);
        ParcelWriter.finishHeader(parcel, header);
    }
}
