/*
 * Reads the remote flag once at construction, so later changes to remote config are not seen by
 * this instance.
 */
package com.jalderex.jobs.feature.search.logo.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

data class DynamicLogoEnabledConfigImpl (private val appConfig: RemoteConfig): LogoConfig {
    private val remoteLogoActive: Boolean = appConfig.getBoolean("remote_logo_active")

    override fun isLogoEnabled(): Boolean {
        return remoteLogoActive
    }
}
