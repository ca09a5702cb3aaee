package com.jalderex.jobs.feature.workexperience.domain

/** Whether the work experience section of the profile is switched on. */
interface WorkExperienceFeatureConfig {
    val isEnabled: Boolean
}
