package com.telvezo.app

import D.f_2
import I.d_2
import a.a_2
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.E_2
import b.l_2
import c.h_2
import ui.AppContent

class MainActivity : l_2() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The branch is on API level 31; d_2 is used from 31 on and f_2 below it. Both run before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= 31) {
            d_2(this).s()
        } else {
            f_2(this).s()
        }
        super.onCreate(savedInstanceState)
        a_2.K(window, false)
        val content = AppContent.content
        val layoutParams = h_2.a
        val viewById = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // An existing ComposeView is reused, so its content is replaced instead of a second view
        // being stacked under android.R.id.content.
        val existingComposeView = viewById.getChildAt(0) as? ComposeView
        if (existingComposeView != null) {
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(content)
        } else {
            ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(content)
                val decorView = window.decorView
                // Each setter runs only when its getter returns null, so a value already on the
                // decor view is never overwritten.
                if (E_2.b(decorView) == null) {
                    E_2.e(decorView, this@MainActivity)
                }
                if (E_2.c(decorView) == null) {
                    E_2.f(decorView, this@MainActivity)
                }
                if (t0.a_2.u(decorView) == null) {
                    t0.a_2.P(decorView, this@MainActivity)
                }
                setContentView(this, layoutParams)
            }
        }
    }
}
