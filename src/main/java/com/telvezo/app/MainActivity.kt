/*
 * Sets the activity up for edge-to-edge Compose content. It installs the splash screen, lets the
 * window draw behind the system bars, and then hosts AppContent.content in a ComposeView. If the
 * content frame's first child is already a ComposeView, that view is reused with fresh content.
 * Otherwise a new ComposeView is created, and the decor view gets the activity as lifecycle,
 * ViewModel-store and saved-state owner wherever none is set yet.
 */
package com.telvezo.app

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import ui.AppContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen branches on API level 31 itself; it must be installed before
        // super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // False lets content extend under the status and navigation bars, so insets are left to
        // the composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val content = AppContent.content
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val viewById = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // Only the first child is checked. A ComposeView at any other position is not reused.
        val existingComposeView = viewById?.getChildAt(0) as? ComposeView
        if (existingComposeView != null) {
            // A null parent makes the view compose on its own rather than as a child of another
            // composition.
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(content)
                val decorView = window.decorView
                // The owners are set before setContentView attaches the ComposeView, because
                // ComposeView looks them up on the view tree when it attaches.
                if (decorView.findViewTreeLifecycleOwner() == null) {
                    decorView.setViewTreeLifecycleOwner(this@MainActivity)
                }
                if (decorView.findViewTreeViewModelStoreOwner() == null) {
                    decorView.setViewTreeViewModelStoreOwner(this@MainActivity)
                }
                if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                    decorView.setViewTreeSavedStateRegistryOwner(this@MainActivity)
                }
                setContentView(this, layoutParams)
            }
        }
    }
}
