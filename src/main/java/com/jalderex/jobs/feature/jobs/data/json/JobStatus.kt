/*
 * Job status labels for the JSON model, with the same constants as JobStatus2.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class JobStatus {
    NEW,
    PROMOTED,
    FEATURED,
    EASY_APPLY,
    POSTED,
    WITHDRAWN,
    ENDING_SOON,
    ENDED,
    EARLY_BIRD
}
