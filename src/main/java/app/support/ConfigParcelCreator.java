package app.support;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ConfigParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeader(parcel);
        String text = null;
        boolean fourthFlag = false;
        boolean fifthFlag = false;
        boolean sixthFlag = false;
        float ratio = 0.0f;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        int count = 0;
        // Reads fields until the length given by the header is used up; a repeated id overwrites
        // the earlier value.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header word as the field id.
            switch ((char) readInt) {
                case 2:
                    firstFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    secondFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    text = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    thirdFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    ParcelReader.checkSize(parcel, readInt, 4);
                    ratio = parcel.readFloat();
                    break;
                case 7:
                    count = ParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    fourthFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 9:
                    fifthFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 10:
                    sixthFlag = ParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped by their size, so extra fields from a newer writer
                    // do not break reading.
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        // Fails if reading ran past the declared end.
        ParcelReader.checkEnd(parcel, end);
        return new ConfigParcel(firstFlag, secondFlag, text, thirdFlag, ratio, count, fourthFlag, fifthFlag, sixthFlag);
    }


    @Override
    public final Object[] newArray(int size) {
        return new ConfigParcel[size];
    }
}
