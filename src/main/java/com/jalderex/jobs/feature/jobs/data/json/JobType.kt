/*
 * Three contract kinds; data.JobType has these plus UNKNOWN.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class JobType {
    CONTRACT,
    PERMANENT,
    TEMPORARY_OR_INTERIM
}
