// Stand-in for the mobile ads SDK's internal script callback (not served by Maven Central).
package ads;

public interface ScriptCallback {
    void evaluate(String script);
}
