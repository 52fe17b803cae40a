// Stand-in for the mobile ads SDK's internal settings listener (not served by Maven Central).
package client;

public interface ThemeListener {
    void onSettingsChanged(SettingsRef settings);
}
