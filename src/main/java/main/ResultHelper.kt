/*
 * Composes the main screen from state holders that are remembered once and shared by reference.
 * The overlay, the effects, the result launchers and the two dialogs all read and write the same
 * holders, so a change made by one shows up in the others on the next recomposition.
 */
@file:JvmName("ResultHelper")

package main

import android.content.Context
import android.hardware.SensorManager
import android.net.Uri
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.screens.ActionButton
import app.screens.Composables
import app.screens.ExitDialogContent
import app.screens.FileChooserResultHandler
import app.screens.OutlinedActionButton
import app.screens.ProgressOverlay
import app.screens.ShakeSensorEffect
import app.screens.ShowSnackbarEffect
import app.screens.SwitchableContent
import app.screens.WebNavigationAction
import app.screens.WebPermissionHandler

/**
 * The app's main screen: the WebView with its loading and error overlays, the snackbar, the exit
 * dialog and the clear cache dialog, joined through the states remembered here.
 */
@Composable
fun screen() {
    val context = LocalContext.current
    // Null until something stores the WebView. The overlay, the back action and the clear cache
    // button all get this holder, not its value.
    val webView = remember { mutableStateOf<WebView?>(null) }
    // The WebView starts loading its first page as soon as it is created.
    val isLoading = remember { mutableStateOf(true) }
    // A percentage from 0 to 100, scaled to 0..1 for the animated bar below.
    val loadProgress = remember { mutableIntStateOf(0) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val canGoBack = remember { mutableStateOf(false) }
    // Both flags go to ShakeSensorEffect. The shake test opens a dialog only after the page has
    // finished and its opt-in value has come back.
    val isPageReadyForShake = remember { mutableStateOf(false) }
    val isShakeEnabledByWeb = remember { mutableStateOf(false) }
    // Holds the page's callback between launching the chooser and getting its result.
    // FileChooserResultHandler reads it together with the camera URI, which shares the callback's
    // lifetime.
    val fileChooserCallback = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val cameraImageUri = remember { mutableStateOf<Uri?>(null) }
    // Kept until Android's permission result arrives, and WebPermissionHandler then answers the
    // page's request.
    val pendingWebPermissionRequest = remember { mutableStateOf<PermissionRequest?>(null) }
    val showExitDialog = remember { mutableStateOf(false) }
    val showClearCacheDialog = remember { mutableStateOf(false) }
    val showSuccessMessage = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    // Not remembered: it is looked up again on every recomposition.
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    // Launchers are registered during composition, so they exist before anything launches. Each
    // launcher's result goes to a handler that holds the state it must update.
    val fileChooserLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FileChooserResultHandler(fileChooserCallback, cameraImageUri)
    )
    val permissionsLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        WebPermissionHandler(pendingWebPermissionRequest)
    )

    ShakeSensorEffect(
        sensorManager,
        isPageReadyForShake,
        isShakeEnabledByWeb,
        showClearCacheDialog,
        fileChooserCallback,
        pendingWebPermissionRequest
    )
    // Keyed on the flag, so the effect restarts each time the flag changes, for example from false
    // to true after a clear. A change back to false cancels a running effect.
    LaunchedEffect(showSuccessMessage.value) { ShowSnackbarEffect(snackbarHostState, showSuccessMessage) }
    // Back goes back in the WebView while it can, and otherwise asks whether to leave the app.
    BackHandler(
        onBack = if (canGoBack.value) WebNavigationAction(webView, 0) else WebNavigationAction(showExitDialog, 3)
    )

    // Maps 0..100 to 0f..1f, so 50 gives 0.5f, the value PageTest reads back from the bar.
    val progress = animateFloatAsState(loadProgress.intValue / 100f, label = "progress")
    // The snackbar host is built by SwitchableContent in mode 0 and invoked with the current
    // Composer and 0 change flags.
    Scaffold(snackbarHost = { SwitchableContent(snackbarHostState, 0).invoke(currentComposer, 0) }) { padding ->
        ProgressOverlay(
            padding,
            isLoading,
            loadProgress,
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
            webView,
            progress
        )
    }

    // Each dialog is composed only while its flag is true, and clearing the flag removes it.
    // ExitDialogContent gets both flags, so it can close the exit dialog and open the clear cache
    // dialog in one step.
    if (showExitDialog.value) {
        AlertDialog(
            onDismissRequest = WebNavigationAction(showExitDialog, 2),
            confirmButton = { SwitchableContent(context, 1).invoke(currentComposer, 0) },
            dismissButton = { OutlinedActionButton(showExitDialog, 1).invoke(currentComposer, 0) },
            icon = { Composables.exitIconContent(currentComposer, 0) },
            title = { Composables.exitLabelContent(currentComposer, 0) },
            text = { ExitDialogContent(showExitDialog, showClearCacheDialog) }
        )
    }
    // Confirming goes through ActionButton. It gets the WebView to clear, this dialog's flag to
    // close, and the success flag that the snackbar effect is keyed on.
    if (showClearCacheDialog.value) {
        AlertDialog(
            onDismissRequest = WebNavigationAction(showClearCacheDialog, 1),
            confirmButton = { ActionButton(webView, showClearCacheDialog, showSuccessMessage).invoke(currentComposer, 0) },
            dismissButton = { OutlinedActionButton(showClearCacheDialog, 0).invoke(currentComposer, 0) },
            icon = { Composables.deleteIconContent(currentComposer, 0) },
            title = { Composables.clearCacheLabelContent(currentComposer, 0) },
            text = { Composables.clearDataInfoContent(currentComposer, 0) }
        )
    }
}
