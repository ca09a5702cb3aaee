/*
 * Passes through the version provider's isSupported flag, reading it on every access.
 */
package com.jalderex.jobs.feature.settings.appearance

import com.jalderex.jobs.utils.utils.AndroidVersionsProvider

class AppearanceUseCase(private val androidVersionsUtils: AndroidVersionsProvider) {
    val isSupported: Boolean
        get() = androidVersionsUtils.isSupported
}
