/*
 * Mirrors WebView page-load events into Compose states for loading, progress, error text, page
 * loaded, shake support and back navigation. A page start resets these states and sets a small
 * progress value. A page finish sets progress to 100, records whether the view can go back, and
 * runs a script whose result goes to ShakeEnabledCallback. A main-frame error stores a message and
 * ends loading. This class turns shake support off at every event and leaves turning it back on to
 * the script callback.
 */
package app.screens;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class WebPageClient extends WebViewClient {

    public final MutableState isLoading;
    public final MutableIntState progress;
    public final MutableState errorMessage;
    public final MutableState pageLoaded;
    public final MutableState shakeEnabled;
    public final MutableState canGoBack;

    public WebPageClient(
            MutableState isLoading,
            MutableIntState progress,
            MutableState errorMessage,
            MutableState pageLoaded,
            MutableState shakeEnabled,
            MutableState canGoBack
    ) {
        this.isLoading = isLoading;
        this.progress = progress;
        this.errorMessage = errorMessage;
        this.pageLoaded = pageLoaded;
        this.shakeEnabled = shakeEnabled;
        this.canGoBack = canGoBack;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load every requested URL itself.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        isLoading.setValue(Boolean.TRUE);
        progress.setIntValue(6);
        errorMessage.setValue(null);
        pageLoaded.setValue(Boolean.FALSE);
        shakeEnabled.setValue(Boolean.FALSE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        progress.setIntValue(100);
        isLoading.setValue(Boolean.FALSE);
        // A null view counts as unable to go back.
        canGoBack.setValue(Boolean.valueOf(view != null && view.canGoBack()));
        pageLoaded.setValue(Boolean.TRUE);
        shakeEnabled.setValue(Boolean.FALSE);

        // Without a view there is no page to query, so the script step is skipped and shake
        // support stays off.
        if (view == null) {
            return;
        }

        // Reads the content of the page's "app-shake-clear-cache" meta tag, or '' if it is absent.
        String readAttrScript =
                "(function() {\n"
                        + "\tvar meta = document.querySelector('meta[name=\"app-shake-clear-cache\"]');\n"
                        + "\treturn meta ? meta.getAttribute('content') : '';\n"
                        + "})();";

        view.evaluateJavascript(readAttrScript, new ShakeEnabledCallback(shakeEnabled));
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Errors from subresources are ignored, so only a failed main page changes the states, and
        // a null request is treated the same way.
        if (request == null || !request.isForMainFrame()) {
            return;
        }
        CharSequence description = error != null ? error.getDescription() : null;
        String message = description != null ? description.toString() : null;
        // When the error or its description is missing, a fixed fallback message is stored
        // instead.
        errorMessage.setValue(message != null
                ? message
                : "خطا در بارگذاری");
        isLoading.setValue(Boolean.FALSE);
        pageLoaded.setValue(Boolean.FALSE);
        shakeEnabled.setValue(Boolean.FALSE);
    }
}
