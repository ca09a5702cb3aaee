/*
 * Lists the five states a job application can be in.
 */
package com.jalderex.jobs.feature.jobs.data

enum class ApplicationStatus {
    APPLIED,
    SEEN,
    UNSUCCESSFUL,
    WITHDRAWN,
    EXPIRED
}
