package com.jalderex.jobs.feature.dev.featureFlags.data

import com.jalderex.jobs.components.storage.device.DeviceStorage
import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag

class OverriddenFeatureFlagRepositoryImpl(
    private val deviceStorage: DeviceStorage,
    private val appConfig: RemoteConfig
) : FeatureFlagStorage {
    // Resets every stored flag to its remote config value
    override fun resetFlags() {
        FeatureFlag.values().forEach {
            // Only keys listed in FeatureFlag are reset. Any other stored keys keep their values.
            val value = appConfig.getBoolean(it.key)
            setFlag(it.key, value)
        }
    }

    override fun setFlag(key: String, value: Boolean) {
        deviceStorage.observeBoolean(key, value)
    }

    /**
     * Once a value is stored, later remote config changes are not seen here until resetFlags runs.
     */
    override fun getFlag(key: String): Boolean {
        val optionalFlag = deviceStorage.getBooleanOrNull(key)
        if (optionalFlag == null) {
            // No stored value yet: take the remote one and store it
            return appConfig.getBoolean(key).apply { setFlag(key, this) }
        }
        return optionalFlag
    }

    /**
     * Each read may store the remote value as a side effect.
     */
    override fun getAllFlags(): Map<String, Boolean> =
        FeatureFlag.values().associate { flagName -> flagName.key to getFlag(flagName.key) }
}
