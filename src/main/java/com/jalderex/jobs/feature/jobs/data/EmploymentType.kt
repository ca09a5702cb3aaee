package com.jalderex.jobs.feature.jobs.data

/**
 * Work patterns shown on a job card, in display order.
 */
enum class EmploymentType {
    FULL_TIME,
    PART_TIME,
    WORK_FROM_HOME
}
