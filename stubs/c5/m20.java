/** Stand-in for the AdMob SDK's holder of the shared client utilities (not served by Maven Central). */
package c5;

public final class m20 {
    public static final bk1 b = new bk1();
}
