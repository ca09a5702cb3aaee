/*
 * The six job type options the filters can hold.
 */
package com.jalderex.jobs.feature.filters.domain.model

enum class JobType {
    FULL_TIME,
    PART_TIME,
    PERMANENT,
    CONTRACT,
    TEMPORARY,
    GRADUATE
}
