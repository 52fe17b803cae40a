/** Stand-in for the consent SDK's form source (not served by Maven Central): a gives component builders, b the form a request made available. */
package h5;

import java.util.concurrent.atomic.AtomicReference;

public final class l_2 {
    public final l0_2<a4.a_2> a;
    public final AtomicReference<m_2> b = new AtomicReference<>();

    public l_2(l0_2<a4.a_2> builders) {
        a = builders;
    }
}
