/** Stand-in for the consent SDK's delegating provider (not served by Maven Central): answers what h provides, h being set later. */
package h5;

public final class h0_2<T> implements l0_2<T> {
    public l0_2<T> h;

    @Override
    public T b() {
        return h.b();
    }
}
