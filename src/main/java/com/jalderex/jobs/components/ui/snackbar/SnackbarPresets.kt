/*
 * Ready-made snackbars that take strings, icons, tints and durations from resources and pass them
 * to showSmallSnackbar or showBigSnackbar. Small bars carry one line of text, while big bars add a
 * secondary line or a retry button.
 */
package com.jalderex.jobs.components.ui.snackbar

import android.view.View
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration.LONG
import com.jalderex.jobs.components.ui.snackbar.SnackbarDuration.SHORT

fun showInternetRestored(view: View, anchor: View?) {
    val text = view.resources.getString(R.string.offlineModeMessageInternetAvailable)
    // Short small bar with no icon and no action, so the button stays hidden.
    showSmallSnackbar(view, text, anchor = anchor, duration = SHORT)
}

fun showNoInternet(view: View, anchor: View? = null) {
    val text = view.resources.getString(R.string.noInternetConnectionMessagePrimary)
    val secondaryText = view.resources.getString(R.string.noInternetConnectionMessageSecondary)
    // Two-line big bar with an untinted wifi-off icon and no action button.
    showBigSnackbar(
            view,
            text,
            secondaryText,
            iconRes = R.drawable.ic_wifi_off,
            anchor = anchor,
            duration = LONG
    )
}

/**
 * retryAction defaults to an empty lambda; the retry button shows because actionText is set, and
 * tapping it at least dismisses the bar. Duration falls back to LONG.
 */
fun showSomethingWrong(view: View, anchor: View? = null, retryAction: (() -> Unit) = {}) {
    val text = view.resources.getString(R.string.somethingWentWrongToast)
    val actionText = view.resources.getString(R.string.retryToastText)
    val tintColor = view.resources.getColor(R.color.shade_01, null)
    showBigSnackbar(
        view, text, actionText = actionText, iconRes = R.drawable.ic_cross_something_went_wrong_error,
        iconTint = tintColor, action = retryAction, anchor = anchor
    )
}

fun showSuccess(view: View, text: String, anchor: View? = null) {
    val tintColor = view.resources.getColor(R.color.successTickColor, null)
    // Tinted check icon and SHORT duration, with no action button.
    showSmallSnackbar(view, text,
            iconRes = R.drawable.ic_check,
            iconTint = tintColor, anchor = anchor,
            duration = SHORT)
}

/**
 * Short success snackbar telling that the profile was saved.
 */
fun showSaved(view: View) {
    // No anchor is passed, so setAnchorView is never called for this bar.
    showSuccess(view, view.resources.getString(R.string.profileSaved))
}

fun showErrorWithMessages(
    view: View,
    primaryText: String,
    secondaryText: String,
    anchor: View? = null
) {
    // Same tinted cross icon as showError, but on a big bar with a secondary line, LONG by default
    // and no retry button.
    showBigSnackbar(
        view,
        primaryText,
        secondaryText,
        iconRes = R.drawable.ic_cross_something_went_wrong_error,
        iconTint = view.resources.getColor(R.color.shade_01, null),
        anchor = anchor
    )
}

fun showError(view: View, text: String, anchor: View? = null) {
    val tintColor = view.resources.getColor(R.color.shade_01, null)
    showSmallSnackbar(view,  text,
            iconRes = R.drawable.ic_cross_something_went_wrong_error,
            iconTint = tintColor, anchor = anchor,
            duration = LONG)
}
