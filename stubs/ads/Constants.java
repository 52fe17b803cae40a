// Stand-in for the mobile ads SDK's internal constants (not served by Maven Central).
package ads;

public final class Constants {
    public static final int MARKER = 1;
}
