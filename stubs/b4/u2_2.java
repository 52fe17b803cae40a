/** Stand-in for the AdMob SDK's initialisation-complete hook (not served by Maven Central): marks the manager initialised and answers the waiting listeners. */
package b4;

import java.util.ArrayList;

import z3.c_2;

public final class u2_2 implements Runnable {
    private final v2_2 manager;

    public u2_2(v2_2 manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ArrayList<c_2> waiting;
        synchronized (manager.a) {
            manager.c = false;
            manager.d = true;
            waiting = new ArrayList<>(manager.b);
            manager.b.clear();
        }
        for (c_2 listener : waiting) {
            listener.a(manager.b());
        }
    }
}
