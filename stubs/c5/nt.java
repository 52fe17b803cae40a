/** Stand-in for the AdMob SDK's mediation adapter creator (not served by Maven Central); the stand-in has no adapters. */
package c5;

public final class nt {
}
