/** Stand-in for the AdMob SDK's flag store (not served by Maven Central): a and b choose initialising on j20.a or j20.b (off by default). */
package c5;

public final class il {
    public static final wj a = new wj(false);
    public static final wj b = new wj(false);

    public Object a(wj flag) {
        return flag.d();
    }
}
