package com.jalderex.jobs.feature.jobs

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.data.EmploymentType
import com.jalderex.jobs.feature.jobs.data.JobType

/**
 * Zero days has its own string. Any other value, negatives included, goes through the plural
 * resource.
 */
internal fun Context.getPostedDateText(days: Int): String {
    return when (days) {
        0 -> getString(R.string.jobDayPostedToday)
        else -> resources.getQuantityString(R.plurals.jobDatePosted, days, days.toString())
    }
}

/**
 * Build a human-friendly label for a job's employment types.
 *
 * @param jobType Job type, see [JobType].
 * @param employmentFrom Employment types, see [EmploymentType].
 * @param longWorkFromHome Whether to use the long work-from-home label instead of the short one.
 */
internal fun Context.getJobTypeLabel(
    jobType: JobType,
    employmentFrom: Set<EmploymentType>,
    longWorkFromHome: Boolean = false,
): String {
    // The job type label comes first, then employment types in the set's iteration order. UNKNOWN
    // adds nothing, so UNKNOWN with an empty set gives "".
    val list = mutableListOf<String>()
    when (jobType) {
        JobType.PERMANENT -> getString(R.string.permanent)
        JobType.TEMPORARY_OR_INTERIM -> getString(R.string.temporary)
        JobType.CONTRACT -> getString(R.string.contract)
        JobType.UNKNOWN -> null
    }?.let {
        list.add(it)
    }
    for (type in employmentFrom) {
        list.add(
            getString(
                when (type) {
                    EmploymentType.PART_TIME -> R.string.partTime
                    EmploymentType.FULL_TIME -> R.string.fullTime
                    // Only the work-from-home label has a long and a short form.
                    EmploymentType.WORK_FROM_HOME -> if (longWorkFromHome) {
                        R.string.workFromHome
                    } else {
                        R.string.workFromHomeShort
                    }
                },
            ),
        )
    }
    return list.joinToString(", ")
}
