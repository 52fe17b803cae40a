package r6;

/** Stand-in for the consent SDK's OnConsentInfoUpdateFailureListener (not served by Maven Central). */
public interface d_2 {
    void a(d.a_2 error);
}
