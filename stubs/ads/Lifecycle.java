// Stand-in for the mobile ads SDK's internal lifecycle interface; ThemeSource overrides none of
// its methods, so it declares none (not served by Maven Central).
package ads;

public interface Lifecycle {
}
