/*
 * Treats a profile as available only when the employment status counts as employed and the notice
 * period is not UNKNOWN; both conditions must hold.
 */
package com.jalderex.jobs.feature.profile.availability

import com.jalderex.jobs.feature.profile.NoticePeriod

internal class AvailableWithKnownNoticeFilter : AvailabilityChecker {

    override fun isAvailable(statusAndAvailability: StatusAndAvailability): Boolean {
        val isEmployed = statusAndAvailability.employmentStatus.isEmployed()
        val availabilityKnown = statusAndAvailability.noticePeriod != NoticePeriod.UNKNOWN

        return isEmployed && availabilityKnown
    }
}
