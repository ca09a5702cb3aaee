/*
 * Parcelable job title and location that the inline search hands back to its caller through
 * setResult.
 */
package com.jalderex.jobs.screens.jobs.result.inlinesearch

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.LocationWithType
import kotlinx.parcelize.Parcelize

@Parcelize
data class InlineSearchResult(val jobTitle: String, val jobLocation: LocationWithType) : Parcelable
