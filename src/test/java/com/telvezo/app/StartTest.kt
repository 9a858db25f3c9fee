/*
 * Runs under Robolectric. It starts the screen through Screen.start() and checks the app class,
 * the web view's loaded URL and both of its clients, then counts the progress bars shown while
 * loading.
 */
package com.telvezo.app

import app.screens.ViraWebChromeClient
import app.screens.WebPageClient
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * JUnit runs this after every test, even one that fails, so Screen.stop() is always called
     * before the next test.
     */
    @After
    fun stop() = Screen.stop()

    @Test
    fun startShowsTheScreenAndLoadsThePanel() {
        val activity = Screen.start().get()
        assertTrue(activity.application is ViraApp)
        // The Robolectric shadow records the last loaded URL and the clients that were set, so the
        // asserts below can read them.
        val webView = shadowOf(Screen.webView(activity))
        assertEquals("https://panel.example", webView.lastLoadedUrl)
        assertTrue(webView.webViewClient is WebPageClient)
        assertTrue(webView.webChromeClient is ViraWebChromeClient)
        // Loading from the start: the top bar and the loading card's spinner.
        assertEquals(2, Screen.progressBars().size)
    }
}
