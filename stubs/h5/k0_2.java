/** Stand-in for the consent SDK's provider of a given instance (not served by Maven Central). */
package h5;

public final class k0_2<T> implements l0_2<T> {
    private final T instance;

    public k0_2(T instance) {
        this.instance = instance;
    }

    @Override
    public T b() {
        return instance;
    }
}
