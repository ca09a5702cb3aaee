package com.jalderex.jobs.components.validation.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class DoubleAppConfigValue(
    private val appConfig: RemoteConfig,
    private val key: String,
    private val defaultValue: Double
) : ThresholdConfig {

    /**
     * Read on every access, so later config changes are seen. A value of 0.0
     * gives the default.
     */
    override val value: Double get() =
        readValue()

    fun readValue(): Double = appConfig.getDouble(key).takeIf { it != 0.0 } ?: defaultValue
}
