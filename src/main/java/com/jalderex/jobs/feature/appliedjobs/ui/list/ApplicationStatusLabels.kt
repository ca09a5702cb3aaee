package com.jalderex.jobs.feature.appliedjobs.ui.list

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus

/**
 * Colour of the status text shown on an applied job card.
 */
@ColorRes
internal fun ApplicationStatus.colorRes(): Int = when (this) {
    ApplicationStatus.APPLIED -> R.color.brand_02_110_brand_02_120
    ApplicationStatus.SEEN -> R.color.successTickColor
    ApplicationStatus.UNSUCCESSFUL -> R.color.shade_01
    ApplicationStatus.WITHDRAWN -> R.color.neutrals_100_neutrals_70
    ApplicationStatus.EXPIRED -> R.color.neutrals_100_neutrals_70
}

/**
 * Label of the status shown on an applied job card.
 */
@StringRes
internal fun ApplicationStatus.labelRes(): Int = when (this) {
    ApplicationStatus.APPLIED -> R.string.applicationStatusApplied
    ApplicationStatus.SEEN -> R.string.applicationStatusSeen
    ApplicationStatus.UNSUCCESSFUL -> R.string.applicationStatusUnsuccessful
    ApplicationStatus.WITHDRAWN -> R.string.applicationStatusWithdrawn
    ApplicationStatus.EXPIRED -> R.string.applicationStatusExpired
}
