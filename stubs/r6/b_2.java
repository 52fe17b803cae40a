package r6;

/** Stand-in for the consent SDK's OnConsentFormDismissedListener (not served by Maven Central). */
public interface b_2 {
    void a();
}
