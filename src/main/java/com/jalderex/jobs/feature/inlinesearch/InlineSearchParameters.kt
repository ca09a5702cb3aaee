/*
 * Parcelable input for the inline search. Title and location default to empty, with the OTHER
 * location type, while the source screen must always be given.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineSearchParameters(
    val jobTitle: String = "",
    val jobLocation: LocationWithType = LocationWithType("", JobLocationType.OTHER),
    val comesFromScreen: ComesFromScreen
): Parcelable
