/*
 * Listens for sensor events and calls onShake when two strong jolts come within an 800 ms window.
 * It keeps all of its state between events, so each instance should serve one listener
 * registration.
 */
package app.screens

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class ShakeDetector(
    private val useRawValues: Boolean,
    private val onShake: () -> Unit
) : SensorEventListener {
    /**
     * This is a running gravity estimate per axis, starting at zero. It is used only when
     * useRawValues is false.
     */
    private val gravity = FloatArray(3)
    private var shakeStartTime = 0L
    private var shakeCount = 0
    private var lastShakeTime = 0L
    private var lastSampleTime = 0L

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        val ax: Float
        val ay: Float
        val az: Float
        if (useRawValues) {
            ax = event.values[0]; ay = event.values[1]; az = event.values[2]
        } else {
            // حذف گرانش با فیلتر پایین‌گذر
            val a = 0.82f
            gravity[0] = a * gravity[0] + (1 - a) * event.values[0]
            gravity[1] = a * gravity[1] + (1 - a) * event.values[1]
            gravity[2] = a * gravity[2] + (1 - a) * event.values[2]
            ax = event.values[0] - gravity[0]; ay = event.values[1] - gravity[1]; az = event.values[2] - gravity[2]
        }
        // gForce is the length of the acceleration vector. Its units are whatever the sensor
        // reports.
        val gForce = kotlin.math.sqrt(ax * ax + ay * ay + az * az)
        // زیر آستانه: پنجرهٔ لرزش پس از ۸۰۰ میلی‌ثانیه بازنشانی می‌شود
        if (gForce < 3.4f) {
            if (shakeStartTime != 0L && now - shakeStartTime > 800L) {
                shakeStartTime = 0L; shakeCount = 0
            }
            return
        }
        // Strong samples within 90 ms of the last counted one are skipped, so one jolt spread over
        // several events counts once.
        if (now - lastSampleTime < 90L) return
        lastSampleTime = now
        if (shakeStartTime == 0L || now - shakeStartTime > 800L) {
            shakeStartTime = now; shakeCount = 1
        } else {
            shakeCount += 1
            // For example, strong samples at 0 ms and 300 ms fire once. lastShakeTime starts at
            // zero, so the first shake always passes the 1800 ms gap.
            if (shakeCount >= 2 && now - lastShakeTime > 1800L) {
                lastShakeTime = now
                shakeStartTime = 0L; shakeCount = 0
                onShake()
            }
        }
    }

    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
