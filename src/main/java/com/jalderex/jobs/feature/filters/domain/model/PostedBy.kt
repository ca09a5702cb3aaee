/*
 * Who posted a job, as a filter option: agency, employer or REED.
 */
package com.jalderex.jobs.feature.filters.domain.model

enum class PostedBy {
    AGENCY,
    EMPLOYER,
    REED
}
