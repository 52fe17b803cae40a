/** Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener (not served by Maven Central). */
package r6;

public interface c_2 {
    void a();
}
