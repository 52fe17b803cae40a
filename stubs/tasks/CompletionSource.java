// Stand-in for Google Play services' task completion source (not served by Maven Central).
package tasks;

public final class CompletionSource {
    private volatile Object result;

    public void setResult(Object result) {
        this.result = result;
    }

    /** The result set so far, or null. */
    public Object getResult() {
        return result;
    }
}
