/*
 * Declares only a private parcelable record of a parent state, start and end state values and a
 * progress fraction.
 */
package com.jalderex.jobs.components.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal class InterceptTouchesMotionLayout {

    @Parcelize
    private data class SaveState(
        val superParcel: Parcelable?,
        val startState: Int,
        val endState: Int,
        val progress: Float
    ) : Parcelable
}
