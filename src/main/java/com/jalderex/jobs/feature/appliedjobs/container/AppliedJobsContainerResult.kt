/*
 * A parameterless parcelable marker passed back when the container pops on Reload.
 */
package com.jalderex.jobs.feature.appliedjobs.container

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object AppliedJobsContainerResult : Parcelable
