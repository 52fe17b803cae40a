/** Stand-in for the AdMob SDK's AdSize (not served by Maven Central): a width and height in dp. */
package u3;

public final class f_2 {
    /** The standard 320x50 banner. */
    public static final f_2 i = new f_2(320, 50);
    /** The invalid size, answered when no size can be worked out. */
    public static final f_2 k = new f_2(0, 0);
    public final int a;
    public final int b;
    /** Marks an adaptive banner size. */
    public boolean d;

    public f_2(int width, int height) {
        a = width;
        b = height;
    }
}
