/*
 * Parcelable object with no data, posted as the navigation result on back.
 */
package com.jalderex.jobs.screens.manage.applied.container

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
object AppliedJobsContainerResult : Parcelable
