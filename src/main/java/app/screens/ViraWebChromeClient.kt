/*
 * Connects a WebView's page events to Compose state and Activity result launchers. Progress values
 * go into progress, and loading is cleared at 100. Camera and microphone requests from the allowed
 * origin are granted at once when the Android permissions are held. Otherwise the request is
 * parked in pendingPermissionRequest while permissionLauncher asks the user. This class never
 * grants a parked request itself. For file picking, the page's callback and the Uri from
 * createFileChooserIntent are stored before the chooser launches.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat

class ViraWebChromeClient(
    val progress: MutableIntState,
    val loading: MutableState<Boolean>,
    val fileChooserCallback: MutableState<ValueCallback<Array<Uri>>?>,
    val context: Context,
    val fileUri: MutableState<Uri?>,
    val chooserLauncher: ActivityResultLauncher<Intent>,
    val pendingPermissionRequest: MutableState<PermissionRequest?>,
    val permissionLauncher: ActivityResultLauncher<Array<String>>
) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        this.progress.intValue = newProgress
        // The check is >= rather than ==. Nothing here sets loading back to true.
        if (newProgress >= 100) {
            this.loading.value = false
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        // A null request is ignored rather than denied.
        if (request == null) {
            return
        }
        // Only the app's own site, the one WebViewFactory loads, may use the camera and microphone.
        if (request.origin?.scheme != "https" || request.origin.host != "panel.example") {
            // A request with no origin also lands here, because its scheme compares as null.
            request.deny()
            return
        }
        val permissionsToRequest = ArrayList<String>()
        val cameraPermission = "android.permission.CAMERA"
        // A resource's permission is requested only when it is not granted yet.
        if (request.resources.contains("android.webkit.resource.VIDEO_CAPTURE") && ContextCompat.checkSelfPermission(this.context, cameraPermission) != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add(cameraPermission)
        }
        if (request.resources.contains("android.webkit.resource.AUDIO_CAPTURE") && ContextCompat.checkSelfPermission(this.context, "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
            permissionsToRequest.add("android.permission.RECORD_AUDIO")
        }
        if (permissionsToRequest.isEmpty()) {
            // With nothing missing, the camera and audio asked for are granted, and nothing else.
            val capture = request.resources.filter { it == "android.webkit.resource.VIDEO_CAPTURE" || it == "android.webkit.resource.AUDIO_CAPTURE" }
            // For example, resources VIDEO_CAPTURE and PROTECTED_MEDIA_ID with the camera held
            // grant only VIDEO_CAPTURE. A request with neither capture resource is denied.
            if (capture.isEmpty()) request.deny() else request.grant(capture.toTypedArray())
        } else {
            // Only one request is parked at a time. An older one is denied before being replaced,
            // so that page is not left waiting.
            this.pendingPermissionRequest.value?.deny()
            this.pendingPermissionRequest.value = request
            this.permissionLauncher.launch(permissionsToRequest.toTypedArray())
        }
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        super.onPermissionRequestCanceled(request)
        // The parked request is dropped without being denied here.
        this.pendingPermissionRequest.value = null
    }

    override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        // An earlier picker callback that is still open is answered with null first, so WebView
        // gets a reply for every callback it handed out.
        this.fileChooserCallback.value?.onReceiveValue(null)
        this.fileChooserCallback.value = filePathCallback
        try {
            val (chooserIntent, uri) = createFileChooserIntent(this.context, fileChooserParams)
            // The Uri is saved before the launch, so it is already set when the chooser result
            // arrives.
            this.fileUri.value = uri
            this.chooserLauncher.launch(chooserIntent)
        } catch (e: Exception) {
            this.fileChooserCallback.value?.onReceiveValue(null)
            this.fileChooserCallback.value = null
            this.fileUri.value = null
            // The callback has already been answered with null, and all three fields are reset
            // before returning false.
            return false
        }
        // Returning true tells WebView that the stored callback will be answered later.
        return true
    }
}
