// Stand-in for Google Play services' internal parcel constants (not served by Maven Central).
package service;

public final class ParcelConstants {
    /** Written before a parcelable to mark it present. */
    public static final int FLAG = 1;
}
