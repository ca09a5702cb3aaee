/*
 * Reports whether the looking-for feature is switched on, based on a boolean remote config flag.
 */
package com.jalderex.jobs.feature.lookingfor.domain.usecases

import com.jalderex.jobs.components.thirdparty.RemoteConfig

data class LookingForFeatureConfigurationUseCaseImpl(
    private val appConfig: RemoteConfig,
) : LookingForEnabledCheck {
    /**
     * The flag is read once at construction, so later config changes never reach this instance.
     */
    private val featureEnabled = appConfig.getBoolean(LOOKING_FOR_ANDROID_FEATURE_ENABLED)

    override fun isEnabled(): Boolean = featureEnabled

    companion object {
        private const val LOOKING_FOR_ANDROID_FEATURE_ENABLED = "looking_for_android_feature_enabled"
    }
}
