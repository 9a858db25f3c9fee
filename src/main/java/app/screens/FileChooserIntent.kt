/*
 * Builds the intent that answers a page's file input. It pairs the page's own picker with a camera
 * capture whose output goes to a FileProvider URI.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.WebChromeClient.FileChooserParams
import androidx.core.content.FileProvider
import java.io.File

/**
 * Builds the chooser for a page's file input: the files that [fileChooserParams] accepts, plus a
 * camera capture into a new file in the cache dir, shared through the app's FileProvider. Returns
 * the chooser and the photo's content URI, which FileChooserResultHandler hands back when no file
 * was picked. Without params the `!!` throws, and the caller then answers the page with null.
 */
fun createFileChooserIntent(context: Context, fileChooserParams: FileChooserParams?): Pair<Intent, Uri?> {
    // A new file on each call, so every chooser gets its own photo target. createTempFile puts a
    // random part between the prefix and the suffix.
    val photo = File.createTempFile("camera_", ".jpg", context.cacheDir)
    // The authority must match a FileProvider the app declares as package name plus
    // ".fileprovider", or getUriForFile throws.
    val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", photo)
    // The grant flags let the camera app write the photo through the content URI.
    val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    // As an initial intent, the camera is offered beside the apps that handle the page's own
    // intent.
    val chooser = Intent.createChooser(fileChooserParams!!.createIntent(), null)
        .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(camera))
    return chooser to uri
}
