/** Stand-in for the consent SDK's form timeout task (not served by Maven Central): a form not loaded yet reports a load failure (code 2). Kind 5 is the only one used. */
package t4;

import h5.h_2;
import h5.i_2;

public final class r_2 implements Runnable {
    private final i_2 form;

    public r_2(int kind, Object form) {
        this.form = (i_2) form;
    }

    @Override
    public void run() {
        h_2 listeners = form.i.getAndSet(null);
        if (listeners != null) {
            listeners.b.b(new d.a_2(2, "Web view timed out."));
        }
    }
}
