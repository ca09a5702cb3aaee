/*
 * Reads a Long from remote config under key on every access of charactersLimit; a stored 0 falls
 * back to defaultValue.
 */
package com.jalderex.jobs.components.validation.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class LongAppConfigValue(
    private val appConfig: RemoteConfig,
    private val key: String,
    private val defaultValue: Long
) : TimeoutConfig {

    override val charactersLimit: Long
        get() = readValueOrDefault()

    fun readValueOrDefault(): Long = appConfig.getLong(key).takeIf { it != 0L } ?: defaultValue
}
