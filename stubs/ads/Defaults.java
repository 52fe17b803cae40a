// Stand-in for the mobile ads SDK's internal default payload: a holder with no data (not served
// by Maven Central).
package ads;

public final class Defaults {
    public static final Holder VALUE = new Holder(new byte[0]);
}
