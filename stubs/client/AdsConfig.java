// Stand-in for the mobile ads SDK's internal flag store (not served by Maven Central): flag values by key,
// starting with each flag's default.
package client;

import ads.DelayDefaults;

import java.util.HashMap;
import java.util.Map;

public final class AdsConfig {
    public static final AdsConfig INSTANCE = new AdsConfig();

    public final Map<String, Object> flags = new HashMap<>();

    private AdsConfig() {
        // No delay after an engine load unless a caller sets one.
        flags.put(DelayDefaults.POST_LOAD_DELAY, 0);
    }
}
