/*
 * Feeds page events into the WebViewClient and WebChromeClient that the activity installed, then
 * reads the composed screen to check the result. The tests cover the progress indicators during a
 * load, the error card that only a main-frame error shows along with its retry, and whether back
 * moves in WebView history or opens the exit dialog.
 */
package com.telvezo.app

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2 to 4: the page's loading, its load errors and the back key, driven through the app's WebView clients. */
@RunWith(RobolectricTestRunner::class)
class PageTest {
    @After
    fun stop() = Screen.stop()

    private val page = "https://panel.example"
    private val activity = Screen.start().get()
    private val webView = Screen.webView(activity)
    private val shadow = shadowOf(webView)

    @Test
    fun loadingShowsTheBarAndTheCardUntilTheirThresholds() {
        shadow.webViewClient.onPageStarted(webView, page, null)
        Screen.idle()
        // On page start there are two indicators: a determinate bar at 0.06 and an indeterminate
        // one.
        assertEquals(listOf(0.06f, ProgressBarRangeInfo.Indeterminate.current), Screen.progressBars().map { it.current })
        shadow.webChromeClient!!.onProgressChanged(webView, 50)
        Screen.idle()
        // At 50 percent only the bar is left, at 0.5.
        assertEquals(listOf(0.5f), Screen.progressBars().map { it.current })
        shadow.webViewClient.onPageFinished(webView, page)
        Screen.idle()
        // Finishing the page removes every indicator.
        assertEquals(emptyList<ProgressBarRangeInfo>(), Screen.progressBars())
    }

    @Test
    fun onlyAMainFrameErrorShowsTheErrorCardAndRetryReloads() {
        // A subresource error must not show the error card.
        shadow.webViewClient.onReceivedError(webView, request(mainFrame = false), error("net::ERR_FAILED"))
        Screen.idle()
        assertFalse("خطا در بارگذاری" in Screen.texts())
        shadow.webViewClient.onReceivedError(webView, request(mainFrame = true), error("net::ERR_NAME_NOT_RESOLVED"))
        Screen.idle()
        assertTrue(Screen.texts().containsAll(listOf("خطا در بارگذاری", "net::ERR_NAME_NOT_RESOLVED")))
        // Retry reloads the WebView exactly once.
        Screen.click("تلاش مجدد")
        assertEquals(1, shadow.reloadInvocations)
    }

    @Test
    fun backGoesBackInThePageAndElseOpensTheExitDialog() {
        // Once the page has finished with two entries in history, back goes back in the WebView
        // instead of opening the dialog.
        shadow.pushEntryToHistory(page)
        shadow.pushEntryToHistory("$page/next")
        shadow.webViewClient.onPageFinished(webView, "$page/next")
        Screen.idle()
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        assertEquals(1, shadow.goBackInvocations)
        assertFalse("خروج از برنامه" in Screen.texts())
        // Reported as finished on the first page, back now opens the exit dialog, and goBack is
        // not called again.
        shadow.webViewClient.onPageFinished(webView, page)
        Screen.idle()
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
        assertEquals(1, shadow.goBackInvocations)
        assertTrue("خروج از برنامه" in Screen.texts())
    }

    /**
     * A minimal request; between the two errors only isForMainFrame changes.
     */
    private fun request(mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(page)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /**
     * The description is the text the error card shows, as the assertion checks.
     */
    private fun error(description: String) = object : WebResourceError() {
        override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
        override fun getDescription() = description
    }
}
