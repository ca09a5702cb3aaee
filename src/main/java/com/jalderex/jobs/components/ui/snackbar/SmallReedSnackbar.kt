/*
 * Builds a custom bottom bar around a SmallSnackbarView holding an optional icon, one line of
 * primary text and an optional action button. build resolves a parent for the given view, fills
 * the content view, and creates the bar with its duration and anchor. The action button is wired
 * last, since its click handler needs the created bar to dismiss it.
 */
package com.jalderex.jobs.components.ui.snackbar

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.BaseTransientBottomBar

class SmallReedSnackbar private constructor(parent: ViewGroup,
                         content: SmallSnackbarView) : BaseTransientBottomBar<SmallReedSnackbar>(parent, content, content) {

    init {
        // Drops the bar frame's default background and padding so only the inflated layout is
        // visible.
        view.background = null
        view.setPadding(0, 0, 0, 0)
    }

    companion object {

        fun build(view: View,
                  primaryText: String,
                  actionText: String?,
                  @DrawableRes iconRes: Int?,
                  @ColorInt iconTint: Int?,
                  action: (() -> Unit)?,
                  anchor: View?,
                  duration: SnackbarDuration): SmallReedSnackbar {

            // A null result from findSuitableParent ends the build with IllegalArgumentException.
            val parent = findSuitableParent(view)
                    ?: throw IllegalArgumentException("Can't find a good parent for reed snackbar")

            val context = view.context
            val snackbarView = SmallSnackbarView(context)

            if (iconRes != null) {
                snackbarView.icon.setImageResource(iconRes)
                snackbarView.icon.visibility = View.VISIBLE

                iconTint?.let {
                    snackbarView.icon.imageTintList = ColorStateList.valueOf(iconTint)
                }

            } else {
                snackbarView.icon.visibility = View.GONE
            }

            snackbarView.primaryText.text = primaryText

            val snackbar = SmallReedSnackbar(parent, snackbarView)
            snackbar.duration = duration.toLength()
            anchor?.let {
                snackbar.setAnchorView(it)
            }

            // The button shows only when actionText is given, so an action without actionText can
            // never run. A click runs the action, if any, then dismisses the bar.
            snackbarView.actionButton.visibility = if (actionText == null) View.GONE else View.VISIBLE

            actionText?.let {
                snackbarView.actionButton.text = it
                snackbarView.actionButton.setOnClickListener { onActionClicked(action, snackbar, it) }
            }

            return snackbar
        }

        private fun onActionClicked(action: (() -> Unit)?, snackbar: SmallReedSnackbar, view: View) {
            action?.invoke()
            snackbar.dismiss()
        }
    }
}
