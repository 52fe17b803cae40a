/*
 * Form callback whose only method ignores its argument and does nothing.
 */
package volume.style.change;

import r6.f_2;

public final class NoOpFormListener implements f_2 {
    @Override
    public final void b(d.a_2 formBuilderContainer) {
        // no-op
    }
}
