// Stand-in for Google Play services' internal availability check (not served by Maven Central).
package availability;

import android.content.Context;

public interface AvailabilityChecker {
    /** A ConnectionResult code: 0 when Google Play services of at least minVersion is usable. */
    int checkAvailability(Context context, int minVersion);
}
