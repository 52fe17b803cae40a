/** Stand-in for the AdMob SDK's AdListener (not served by Maven Central); as there, both callbacks do nothing unless overridden. */
package u3;

public abstract class c_2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(j_2 error) {
    }
}
