/** Stand-in for the AdMob SDK's logger (not served by Maven Central). */
package c5;

import android.util.Log;

public final class r20 {
    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
