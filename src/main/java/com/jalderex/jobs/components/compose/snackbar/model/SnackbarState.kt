/*
 * Describes a snackbar's content as resource ids, plus optional text and an action callback, with
 * companion factories that fix the icon and tint for each kind of message. The no-connection
 * snackbar uses a gray wifi-off icon and fixed strings. Errors get a red cross and both success
 * factories a green check, so callers supply only the message and optional description.
 */
package com.jalderex.jobs.components.compose.snackbar.model

import androidx.annotation.StringRes
import com.jalderex.jobs.R

/**
 * descriptionRes has no default, so direct construction must pass it, even as null; every other
 * optional field defaults to null.
 */
data class SnackbarState(
    val iconRes: Int,
    val iconTint: IconTint,
    @StringRes val messageRes: Int,
    @StringRes val descriptionRes: Int?,
    val descriptionText: String? = null,
    @StringRes val actionButtonRes: Int? = null,
    val onActionButtonClick: (() -> Unit)? = null,
    ) {
    companion object {
        fun createNoInternetConnection() = SnackbarState(
            iconRes = R.drawable.ic_wifi_off,
            iconTint = IconTint.GRAY,
            messageRes = R.string.noInternetConnectionMessagePrimary,
            descriptionRes = R.string.noInternetConnectionMessageSecondary
        )

        fun createError(
            @StringRes messageRes: Int, @StringRes descriptionRes: Int? = null
        ) = SnackbarState(
            iconRes = R.drawable.ic_cross_something_went_wrong_error,
            iconTint = IconTint.RED,
            messageRes = messageRes,
            descriptionRes = descriptionRes
        )

        fun createSuccess(
            @StringRes messageRes: Int, @StringRes descriptionRes: Int? = null
        ) = SnackbarState(
            iconRes = R.drawable.ic_check,
            iconTint = IconTint.GREEN,
            messageRes = messageRes,
            descriptionRes = descriptionRes
        )

        /**
         * Only factory that forwards descriptionText, actionButtonRes and onActionButtonClick;
         * called with just messageRes it yields the same state as createSuccess.
         */
        fun createSuccessWithAction(
            @StringRes messageRes: Int,
            @StringRes descriptionRes: Int? = null,
            @StringRes actionButtonRes: Int? = null,
            descriptionText: String? = null,
            onActionButtonClick: (() -> Unit)? = null,
        ) = SnackbarState(
            iconRes = R.drawable.ic_check,
            iconTint = IconTint.GREEN,
            messageRes = messageRes,
            descriptionRes = descriptionRes,
            descriptionText = descriptionText,
            onActionButtonClick = onActionButtonClick,
            actionButtonRes = actionButtonRes
        )
    }
}
