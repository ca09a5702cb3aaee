/*
 * Treats a profile as available whenever its employment status counts as employed, whatever the
 * notice period.
 */
package com.jalderex.jobs.feature.profile.availability

internal class EmploymentAvailableFilter : AvailabilityChecker {

    override fun isAvailable(statusAndAvailability: StatusAndAvailability): Boolean =
        statusAndAvailability.employmentStatus.isEmployed()
}
