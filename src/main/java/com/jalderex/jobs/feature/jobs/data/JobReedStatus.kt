/*
 * Parcelable sealed type: a job is either Internal, or External and carrying a url.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class JobReedStatus : Parcelable {

    @Parcelize
    object Internal : JobReedStatus()

    @Parcelize
    data class External(val url: String) : JobReedStatus()
}
