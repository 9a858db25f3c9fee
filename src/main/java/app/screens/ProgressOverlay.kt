/*
 * Stacks a full-size WebView with three overlays that react to shared state: a top progress bar, a
 * centered card while early loading is under way, and an error card. The caller owns every state
 * holder and launcher. Each is handed to WebViewFactory, and this composable reads visible,
 * progress and errorMessage. Reading these values during composition makes the overlays recompute
 * whenever they change.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ProgressOverlay(
    values: PaddingValues,
    visible: MutableState<Boolean>,
    progress: MutableIntState,
    errorMessage: MutableState<String?>,
    isPageReadyForShake: MutableState<Boolean>,
    isShakeEnabledByWeb: MutableState<Boolean>,
    canGoBack: MutableState<Boolean>,
    fileChooserCallback: MutableState<ValueCallback<Array<Uri>>?>,
    context: Context,
    cameraImageUri: MutableState<Uri?>,
    fileChooserLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    pendingWebPermissionRequest: MutableState<PermissionRequest?>,
    permissionsLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    webView: MutableState<WebView?>,
    animatedProgress: State<Float>
) {
    // Box children are drawn in order, so the WebView is at the bottom and the error card is drawn
    // above everything else.
    Box(
        Modifier
            .fillMaxSize()
            .padding(values)
            .background(MaterialTheme.colorScheme.background)
    ) {
        // AndroidView calls the factory only when it creates the view, so the factory gets the
        // state holders themselves rather than snapshots of their current values.
        AndroidView(
            factory = WebViewFactory(
                visible,
                progress,
                errorMessage,
                isPageReadyForShake,
                isShakeEnabledByWeb,
                canGoBack,
                fileChooserCallback,
                context,
                cameraImageUri,
                fileChooserLauncher,
                pendingWebPermissionRequest,
                permissionsLauncher,
                webView
            ),
            modifier = Modifier.fillMaxSize()
        )
        val currentError = errorMessage.value
        // The progress bar shows while loading and hides at 100. With visible true, a progress of
        // 60 shows it, and a progress of 100 hides it.
        val showProgressBar = visible.value && progress.intValue < 100
        AnimatedVisibility(
            visible = showProgressBar,
            modifier = Modifier.align(Alignment.TopCenter),
            enter = fadeIn() + slideInVertically(initialOffsetY = { -it }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { -it })
        ) {
            LoadingIndicator(animatedProgress)
        }
        // The centered card shows only early in loading and never together with an error. At
        // progress 20 with no error, both the bar and the card show. At 50, only the bar shows. An
        // error at 20 hides the card but keeps the bar.
        val showLoadingCard = visible.value && progress.intValue < 35 && currentError == null
        AnimatedVisibility(
            visible = showLoadingCard,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ClearDataCardContent()
        }
        // The error card appears for any non-null message, whatever the progress, and ErrorContent
        // gets the WebView holder along with the text.
        errorMessage.value?.let { err ->
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(32.dp),
                shape = RoundedCornerShape(24.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.errorContainer
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
            ) {
                ErrorContent(err, webView)
            }
        }
    }
}
