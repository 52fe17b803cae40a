// Stand-in for the mobile ads SDK's internal script slot (not served by Maven Central).
package ads;

public final class Slot {
    public final ScriptHost host;
    public final String script;

    public Slot(ScriptHost host, String script) {
        this.host = host;
        this.script = script;
    }
}
