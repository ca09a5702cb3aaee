/*
 * Holds the data that each registration profile step hands back: personal details, job
 * preferences, or CV visibility. Because the interface is sealed, a when over a ProfileStepResult
 * must cover all three result types.
 */
package com.jalderex.jobs.feature.registration.eventbus

import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.profile.BooleanAnswer

sealed interface ProfileStepResult {

    data class AboutYourselfResult(
        val firstName: String,
        val lastName: String,
        val country: String,
        val address: String,
        val phone: String,
        val currentJobTitle: String,
        val eligibilityToWorkInUk: BooleanAnswer
    ) : ProfileStepResult

    /**
     * minimumSalaryValue is a plain number, and salaryType says which SalaryPeriod it covers.
     */
    data class WhatAreYouLookingForResult(
        val salaryType: SalaryPeriod,
        val minimumSalaryValue: Double,
        val preferredJobTitle: String,
        val preferredWorkLocation: String,
        val isMarketingPreferencesOff: Boolean
    ) : ProfileStepResult

    data class UploadCvResult(
        val cvVisible: Boolean
    ) : ProfileStepResult
}
