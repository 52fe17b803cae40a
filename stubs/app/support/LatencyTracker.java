// Stand-in for the mobile ads SDK's internal latency tracker (not served by Maven Central): its reporter keeps
// a line per result.
package app.support;

import java.util.ArrayList;

public final class LatencyTracker {
    public final Reporter reporter = new Reporter();

    public static final class Reporter {
        public final ArrayList<String> entries = new ArrayList<>();

        public void logSuccess(int code, long latencyMs) {
            entries.add(code + " succeeded in " + latencyMs + " ms");
        }

        public void logFailure(int code, long latencyMs, String errorCode, Throwable cause, String message) {
            entries.add(code + " failed in " + latencyMs + " ms: " + message);
        }
    }
}
