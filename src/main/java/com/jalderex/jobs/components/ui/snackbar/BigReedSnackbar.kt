/*
 * Builds a custom bottom bar around a BigSnackbarView with an optional icon, primary text,
 * optional secondary text and optional action button. build finds a parent for the given view,
 * fills the content view and then creates the bar. The action button is wired only after the bar
 * exists, because its click handler needs the bar so it can dismiss it after running the action.
 */
package com.jalderex.jobs.components.ui.snackbar

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.BaseTransientBottomBar

class BigReedSnackbar private constructor(parent: ViewGroup,
                          content: BigSnackbarView) : BaseTransientBottomBar<BigReedSnackbar>(parent, content, content) {

    init {
        // Clears the bar frame's own background and padding so only the inflated layout's look
        // shows.
        view.background = null
        view.setPadding(0, 0, 0, 0)
    }

    companion object {

        fun build(view: View,
                  primaryText: String,
                  secondaryText: String?,
                  actionText: String?,
                  @DrawableRes iconRes: Int?,
                  @ColorInt iconTint: Int?,
                  action: (() -> Unit)?,
                  anchor: View?,
                  duration: SnackbarDuration): BigReedSnackbar {

            // Throws IllegalArgumentException when findSuitableParent returns null, so no bar is
            // built without a parent.
            val parent = findSuitableParent(view)
                    ?: throw IllegalArgumentException("Can't find a good parent for reed snackbar")

            val context = view.context
            val snackbarView = BigSnackbarView(context)

            if (iconRes != null) {
                snackbarView.icon.setImageResource(iconRes)
                snackbarView.icon.visibility = View.VISIBLE

                // A tint is applied only together with an icon; a tint given without iconRes is
                // ignored.
                iconTint?.let {
                    snackbarView.icon.imageTintList = ColorStateList.valueOf(iconTint)
                }

            } else {
                snackbarView.icon.visibility = View.GONE
            }

            snackbarView.primaryText.text = primaryText
            snackbarView.secondaryText.visibility = if (secondaryText != null) View.VISIBLE else View.GONE
            snackbarView.secondaryText.text = secondaryText

            val snackbar = BigReedSnackbar(parent, snackbarView)
            snackbar.duration = duration.toLength()
            anchor?.let {
                snackbar.setAnchorView(it)
            }

            snackbarView.actionButton.visibility = if (actionText == null) View.GONE else View.VISIBLE

            actionText?.let {
                snackbarView.actionButton.text = it
                // If actionText is null the action is never wired, even when one is given;
                // otherwise a click runs the action, if any, and then dismisses this bar.
                snackbarView.actionButton.setOnClickListener { onActionClicked(action, snackbar, it) }
            }

            return snackbar
        }

        private fun onActionClicked(action: (() -> Unit)?, snackbar: BigReedSnackbar, view: View) {
            action?.invoke()
            snackbar.dismiss()
        }
    }
}
