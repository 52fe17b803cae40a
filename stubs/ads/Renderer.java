// Stand-in for the mobile ads SDK's internal script renderer (not served by Maven Central).
package ads;

public interface Renderer {
    boolean runScript(String javascript);
}
