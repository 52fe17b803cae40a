// Stand-in for a crypto library's FIPS policy check (not served by Maven Central).
package crypto;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

public final class CryptoPolicy {
    /** An algorithm that may run in FIPS-only mode only with the BoringCrypto module (HMAC). */
    public static final int REQUIRES_BORINGCRYPTO = 2;

    /** Set when only FIPS-validated crypto may be used. */
    public static boolean fipsOnly;

    /**
     * Whether an algorithm of the given compatibility can be used: never one needing BoringCrypto
     * in FIPS-only mode (this platform has no such module), otherwise when the platform has an
     * HmacSHA256 Mac.
     */
    public static boolean isSupported(int compatibility) {
        if (fipsOnly && compatibility == REQUIRES_BORINGCRYPTO) {
            return false;
        }
        try {
            Mac.getInstance("HmacSHA256");
            return true;
        } catch (NoSuchAlgorithmException e) {
            return false;
        }
    }
}
