package com.jalderex.jobs.feature.education.data.config

interface EducationCacheConfig {
    /**
     * The configured value, read as a Long.
     */
    val gradeDescriptionMaxLength: Long
}
