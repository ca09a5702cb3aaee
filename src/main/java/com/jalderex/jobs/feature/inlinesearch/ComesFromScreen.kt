/*
 * Records which screen opened the inline search. Each object is Parcelable, so it can travel
 * inside the search parameters and the search result.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ComesFromScreen : Parcelable {

    @Parcelize
    object JobSearchScreen : ComesFromScreen()

    @Parcelize
    object JobListResultScreen : ComesFromScreen()

    @Parcelize
    object JobListResultScreenAddLocationMessage : ComesFromScreen()

    @Parcelize
    object DailyRecommendations : ComesFromScreen()
}
