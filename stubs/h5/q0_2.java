/** Stand-in for the consent SDK's internal error (not served by Maven Central); a() gives it as a form error. */
package h5;

public final class q0_2 {
    private final int code;
    private final String message;

    public q0_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public d.a_2 a() {
        return new d.a_2(code, message);
    }
}
