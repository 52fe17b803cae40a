// Stand-in for the mobile ads SDK's internal thread that runs a script (not served by Maven
// Central); with no script engine here it logs the script it was given.
package ads;

import common.Log2;

public final class ScriptThread extends Thread {
    private final String javascript;

    public ScriptThread(String javascript) {
        this.javascript = javascript;
    }

    @Override
    public void run() {
        Log2.debug("Running script: " + javascript);
    }
}
