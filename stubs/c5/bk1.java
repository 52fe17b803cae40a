/** Stand-in for the AdMob SDK's internal client utilities (not served by Maven Central); callers only take the shared one. */
package c5;

public final class bk1 {
}
