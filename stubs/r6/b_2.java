/** Stand-in for the consent SDK's OnConsentFormDismissedListener (not served by Maven Central). */
package r6;

public interface b_2 {
    void a();
}
