/*
 * Holds nine immutable settings and writes them into a Parcel in SafeParcel form, tagging each
 * value with a field id from 2 through 10. ConfigParcelCreator reads the same ids back to rebuild
 * an instance. The shorter constructor fills text and count with fixed values.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ConfigParcel extends AbstractSafeParcelable{
    /**
     * The Android framework uses this to recreate instances from a Parcel, and it hands that work
     * to ConfigParcelCreator.
     */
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

    public ConfigParcel(boolean firstFlag, boolean secondFlag, boolean thirdFlag, float ratio, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag) {
        // Delegates with text null and count -1. An unparcelled instance that lacks field 7 gets
        // count 0 instead, since the creator starts count at 0.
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
     * Field ids 2 to 10 must stay in step with the cases in ConfigParcelCreator; finishObjectHeader
     * fills in the length once all fields are written.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.writeString(parcel, 4, this.text, false);
        SafeParcelWriter.writeBoolean(parcel, 5, this.thirdFlag);
        float ratio = this.ratio;
        // The float goes out as a raw int followed by the value rather than through a
        // SafeParcelWriter call. It sits between ids 5 and 7, and the creator's case 6 reads ratio
        // back with readFloat.
        parcel.writeInt(262150);
        parcel.writeFloat(ratio);
        SafeParcelWriter.writeInt(parcel, 7, this.count);
        SafeParcelWriter.writeBoolean(parcel, 8, this.fourthFlag);
        SafeParcelWriter.writeBoolean(parcel, 9, this.fifthFlag);
        SafeParcelWriter.writeBoolean(parcel, 10, this.sixthFlag);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
