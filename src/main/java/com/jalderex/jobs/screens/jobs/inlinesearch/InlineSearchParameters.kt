/*
 * Parcelable holder for a job title, a typed location and the ComesFromScreen case, passed as one
 * parcel.
 */
package com.jalderex.jobs.screens.jobs.inlinesearch

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.LocationWithType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineSearchParameters(
    val jobTitle: String,
    val jobLocation: LocationWithType,
    val comesFromScreen: ComesFromScreen
): Parcelable
