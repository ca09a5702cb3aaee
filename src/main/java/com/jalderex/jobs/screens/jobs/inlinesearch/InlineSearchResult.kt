/*
 * Parcelable pair of job title and typed location: the parameter fields without the origin screen.
 */
package com.jalderex.jobs.screens.jobs.inlinesearch

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.LocationWithType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineSearchResult(
    val jobTitle: String,
    val jobLocation: LocationWithType
): Parcelable
