/** Stand-in for the consent SDK's form WebViewClient (not served by Maven Central): the form's dismiss link goes to its client. */
package h5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class n_2 extends WebViewClient {
    public static final String DISMISS = "consent://dismiss";
    private final o webView;

    public n_2(o webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (DISMISS.equals(url)) {
            webView.c.b();
            return true;
        }
        return false;
    }
}
