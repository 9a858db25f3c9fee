/*
 * Turns a picker activity result into the URI array that a pending WebView file-chooser callback
 * takes. It then clears both shared states so the next chooser starts empty.
 */
package app.screens

import android.app.Activity
import android.net.Uri
import android.webkit.ValueCallback
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.MutableState

class FileChooserResultHandler(
    private val fileChooserCallbackState: MutableState<ValueCallback<Array<Uri>>?>,
    private val cameraImageUriState: MutableState<Uri?>
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        // If no callback is pending, it returns at once and leaves the camera URI untouched.
        val callback = fileChooserCallbackState.value ?: return
        if (result.resultCode != Activity.RESULT_OK) {
            callback.onReceiveValue(null)
        } else {
            val uris = mutableListOf<Uri>()
            // URIs from a multi-select clip come first, then the single data URI.
            result.data?.clipData?.let { clip ->
                for (i in 0 until clip.itemCount) clip.getItemAt(i)?.uri?.let(uris::add)
            }
            result.data?.data?.let(uris::add)
            // بدون انتخاب فایل، عکس گرفته‌شده با دوربین برگردانده می‌شود
            if (uris.isEmpty()) cameraImageUriState.value?.let(uris::add)
            // An empty list is sent as null, the same value a cancelled result gets.
            callback.onReceiveValue(uris.takeIf { it.isNotEmpty() }?.toTypedArray())
        }
        // The states are cleared on both the success path and the failure path.
        fileChooserCallbackState.value = null
        cameraImageUriState.value = null
    }
}
