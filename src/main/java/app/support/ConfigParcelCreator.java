/*
 * Rebuilds a ConfigParcel from data written by ConfigParcel.writeToParcel, reading SafeParcel
 * fields until the object's end position and matching each one by its id. Fields may arrive in any
 * order. Any absent field keeps the default set before the loop, and ids it does not know are
 * skipped.
 */
package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends, so the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String text = null;
        boolean fourthFlag = false;
        boolean fifthFlag = false;
        boolean sixthFlag = false;
        float ratio = 0.0f;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Casting the header int to char keeps its low 16 bits, which carry the field id. The
            // whole int is still passed to the readers so they can find the field's size.
            switch ((char) readInt) {
                case 2:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    ratio = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 7:
                    count = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    fourthFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    fifthFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 10:
                    sixthFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                // Ids outside 2 through 10 are stepped over so the loop stays aligned with the
                // data that follows.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that the loop finished exactly at end; SafeParcelReader throws if the position
        // does not match.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConfigParcel(firstFlag, secondFlag, text, thirdFlag, ratio, count, fourthFlag, fifthFlag, sixthFlag);
    }


    @Override
    public final Object[] newArray(int size) {
        return new ConfigParcel[size];
    }
}
