/*
 * Keeps a shake listener registered while this composable is in composition, and on leaving also
 * releases any file chooser callback or web permission request still waiting. The ShakeDetector is
 * fed linear acceleration if the device has it and the raw accelerometer otherwise. When it fires,
 * the mode 0 ShakeOrClearCacheAction raises the clear cache dialog flag only if the page-ready
 * flag and the web-enabled flag are both true. The effect is keyed on sensorManager, so a new
 * manager disposes the old registration before registering again.
 */
package app.screens

import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState

/**
 * Manages the lifecycle of the shake-to-clear-cache sensor.
 *
 * This effect registers a shake detector on composition and unregisters it on dispose.
 */
@Composable
fun ShakeSensorEffect(
    sensorManager: SensorManager,
    isPageReadyForShake: MutableState<Boolean>,
    isShakeEnabledByWeb: MutableState<Boolean>,
    showClearCacheDialog: MutableState<Boolean>,
    fileChooserCallbackState: MutableState<ValueCallback<Array<Uri>>?>,
    pendingWebPermissionRequest: MutableState<PermissionRequest?>
) {
    DisposableEffect(sensorManager) {
        val linearAcceleration = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION)
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val sensorToUse = linearAcceleration ?: accelerometer // Prefer linear acceleration, fall back to the accelerometer

        val shakeAction = ShakeOrClearCacheAction(
            primaryState = isPageReadyForShake,
            secondaryState = isShakeEnabledByWeb,
            resultState = showClearCacheDialog,
            mode = 0
        )
        // The flag tells the detector whether it is receiving linear acceleration rather than raw
        // accelerometer data.
        val shakeDetector = ShakeDetector(linearAcceleration != null, shakeAction)

        // If the device has neither sensor, no listener is registered and shaking never raises the
        // dialog.
        sensorToUse?.let {
            sensorManager.registerListener(shakeDetector, it, SensorManager.SENSOR_DELAY_UI)
        }

        onDispose {
            sensorManager.unregisterListener(shakeDetector)
            // Clean up pending callbacks
            fileChooserCallbackState.value?.onReceiveValue(null)
            fileChooserCallbackState.value = null
            pendingWebPermissionRequest.value?.deny()
            pendingWebPermissionRequest.value = null
        }
    }
}
