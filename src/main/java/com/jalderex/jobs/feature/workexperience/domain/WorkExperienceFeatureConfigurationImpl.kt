/*
 * Exposes the work-experience on/off flag, read from remote config.
 */
package com.jalderex.jobs.feature.workexperience.domain

import com.jalderex.jobs.components.thirdparty.RemoteConfig

data class WorkExperienceFeatureConfigurationImpl(
    private val appConfig: RemoteConfig
) : WorkExperienceFeatureConfig {

    /**
     * This is read once at construction, so later remote changes appear only in new instances.
     */
    override val isEnabled: Boolean =
        appConfig.getBoolean(WORK_EXPERIENCE_FEATURE_KEY)

    companion object {
        private const val WORK_EXPERIENCE_FEATURE_KEY = "work_experience_android_feature_enabled"
    }
}
