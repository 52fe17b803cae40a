/** Stand-in for the AdMob SDK's AdapterStatus (not served by Maven Central); the stand-in has no mediation adapters, so none is made. */
package z3;

public final class a_2 {
}
