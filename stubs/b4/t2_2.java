/** Stand-in for the AdMob SDK's ads-service client (not served by Maven Central): no service behind it, b() completes later on the main thread. */
package b4;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c5.nt;

public final class t2_2 {
    private u2_2 listener;

    public void R1(u2_2 listener) throws RemoteException {
        this.listener = listener;
    }

    /** Takes the mediation adapter creator; the stand-in loads no adapters. */
    public void C1(nt adapterCreator) throws RemoteException {
    }

    public void b() {
        new Handler(Looper.getMainLooper()).post(listener);
    }
}
