package h5;

/** Stand-in for the consent SDK's provider (not served by Maven Central). */
public interface l0_2<T> {
    T b();
}
