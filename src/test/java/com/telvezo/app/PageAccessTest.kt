/*
 * Drives the app's WebChromeClient directly, standing in for a page. For file inputs it checks the
 * chooser that opens and the URIs handed back. For camera and microphone it checks which Android
 * permissions are asked and what the request is granted or denied. Answers to the page's chooser
 * callback are collected in one list, so a test can check a whole sequence of results at once. The
 * last test destroys the activity while requests are still open.
 */
package com.telvezo.app

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.net.Uri
import android.provider.MediaStore
import android.webkit.PermissionRequest
import android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE
import android.webkit.PermissionRequest.RESOURCE_MIDI_SYSEX
import android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import androidx.core.content.FileProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 8 and 9: the page's file input, and its camera and microphone, through the app's chrome client. */
@RunWith(RobolectricTestRunner::class)
class PageAccessTest {
    /**
     * Kept so the last test can run the activity through pause, stop and destroy.
     */
    private val controller = Screen.start()
    private val activity = controller.get()
    private val webView = Screen.webView(activity)
    /**
     * The client the activity installed on its WebView. The tests call it in place of page events.
     */
    private val client = shadowOf(webView).webChromeClient!!
    /**
     * Records each chooser answer in order, keeping null as null.
     */
    private val answers = mutableListOf<List<Uri>?>()
    private val callback = ValueCallback<Array<Uri>> { answers += it?.toList() }

    /**
     * Clears the static cache by reflection before each test, so the next getUriForFile builds its
     * roots from this test's data dir.
     */
    init {
        // FileProvider keeps each authority's roots for the whole process, while Robolectric gives
        // every test a data dir of its own.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stop() = Screen.stop()

    /**
     * Any file type, several at a time. createIntent is the intent the chooser wraps as
     * EXTRA_INTENT.
     */
    private val params = object : FileChooserParams() {
        override fun getMode() = MODE_OPEN_MULTIPLE
        override fun getAcceptTypes() = arrayOf("*/*")
        override fun isCaptureEnabled() = false
        override fun getTitle() = null
        override fun getFilenameHint() = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
    }

    /**
     * By default, the site's origin asks for camera and microphone. grant and deny only record how
     * the client answered.
     */
    private class WebRequest(
        private val origin: String = "https://panel.example/",
        private val resources: Array<String> = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE)
    ) : PermissionRequest() {
        var granted: List<String>? = null
        var denied = false
        override fun getOrigin(): Uri = Uri.parse(origin)
        override fun getResources() = resources
        override fun grant(resources: Array<String>) { granted = resources.toList() }
        override fun deny() { denied = true }
    }

    /**
     * onShowFileChooser must return true to take the callback. The launched intent is then read
     * from Robolectric's record of started activities.
     */
    private fun choose(): Intent {
        assertTrue(client.onShowFileChooser(webView, callback, params))
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun fileInputGetsThePickedFilesThePhotoOrNull() {
        val chooser = choose()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        val camera = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)!!.single()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera's output URI must carry the FileProvider authority built from the package
        // name.
        assertEquals("com.telvezo.app.fileprovider", camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!.authority)

        val picked = listOf(Uri.parse("content://files/a"), Uri.parse("content://files/b"))
        val clip = ClipData.newRawUri(null, picked[0]).apply { addItem(ClipData.Item(picked[1])) }
        // The two picked files come back as ClipData items, not as the intent's data.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().apply { clipData = clip })
        val second = choose()
        val photo = second.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS, Intent::class.java)!!.single()
            .getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)
        // RESULT_OK without data means the camera filled the photo, so the page gets the photo URI
        // alone.
        shadowOf(activity).receiveResult(second, Activity.RESULT_OK, null)
        // A cancelled chooser answers null.
        shadowOf(activity).receiveResult(choose(), Activity.RESULT_CANCELED, null)
        // Two launches with no result between them: the second answers the first one's pending
        // callback with null, and the last stays pending, so four answers are expected.
        choose()
        choose()
        assertEquals(listOf(picked, listOf(photo), null, null), answers)
    }

    @Test
    fun pageGetsOnlyTheCaptureThatAndroidGrants() {
        val partly = WebRequest()
        client.onPermissionRequest(partly)
        // Android is asked for camera, then microphone, matching the two resources in order.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(CAMERA, RECORD_AUDIO), asked.requestedPermissions.toList())
        // Only camera granted, so the page gets video capture alone.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_DENIED))
        assertEquals(listOf(RESOURCE_VIDEO_CAPTURE), partly.granted)

        val refused = WebRequest()
        client.onPermissionRequest(refused)
        val askedAgain = shadowOf(activity).lastRequestedPermission
        // Both refused, so the whole request is denied.
        activity.onRequestPermissionsResult(askedAgain.requestCode, askedAgain.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertTrue(refused.denied)

        // With both already granted, the client answers at once without asking Android.
        shadowOf(activity.application).grantPermissions(CAMERA, RECORD_AUDIO)
        val allowed = WebRequest()
        client.onPermissionRequest(allowed)
        assertEquals(listOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE), allowed.granted)
        // Only the capture the app's own site asks for; another site gets nothing.
        val withMidi = WebRequest(resources = arrayOf(RESOURCE_VIDEO_CAPTURE, RESOURCE_MIDI_SYSEX))
        client.onPermissionRequest(withMidi)
        assertEquals(listOf(RESOURCE_VIDEO_CAPTURE), withMidi.granted)
        val elsewhere = WebRequest("https://elsewhere.example/")
        client.onPermissionRequest(elsewhere)
        // The foreign origin is denied and never granted anything.
        assertTrue(elsewhere.denied && elsewhere.granted == null)
    }

    @Test
    fun leavingTheScreenDeniesThePendingRequestAndAnswersTheChooser() {
        val pending = WebRequest()
        client.onPermissionRequest(pending)
        choose()
        // Destroyed with a permission request and a chooser both open. The request is denied, and
        // the chooser's callback gets a single null.
        controller.pause().stop().destroy()
        assertTrue(pending.denied)
        assertEquals(listOf<List<Uri>?>(null), answers)
    }
}
