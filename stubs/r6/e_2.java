/** Stand-in for the consent SDK's ConsentRequestParameters (not served by Maven Central); the stand-in request uses none of it. */
package r6;

public final class e_2 {
    /** Stand-in for ConsentRequestParameters.Builder; a = tag for under age of consent. */
    public static final class a_2 {
        public boolean a;
    }

    public e_2(a_2 builder) {
    }
}
