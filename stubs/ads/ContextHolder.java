// Stand-in for the mobile ads SDK's internal context holder; nothing of it is called, so it has
// no members (not served by Maven Central).
package ads;

public final class ContextHolder {
}
