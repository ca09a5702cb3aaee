/*
 * One media entry with a required image URL and an optional video URL.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrandedJobMediaItem(
    val imageUrl: String,
    val videoUrl: String?
) : Parcelable
