/** Stand-in for the consent SDK's OnConsentFormLoadFailureListener (not served by Maven Central). */
package r6;

public interface f_2 {
    void b(d.a_2 error);
}
