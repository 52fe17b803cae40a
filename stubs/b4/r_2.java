/** Stand-in for the AdMob SDK's client holder (not served by Maven Central): d is the shared one, c its flag reader. */
package b4;

import c5.il;

public final class r_2 {
    public static final r_2 d = new r_2();
    public final il c = new il();
}
