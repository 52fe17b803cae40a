/** Stand-in for the consent SDK's provider (not served by Maven Central). */
package h5;

public interface l0_2<T> {
    T b();
}
