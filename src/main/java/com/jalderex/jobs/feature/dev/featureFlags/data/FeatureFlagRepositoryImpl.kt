/*
 * Resolves feature flags: string values always come from remote config, while boolean flags come
 * from local override storage when mock mode is on and from remote config otherwise.
 */
package com.jalderex.jobs.feature.dev.featureFlags.data

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.dev.DevFlags
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag2

class FeatureFlagRepositoryImpl(
    private val appConfig: RemoteConfig,
    private val overriddenFlags: FeatureFlagStorage
) : FeatureFlagMapper {

    override fun getString(stringKey: FeatureFlag2) = appConfig.getString(stringKey.key)

    // Locally stored overrides take precedence over the remote value when enabled
    override fun isEnabled(featureFlag: FeatureFlag) =
        if (DevFlags.isMockEnabled()) {
            // DevFlags.isMockEnabled is checked on each call, so toggling it switches the source
            // at once.
            overriddenFlags.getFlag(featureFlag.key)
        } else {
            appConfig.getBoolean(featureFlag.key)
        }
}
