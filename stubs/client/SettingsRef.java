// Stand-in for the mobile ads SDK's internal settings reference; nothing of it is called, so it has no
// members (not served by Maven Central).
package client;

public final class SettingsRef {
}
