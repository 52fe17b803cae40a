/** Stand-in for the consent SDK's form WebView (not served by Maven Central): once its HTML is loaded it reports the form loaded, on the handler. */
package h5;

import android.os.Handler;
import android.webkit.WebView;

public final class o extends WebView {
    private final Handler handler;
    public final s_2 c;

    public o(q_2 settings, Handler handler, s_2 client) {
        super(settings.b);
        this.handler = handler;
        c = client;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        handler.post(c::a);
    }

    /** Tells the page an event happened. */
    public void a(String event, String args) {
        evaluateJavascript("dispatchEvent(new CustomEvent('" + event + "', {detail: '" + args + "'}))", null);
    }
}
