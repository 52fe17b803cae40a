/** Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener (not served by Maven Central). */
package r6;

public interface d_2 {
    void a(d.a_2 error);
}
