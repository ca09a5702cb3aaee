package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.R
import androidx.annotation.StringRes

/**
 * Wire, database and UI form of the employment status. UNKNOWN stands for "not answered".
 */
enum class EmploymentStatus(@StringRes val labelRes: Int) {
    UNKNOWN(R.string.employmentStatusUnknown),
    FULL_TIME(R.string.employmentStatusFullTime),
    PART_TIME(R.string.employmentStatusPartTime),
    TEMP_OR_CONTRACT(R.string.employmentStatusTempOrContract),
    FULL_TIME_EDUCATION(R.string.employmentStatusFullTimeEducation),
    UNEMPLOYED(R.string.employmentStatusUnemployed);

    /** Working now: full-time, part-time, or temporary or contract work. */
    fun isEmployed(): Boolean = this == FULL_TIME || this == PART_TIME || this == TEMP_OR_CONTRACT

    companion object
}
