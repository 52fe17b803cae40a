/** Stand-in for the consent SDK's main-thread handler (not served by Maven Central). */
package h5;

import android.os.Handler;
import android.os.Looper;

public final class f0_2 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
