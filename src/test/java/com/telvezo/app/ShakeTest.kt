/*
 * Tests shaking at two levels. Through the whole screen, Robolectric sensor events must open the
 * clear cache dialog only after the page's opt-in value has come back. The opt-in callback is fed
 * raw script results to check which ones turn shaking on. The detector is driven alone with a
 * counting callback to check its timing. Each peak follows a move of the main looper's clock,
 * which is the time the detector compares peaks against.
 */
package com.telvezo.app

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.screens.ShakeDetector
import app.screens.ShakeEnabledCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/** Job 7: shaking the phone opens the clear-cache dialog when the page allows it. */
@RunWith(RobolectricTestRunner::class)
class ShakeTest {
    private val page = "https://panel.example"
    /**
     * Added to the manager before the screen starts, so it exists when the screen registers for
     * events.
     */
    private val sensor = ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION)
    private val sensorManager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)!!

    @After
    fun stop() = Screen.stop()

    /**
     * Moves Robolectric's clock, which sets the time between peaks.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** A linear-acceleration peak of 5 m/s², above the detector's threshold of 3.4. */
    private fun peak() = shadowOf(sensorManager).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder(sensor, floatArrayOf(5f, 0f, 0f)).build()
    )

    /** Two peaks 200 ms apart, after the detector's 1800 ms cooldown (Robolectric's clock starts near 0). */
    private fun shake() {
        advance(2000)
        peak()
        advance(200)
        peak()
        Screen.idle()
    }

    @Test
    fun twoShakesOpenTheClearCacheDialogOnlyWhenThePageAllowsIt() {
        shadowOf(sensorManager).addSensor(sensor)
        val activity = Screen.start().get()
        val webView = Screen.webView(activity)
        val shadow = shadowOf(webView)
        // The finished page leads to a script whose result is fed back here. This first value is
        // one that the values test shows turns shaking off.
        shadow.webViewClient.onPageFinished(webView, page)
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"\"")
        shake()
        assertFalse("پاک کردن کش" in Screen.texts())
        shadow.webViewClient.onPageFinished(webView, page)
        // "1" turns shaking on, so the same two peaks now open the dialog.
        shadow.lastEvaluatedJavascriptCallback.onReceiveValue("\"1\"")
        shake()
        assertTrue("پاک کردن کش" in Screen.texts())
    }

    @Test
    fun metaTagValuesThatEnableShaking() {
        val enabled = mutableStateOf(false)
        val callback = ShakeEnabledCallback(enabled)
        // Results arrive JSON-encoded from the script, quoted or bare, and for these values case
        // and surrounding spaces don't matter.
        for (value in listOf("\"1\"", "1", "\"TRUE\"", "\" enabled \"", "\"Yes\"")) {
            enabled.value = false
            callback.onReceiveValue(value)
            assertTrue(value, enabled.value)
        }
        // The literal null, a null result and other words all turn shaking off, even when it was
        // on.
        for (value in listOf("\"0\"", "\"\"", "null", "\"no\"", null)) {
            enabled.value = true
            callback.onReceiveValue(value)
            assertFalse(value, enabled.value)
        }
    }

    @Test
    fun shakeNeedsTwoPeaksWithin800MillisAndWaits1800MillisBeforeTheNext() {
        var shakes = 0
        val detector = ShakeDetector(true) { shakes++ }
        fun peakAfter(millis: Long) {
            advance(millis)
            detector.onSensorChanged(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, 5f, 0f)).build())
        }
        peakAfter(2000) // Robolectric's clock starts near 0, and a first shake must come 1800 ms after it
        // 900 ms after the first peak is too late to pair, so this peak starts a new window.
        peakAfter(900)
        assertEquals(0, shakes) // the window of the first peak had closed
        // 200 ms later it pairs with the peak before it, giving the first shake.
        peakAfter(200)
        assertEquals(1, shakes)
        // A pair 300 and then 200 ms after the shake is still inside the 1800 ms cooldown.
        peakAfter(300)
        peakAfter(200)
        assertEquals(1, shakes) // within the cooldown
        // 1900 ms after the shake (300 + 200 + 1400), past the cooldown, so the next pair counts.
        peakAfter(1400)
        peakAfter(200)
        assertEquals(2, shakes)
    }
}
