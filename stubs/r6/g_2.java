/** Stand-in for the consent SDK's OnConsentFormLoadSuccessListener (not served by Maven Central). */
package r6;

public interface g_2 {
    void a(h5.i_2 consentForm);
}
