package r6;

/** Stand-in for the consent SDK's OnConsentFormLoadSuccessListener (not served by Maven Central). */
public interface g_2 {
    void a(h5.i_2 consentForm);
}
