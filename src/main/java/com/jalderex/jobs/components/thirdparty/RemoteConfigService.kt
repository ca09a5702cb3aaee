/*
 * Implements RemoteConfig by reading typed values from Firebase Remote Config. The Firebase
 * instance is prepared lazily on the first read from any getter: settings, XML defaults and
 * initialization are requested on it once, and every later read reuses that instance.
 */
package com.jalderex.jobs.components.thirdparty

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.dev.DevFlags

class RemoteConfigService : RemoteConfig {

    override fun getBoolean(key: String): Boolean {
        return remoteConfig.getBoolean(key)
    }
    override fun getLong(key: String): Long {
        return remoteConfig.getLong(key)
    }
    override fun getDouble(key: String): Double {
        return remoteConfig.getDouble(key)
    }

    override fun getString(key: String): String {
        return remoteConfig.getString(key)
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads run this setup only
     * once.
     */
    private val remoteConfigLazy = lazy {
        FirebaseRemoteConfig
            .getInstance()
            .apply {
                setConfigSettingsAsync(buildSettings())
                setDefaultsAsync(R.xml.remote_config_defaults)
                ensureInitialized()
            }
    }

    private fun buildSettings(): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder()
            .apply {
                // In mock mode a zero minimum fetch interval stops fetches being throttled;
                // otherwise the builder's default interval applies.
                if (DevFlags.isMockEnabled()) {
                    setMinimumFetchIntervalInSeconds(0L)
                }
            }
            .build()

    private val remoteConfig: FirebaseRemoteConfig
        get() = remoteConfigLazy.value
}
