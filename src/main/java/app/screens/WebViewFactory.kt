/*
 * Builds and configures the WebView for the screen as a function from Context to WebView. It
 * connects the shared Compose states to two clients. WebPageClient receives the loading, progress,
 * error, shake readiness and back-navigation states. ViraWebChromeClient receives progress and
 * loading, plus the file chooser and permission launchers and their pending-callback states. Both
 * clients therefore write to the same isLoading and loadProgress. The finished view is stored in
 * the webView state, where the clear cache and navigation actions read it.
 */
package app.screens

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Factory that creates the [WebView] instance with all configuration.
 */
@SuppressLint("SetJavaScriptEnabled")
class WebViewFactory(
    private val isLoading: MutableState<Boolean>,
    private val loadProgress: MutableIntState,
    private val errorMessage: MutableState<String?>,
    private val isPageReadyForShake: MutableState<Boolean>,
    private val isShakeEnabledByWeb: MutableState<Boolean>,
    private val canGoBack: MutableState<Boolean>,
    private val fileChooserCallbackState: MutableState<ValueCallback<Array<Uri>>?>,
    private val context: Context,
    private val cameraImageUriState: MutableState<Uri?>,
    private val fileChooserLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val pendingWebPermissionRequest: MutableState<PermissionRequest?>,
    private val permissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val webView: MutableState<WebView?>
) : (Context) -> WebView {
    /**
     * Each call creates a new WebView and replaces whatever webView.value held before. The chrome
     * client is given the constructor's context, not ctx.
     */
    override fun invoke(ctx: Context): WebView =
        WebView(ctx).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            // Configure settings
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.setSupportZoom(true)
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // This replaces the whole user agent instead of appending to it, so servers see only
            // this fixed string.
            settings.userAgentString = "WEBVIEW_APPLICATION"
            settings.setGeolocationEnabled(false)
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            // Lets page scripts open windows without a user gesture.
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.mediaPlaybackRequiresUserGesture = false

            // Accept cookies, including third-party ones
            CookieManager.getInstance().setAcceptCookie(true)
            // Third-party cookie acceptance is set per WebView, which is why this view is passed
            // in.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

            // Set up WebView client for navigation tracking
            webViewClient = WebPageClient(
                isLoading,
                loadProgress,
                errorMessage,
                isPageReadyForShake,
                isShakeEnabledByWeb,
                canGoBack
            )

            // Set up WebChromeClient for progress, file uploads and permission requests
            webChromeClient = ViraWebChromeClient(
                progress = loadProgress,
                loading = isLoading,
                fileChooserCallback = fileChooserCallbackState,
                context = this@WebViewFactory.context,
                fileUri = cameraImageUriState,
                chooserLauncher = fileChooserLauncher,
                pendingPermissionRequest = pendingWebPermissionRequest,
                permissionLauncher = permissionsLauncher
            )

            // Load the initial URL
            loadUrl("https://panel.example")
            // The view is published only after loadUrl. Until then, the actions that read this
            // state find null and skip their work.
            webView.value = this
        }
}
