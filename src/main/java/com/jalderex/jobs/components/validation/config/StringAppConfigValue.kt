/*
 * Reads the pattern string from remote config on every access; an empty string falls back to
 * defaultValue.
 */
package com.jalderex.jobs.components.validation.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class StringAppConfigValue(
    private val appConfig: RemoteConfig,
    private val key: String,
    private val defaultValue: String
) : PatternConfig {

    override val pattern: String
        get() = readValueOrDefault()

    fun readValueOrDefault(): String = appConfig.getString(key).takeIf { it.isNotEmpty() } ?: defaultValue
}
