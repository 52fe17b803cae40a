// Stand-in for the mobile ads SDK's internal theme-handle visitor (not served by Maven Central).
package ads;

public interface Visitor {
    void handle(ThemeHandle handle);
}
