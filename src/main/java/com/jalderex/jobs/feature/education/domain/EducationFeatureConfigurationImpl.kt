package com.jalderex.jobs.feature.education.domain

import com.jalderex.jobs.components.thirdparty.RemoteConfig

data class EducationFeatureConfigurationImpl(
    private val appConfig: RemoteConfig
) : EducationCompletion {
    /**
     * Read once at construction, so isEnabled returns that value for this instance's whole
     * lifetime.
     */
    private val enabled = appConfig.getBoolean("education_android_feature_enabled")

    override fun isEnabled(): Boolean {
        return enabled
    }

    companion object
}
