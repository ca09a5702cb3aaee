/*
 * Maps dark mode to one of two remote config string keys and returns whatever string is stored
 * there, read anew on every call.
 */
package com.jalderex.jobs.feature.search.logo.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class ReedLogoUrlConfig(private val appConfig: RemoteConfig): LogoUrlProvider {
    override fun getLogoUrl(isDarkMode: Boolean): String {
        val remoteConfigKey = when (isDarkMode) {
            true -> "reed_logo_url_dark"
            false -> "reed_logo_url"
        }

        return appConfig.getString(remoteConfigKey)
    }
}
