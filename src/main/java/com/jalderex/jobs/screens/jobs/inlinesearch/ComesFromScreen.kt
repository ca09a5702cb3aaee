/*
 * Parcelable sealed type with two singleton cases naming the screen a search came from.
 */
package com.jalderex.jobs.screens.jobs.inlinesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ComesFromScreen: Parcelable {

    @Parcelize
    object JobSearchScreen: ComesFromScreen()

    @Parcelize
    object JobListResultScreen: ComesFromScreen()
}
