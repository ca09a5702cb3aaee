package com.jalderex.jobs.feature.education.data.config

interface EducationSyncConfig {
    /**
     * The configured value, read as a Long.
     */
    val institutionMaxLength: Long
}
