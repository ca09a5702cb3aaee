package com.jalderex.jobs.components.ui.snackbar

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * The view a snackbar is attached to: the first CoordinatorLayout up the tree, else the window's
 * content frame, else the outermost FrameLayout found; null when there is none.
 */
internal fun findSuitableParent(view: View?): ViewGroup? {
    var current = view
    var fallback: ViewGroup? = null
    while (current != null) {
        if (current is CoordinatorLayout) {
            return current
        }
        if (current is FrameLayout) {
            if (current.id == android.R.id.content) {
                return current
            }
            fallback = current
        }
        current = current.parent as? View
    }
    return fallback
}
