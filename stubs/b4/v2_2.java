/**
 * Stand-in for the AdMob SDK's initialisation manager (not served by Maven Central), one per process.
 * a guards b (listeners waiting), c (initialising) and d (initialised); e guards the work; f is the client.
 */
package b4;

import android.content.Context;

import java.util.ArrayList;

import z3.b_2;
import z3.c_2;

public final class v2_2 {
    private static v2_2 instance;
    public final Object a = new Object();
    public final ArrayList<c_2> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public t2_2 f;

    public static synchronized v2_2 c() {
        if (instance == null) {
            instance = new v2_2();
        }
        return instance;
    }

    public b_2 b() {
        return new b_2();
    }

    /** Connects the client. */
    public void a(Context context) {
        if (f == null) {
            f = new t2_2();
        }
    }

    /** Asks the client to initialise; it completes through the listener given to f.R1. */
    public void e(Context context) {
        f.b();
    }
}
