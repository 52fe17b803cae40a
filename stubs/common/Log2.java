// Stand-in for the mobile ads SDK's internal debug logger (not served by Maven Central).
package common;

import android.util.Log;

public final class Log2 {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
