// Stand-in for the mobile ads SDK's internal sink, handing what it holds to a target (not served
// by Maven Central).
package ads;

public interface Sink {
    void dispatchTo(Object target);
}
