/** Stand-in for the AdMob SDK's OnInitializationCompleteListener (not served by Maven Central). */
package z3;

public interface c_2 {
    void a(b_2 status);
}
