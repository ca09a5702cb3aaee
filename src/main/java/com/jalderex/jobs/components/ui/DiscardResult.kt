/*
 * The two parcelable outcomes that DiscardDialog sends back, Discard or Cancel.
 */
package com.jalderex.jobs.components.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DiscardResult : Parcelable {
    @Parcelize
    object Discard : DiscardResult()

    @Parcelize
    object Cancel : DiscardResult()
}
