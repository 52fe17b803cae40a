/** Stand-in for the AdMob SDK's AdLoadCallback (not served by Maven Central): e(ad) on load, c(error) on failure. */
package u3;

public abstract class d_2 {
    public abstract void e(Object ad);

    public abstract void c(j_2 error);
}
