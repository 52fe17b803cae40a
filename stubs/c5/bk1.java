package c5;

/** Stand-in for the AdMob SDK's internal client utilities (not served by Maven Central); callers only take the shared one. */
public final class bk1 {
}
