/*
 * Parcelable outcome of the inline search, with every field required, carrying back the chosen
 * title, location and source screen.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.LocationWithType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineSearchResult(
    val jobTitle: String,
    val jobLocation: LocationWithType,
    val comesFromScreen: ComesFromScreen
): Parcelable
