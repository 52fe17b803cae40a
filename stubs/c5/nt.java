package c5;

/** Stand-in for the AdMob SDK's mediation adapter creator (not served by Maven Central); the stand-in has no adapters. */
public final class nt {
}
