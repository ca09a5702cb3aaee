/*
 * A sealed Parcelable type with two singleton cases, each made parcelable by Parcelize.
 */
package com.jalderex.jobs.screens.jobs.result.inlinesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ComesFromScreen : Parcelable {

    @Parcelize
    object JobSearchScreen : ComesFromScreen()

    @Parcelize
    object JobListResultScreen : ComesFromScreen()
}
