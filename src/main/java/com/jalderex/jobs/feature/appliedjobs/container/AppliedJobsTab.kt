/*
 * Defines the three applied-jobs tabs as parcelable singleton objects, each answering getStatuses
 * with a fixed list built once, when the object is first used.
 */
package com.jalderex.jobs.feature.appliedjobs.container

import android.os.Parcelable
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import kotlinx.parcelize.Parcelize

sealed class AppliedJobsTab() : Parcelable {

    abstract fun getStatuses(): List<ApplicationStatus>

    @Parcelize
    object All : AppliedJobsTab() {
        // Every ApplicationStatus in declaration order, so All also covers any status later added
        // to the enum.
        private val statuses = ApplicationStatus.values().toList()
        override fun getStatuses(): List<ApplicationStatus> = statuses
    }

    @Parcelize
    object Opened : AppliedJobsTab() {
        private val statuses = listOf(ApplicationStatus.APPLIED, ApplicationStatus.SEEN)
        override fun getStatuses(): List<ApplicationStatus> = statuses
    }

    @Parcelize
    object Closed : AppliedJobsTab() {
        private val statuses = listOf(ApplicationStatus.UNSUCCESSFUL, ApplicationStatus.WITHDRAWN, ApplicationStatus.EXPIRED)
        override fun getStatuses(): List<ApplicationStatus> = statuses
    }

}
