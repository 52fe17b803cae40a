// Stand-in for the mobile ads SDK's internal delay flag keys (not served by Maven Central).
package ads;

public final class DelayDefaults {
    /** Key of the delay, in ms, between an engine load and its follow-up task. */
    public static final String POST_LOAD_DELAY = "post_load_delay";
}
