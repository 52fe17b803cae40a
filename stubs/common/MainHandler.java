// Stand-in for the mobile ads SDK's internal main-thread handler (not served by Maven Central).
package common;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
}
