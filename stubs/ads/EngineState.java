// Stand-in for the mobile ads SDK's internal state of a script-engine load (not served by Maven
// Central).
package ads;

import java.util.ArrayList;

public final class EngineState {
    public final Loader loader;
    public final ArrayList<Long> latencies;
    public final long startTime;
    public final Options options;
    public final Timing timing;

    public EngineState(Loader loader, ArrayList<Long> latencies, long startTime, Options options, Timing timing) {
        this.loader = loader;
        this.latencies = latencies;
        this.startTime = startTime;
        this.options = options;
        this.timing = timing;
    }
}
