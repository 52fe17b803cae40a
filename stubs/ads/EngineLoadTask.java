// Stand-in for the mobile ads SDK's internal task run after a script engine has loaded (not
// served by Maven Central): it records the time from the load's start until it runs.
package ads;

import java.util.ArrayList;

public final class EngineLoadTask implements Runnable {
    private final long startTime;
    private final ArrayList<Long> latencies;

    public EngineLoadTask(long startTime, Timing timing, Options options, Loader loader, ArrayList<Long> latencies) {
        this.startTime = startTime;
        this.latencies = latencies;
    }

    @Override
    public void run() {
        latencies.add(System.currentTimeMillis() - startTime);
    }
}
