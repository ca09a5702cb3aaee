/*
 * How a job matches a search: exactly or similarly.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class JobMatchRelevance {
    EXACT,
    SIMILAR
}
