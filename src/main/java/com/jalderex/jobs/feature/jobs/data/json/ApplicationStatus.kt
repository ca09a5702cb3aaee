/*
 * Lists the five application states as the JSON model has them.
 */
package com.jalderex.jobs.feature.jobs.data.json

enum class ApplicationStatus {
    APPLIED,
    SEEN,
    UNSUCCESSFUL,
    WITHDRAWN,
    EXPIRED
}
