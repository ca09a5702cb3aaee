/*
 * Decodes the forbidden-input JSON stored under key in remote config; an empty string or a null
 * decode gives an empty list.
 */
package com.jalderex.jobs.components.validation.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.squareup.moshi.Moshi

internal class ForbiddenInputProvider(
    private val moshi: Moshi,
    private val appConfig: RemoteConfig,
    private val key: String
) : ForbiddenInputConfig {

    /**
     * lazy reads config once, so later changes are not seen.
     */
    override val forbiddenInput: ForbiddenInput by lazy {
        val json = appConfig.getString(key)
        if (json.isEmpty()) {
            ForbiddenInput(emptyList())
        } else {
            moshi.adapter(ForbiddenInput::class.java).fromJson(json) ?: ForbiddenInput(emptyList())
        }
    }
}
