// Stand-in for the mobile ads SDK's internal script-engine load callback (not served by Maven Central).
package remote;

public interface Initializer {
    void onEngineLoaded();
}
