/** Stand-in for the AdMob SDK's flags (not served by Maven Central): each flag answers its default. */
package c5;

import android.content.Context;

public final class wj {
    /** Allows initialising off the calling thread. */
    public static final wj N8 = new wj(true);
    private final Object value;

    public wj(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }

    /** Loads flag overrides; the stand-in has none. */
    public static void a(Context context) {
    }
}
