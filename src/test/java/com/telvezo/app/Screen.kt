/*
 * Starts the main activity under Robolectric and lets tests read or click the composed screen
 * through semantics nodes, without the ui-test libraries. A global creation callback collects
 * every Compose root. Reads walk the attached roots only, and every action ends by running the
 * looper so the screen settles before the next check.
 */
package com.telvezo.app

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Starts MainActivity and reads or clicks its composed screen without the ui-test libraries: each
 * Compose root (a dialog is a root of its own) registers here as it is created.
 */
object Screen {
    /**
     * Every root created since start. A closed dialog's root stays in this list, so nodes skips
     * detached roots.
     */
    private val roots = mutableListOf<ViewRootForTest>()

    init {
        // Set once, when the object is first used. The callback is global, so every Compose root
        // created later in the process is recorded.
        ViewRootForTest.onViewCreatedCallback = { roots += it }
    }

    private var controller: ActivityController<MainActivity>? = null

    fun start(): ActivityController<MainActivity> {
        // Roots from an earlier test would otherwise still be searched.
        roots.clear()
        // Frames wait for the clock, so the spinner's endless animation can't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // setup() brings the activity to resumed and visible, then idle lets the first composition
        // and its effects run.
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it; idle() }
    }

    /**
     * Ends the screen after a test, so that no frame is left waiting: Robolectric drops the
     * Choreographer's callbacks between tests, and Compose's dispatcher would then wait forever.
     */
    fun stop() {
        // Skips a controller that the test has already destroyed.
        controller?.takeUnless { it.get().isDestroyed }?.destroy()
        idle()
    }

    /** Runs the main looper frame by frame for about a second, long enough for the animations to end. */
    fun idle() = repeat(60) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Depth first, each parent before its children, across every attached root.
        return roots.filter { it.view.isAttachedToWindow }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    /**
     * Text is a list of annotated strings; a node without it gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts() = nodes().flatMap { it.texts() }

    fun progressBars() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) }

    /**
     * Takes the first node that has a click action and the label among its texts, and fails if
     * none matches.
     */
    fun click(label: String) {
        nodes().first { SemanticsActions.OnClick in it.config && label in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Depth-first search from the decor view; the !! fails the test if there is no WebView.
     */
    fun webView(activity: Activity): WebView = find(activity.window.decorView)!!

    private fun find(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
