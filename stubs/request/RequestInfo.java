// Stand-in for Google Play services' internal request description (not served by Maven
// Central), written into a service call's parcel.
package request;

import android.os.Parcel;

public final class RequestInfo {
    private final String accountName;
    private final String packageName;

    public RequestInfo(String accountName, String packageName) {
        this.accountName = accountName;
        this.packageName = packageName;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(accountName);
        parcel.writeString(packageName);
    }
}
