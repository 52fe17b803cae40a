// Stand-in for Google Play services' internal default availability check (not served by Maven
// Central): hands on to play-services-basement's GoogleApiAvailabilityLight.
package availability;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class DefaultAvailabilityChecker implements AvailabilityChecker {
    public static final DefaultAvailabilityChecker instance = new DefaultAvailabilityChecker();

    @Override
    public int checkAvailability(Context context, int minVersion) {
        return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, minVersion);
    }
}
