package com.jalderex.jobs.feature.jobs.data

/**
 * Local state of a job for this user, stored by name.
 */
enum class JobStatus {
    ORDINARY,
    SAVED,
    HIDDEN,
    WITHDRAWN,
    APPLIED,
    SEEN,
    UNSUCCESSFUL,
    NEW,
    FEATURED,
    EASY_APPLY,
    EARLY_BIRD
}
