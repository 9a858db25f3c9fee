/*
 * Applies the results of Android runtime permission requests to a pending WebView media permission
 * request. Each page resource is granted only when its matching Android permission came back true.
 */
package app.screens

import android.Manifest
import android.webkit.PermissionRequest
import androidx.compose.runtime.MutableState

class WebPermissionHandler(
    private val pendingWebPermissionRequest: MutableState<PermissionRequest?>
) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        val request = pendingWebPermissionRequest.value ?: return
        val grantable = mutableListOf<String>()
        // A missing permission key counts as refused, because only a value of true passes.
        if (PermissionRequest.RESOURCE_VIDEO_CAPTURE in request.resources &&
            result[Manifest.permission.CAMERA] == true
        ) grantable.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
        if (PermissionRequest.RESOURCE_AUDIO_CAPTURE in request.resources &&
            result[Manifest.permission.RECORD_AUDIO] == true
        ) grantable.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
        // Partial grants are possible: if the page asked for both resources but only the camera
        // was allowed, only video capture is granted.
        if (grantable.isNotEmpty()) request.grant(grantable.toTypedArray()) else request.deny()
        // The pending request is cleared after either a grant or a deny.
        pendingWebPermissionRequest.value = null
    }
}
