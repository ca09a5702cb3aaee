/*
 * Groups a branded job's appearance with its media items as one Parcelable value.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandedJobDetails(
    val appearance: BrandedJobAppearance,
    val content: List<BrandedJobMediaItem>
) : Parcelable
