/*
 * Holds the job title, location and source screen that navigation arguments carry into the inline
 * search view model.
 */
package com.jalderex.jobs.screens.jobs.result.inlinesearch

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.LocationWithType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineSearchParameters(
    val jobTitle: String,
    val jobLocation: LocationWithType,
    val comesFromScreen: ComesFromScreen
) : Parcelable
