/*
 * Robolectric tests that press back on the first page, then move through the exit and clear cache
 * dialogs by clicking their on-screen labels. They check which dialog is showing, whether the
 * activity finishes, and what the WebView shadow recorded about clearing and reloading.
 */
package com.telvezo.app

import android.app.Dialog
import android.webkit.CookieManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 5 and 6: the exit dialog and the clear-cache dialog, opened by back at the first page. */
@RunWith(RobolectricTestRunner::class)
class DialogTest {
    private val page = "https://panel.example"
    /**
     * JUnit makes a new instance for each test, so each test starts its own activity, and stop
     * ends it afterwards.
     */
    private val activity = Screen.start().get()
    private val shadow = shadowOf(Screen.webView(activity))

    @After
    fun stop() = Screen.stop()

    /**
     * With no WebView history, back opens the exit dialog, and idle lets the dialog compose.
     */
    private fun openExitDialog() {
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.idle()
    }

    private fun openClearCacheDialog() {
        openExitDialog()
        // The button that leaves the exit dialog for the clear cache dialog, as the first test
        // asserts.
        Screen.click("پاکسازی کش و خروج")
    }

    /**
     * Acts like the back key inside the dialog, so it tests the dismiss request rather than a
     * button.
     */
    private fun dismissDialog() {
        (ShadowDialog.getLatestDialog() as Dialog).onBackPressed()
        Screen.idle()
    }

    @Test
    fun exitDialogCancelsSwitchesToClearCacheOrExits() {
        openExitDialog()
        assertTrue(Screen.texts().containsAll(listOf("خروج از برنامه", "آیا می\u200cخواهید از برنامه خارج شوید؟")))
        Screen.click("انصراف")
        assertFalse("خروج از برنامه" in Screen.texts())
        openExitDialog()
        dismissDialog()
        assertFalse("خروج از برنامه" in Screen.texts())
        openClearCacheDialog()
        assertFalse("خروج از برنامه" in Screen.texts())
        assertTrue("پاک کردن کش" in Screen.texts())
        Screen.click("انصراف")
        // Cancelling the clear cache dialog must not finish the activity; only the exit button
        // does.
        assertFalse(activity.isFinishing)
        openExitDialog()
        Screen.click("خروج")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun clearCacheWipesTheWebViewOnlyWhenConfirmed() {
        // A cookie set beforehand shows whether cancelling or dismissing left storage untouched.
        CookieManager.getInstance().setCookie(page, "session=1")
        openClearCacheDialog()
        Screen.click("انصراف")
        openClearCacheDialog()
        dismissDialog()
        assertFalse("پاک کردن کش" in Screen.texts())
        assertFalse(shadow.wasClearCacheCalled())
        assertEquals("session=1", CookieManager.getInstance().getCookie(page))

        openClearCacheDialog()
        assertTrue("آیا می‌خواهید کش برنامه پاک شود؟" in Screen.texts())
        Screen.click("بله، پاک شود")
        // Confirming must clear cache, history and form data, remove cookies, reload exactly once,
        // close the dialog and show the success message.
        assertTrue(shadow.wasClearCacheCalled() && shadow.wasClearHistoryCalled() && shadow.wasClearFormDataCalled())
        assertNull(CookieManager.getInstance().getCookie(page))
        assertEquals(1, shadow.reloadInvocations)
        assertFalse("پاک کردن کش" in Screen.texts())
        assertTrue("✅ کش با موفقیت پاک شد" in Screen.texts())
    }
}
