/** Stand-in for the consent SDK's form WebView settings (not served by Maven Central): b = the context the WebView is made with, a = the activity showing the form. */
package h5;

import android.app.Activity;
import android.content.Context;

public final class q_2 {
    public Activity a;
    public final Context b;

    public q_2(Context context) {
        b = context;
    }
}
