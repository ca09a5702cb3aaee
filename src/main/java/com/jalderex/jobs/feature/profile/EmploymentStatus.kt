package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.UiText

/**
 * Wire, database and UI form of the employment status. UNKNOWN stands for "not answered".
 */
enum class EmploymentStatus(val displayText: UiText) {
    UNKNOWN(UiText.fromResource(R.string.employmentStatusUnknown)),
    FULL_TIME(UiText.fromResource(R.string.employmentStatusFullTime)),
    PART_TIME(UiText.fromResource(R.string.employmentStatusPartTime)),
    TEMP_OR_CONTRACT(UiText.fromResource(R.string.employmentStatusTempOrContract)),
    FULL_TIME_EDUCATION(UiText.fromResource(R.string.employmentStatusFullTimeEducation)),
    UNEMPLOYED(UiText.fromResource(R.string.employmentStatusUnemployed));

    fun label(): UiText = displayText

    companion object {
        fun from(text: UiText): EmploymentStatus = values().firstOrNull { it.displayText == text } ?: UNKNOWN
    }
}
