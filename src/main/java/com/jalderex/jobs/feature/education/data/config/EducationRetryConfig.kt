package com.jalderex.jobs.feature.education.data.config

interface EducationRetryConfig {
    /**
     * The configured value, read as a Long.
     */
    val qualificationTitleMaxLength: Long
}
