/*
 * Defines the three tabs, and each one names the screening-answer statuses it shows. The tabs are
 * parcelable so they can travel in fragment arguments. All takes every enum value, so a newly
 * added status appears there but stays out of Opened and Closed until it is listed in one of them.
 */
package com.jalderex.jobs.screens.manage.applied.container

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.data.ScreeningAnswer
import kotlinx.android.parcel.Parcelize

sealed class AppliedJobsTab : Parcelable {

    abstract val statuses: List<ScreeningAnswer>

    @Parcelize
    object All : AppliedJobsTab() {

        override val statuses: List<ScreeningAnswer> = ScreeningAnswer.values().toList()
    }

    @Parcelize
    object Opened : AppliedJobsTab() {

        override val statuses: List<ScreeningAnswer> = listOf(ScreeningAnswer.APPLIED, ScreeningAnswer.SEEN)
    }

    @Parcelize
    object Closed: AppliedJobsTab() {

        override val statuses: List<ScreeningAnswer> =
            listOf(ScreeningAnswer.UNSUCCESSFUL, ScreeningAnswer.WITHDRAWN, ScreeningAnswer.EXPIRED)
    }
}
