package r6;

/** Stand-in for the consent SDK's OnConsentFormLoadFailureListener (not served by Maven Central). */
public interface f_2 {
    void b(d.a_2 error);
}
