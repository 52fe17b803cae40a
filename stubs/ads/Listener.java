// Stand-in for the mobile ads SDK's internal result listener, told how a timed call ended (not
// served by Maven Central).
package ads;

public interface Listener {
    void onSuccess(int code, long startTime);

    void onFailure(int code, long startTime, String message);
}
