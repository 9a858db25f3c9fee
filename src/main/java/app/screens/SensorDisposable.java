/*
 * Releases resources when a disposable effect leaves composition. It stops the shake listener,
 * then settles any pending file-chooser callback and permission request and clears both states.
 * Because each state is emptied after it is settled, a second dispose only unregisters the
 * listener again.
 */
package app.screens;

import android.hardware.SensorManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

public final class SensorDisposable implements DisposableEffectResult {
    public final SensorManager sensorManager;
    public final ShakeDetector shakeListener;
    public final MutableState fileCallback;
    public final MutableState permissionRequest;

    public SensorDisposable(
            SensorManager sensorManager,
            ShakeDetector shakeListener,
            MutableState fileCallback,
            MutableState permissionRequest
    ) {
        this.sensorManager = sensorManager;
        this.shakeListener = shakeListener;
        this.fileCallback = fileCallback;
        this.permissionRequest = permissionRequest;
    }

    @Override
    public final void dispose() {
        sensorManager.unregisterListener(shakeListener);
        MutableState mutableState = fileCallback;
        ValueCallback valueCallback = (ValueCallback) mutableState.getValue();
        if (valueCallback != null) {
            // Passing null to the file callback reports that no file was chosen, so the chooser
            // does not stay waiting.
            valueCallback.onReceiveValue(null);
        }
        mutableState.setValue(null);
        MutableState mutableState2 = permissionRequest;
        PermissionRequest pendingRequest = (PermissionRequest) mutableState2.getValue();
        if (pendingRequest != null) {
            // A stored request is denied instead of being left open, and the state is cleared
            // whether or not one was stored.
            pendingRequest.deny();
        }
        mutableState2.setValue(null);
    }
}
