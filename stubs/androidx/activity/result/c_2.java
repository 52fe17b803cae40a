/**
 * Stand-in for the AdMob SDK's FullScreenContentCallback (not served by Maven Central), under the name its
 * callers use: f() when the ad shows, b() when it is dismissed, d() when it fails to show (the stand-in
 * never fails).
 */
package androidx.activity.result;

public abstract class c_2 {
    public abstract void b();

    public abstract void d();

    public abstract void f();
}
