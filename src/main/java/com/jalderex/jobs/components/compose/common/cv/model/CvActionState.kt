/*
 * Models whether a CV action button is shown and, when shown, its string and drawable resource IDs
 * plus edit, accent-colour and stroke-border flags.
 */
package com.jalderex.jobs.components.compose.common.cv.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed interface CvActionState {

    data class Show(
        @StringRes val textId: Int,
        @StringRes val secondaryText: Int? = null,
        @DrawableRes val icon: Int,
        val isEdit: Boolean = false,
        val isAccentColor: Boolean,
        val isStrokeBorder: Boolean = false,
    ) : CvActionState

    data object Hide : CvActionState
}
