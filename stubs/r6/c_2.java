package r6;

/** Stand-in for the consent SDK's OnConsentInfoUpdateSuccessListener (not served by Maven Central). */
public interface c_2 {
    void a();
}
