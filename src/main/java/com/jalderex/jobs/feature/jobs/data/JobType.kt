/*
 * Contract kinds; unlike the JSON JobType, this one adds UNKNOWN.
 */
package com.jalderex.jobs.feature.jobs.data

enum class JobType {
    CONTRACT,
    PERMANENT,
    TEMPORARY_OR_INTERIM,
    UNKNOWN
}
