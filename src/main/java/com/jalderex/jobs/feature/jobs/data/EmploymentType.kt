package com.jalderex.jobs.feature.jobs.data

enum class EmploymentType {
    CONTRACT,
    FULL_TIME,
    PART_TIME,
    PERMANENT,
    TEMPORARY_OR_INTERIM,
    UNKNOWN,
    WORK_FROM_HOME
}
