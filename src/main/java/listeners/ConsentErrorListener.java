package listeners;

import android.util.Log;

/**
 * Failure listener of the consent request: logs the error.
 */
public final class ConsentErrorListener implements r6.d_2 {
    @Override
    public final void a(d.a_2 error) {
        Log.w("ConsentErrorListener", error.a + ": " + error.b);
    }
}
