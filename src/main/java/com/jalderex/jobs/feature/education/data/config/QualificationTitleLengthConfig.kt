/*
 * Reads the maximum qualification title length from remote config and exposes it as
 * EducationRetryConfig.
 */
package com.jalderex.jobs.feature.education.data.config

import com.jalderex.jobs.components.thirdparty.RemoteConfig

class QualificationTitleLengthConfig(
    private val appConfig: RemoteConfig
) : EducationRetryConfig {

    /**
     * Computed once, when the instance is built, so this value stays fixed for the instance's
     * lifetime.
     */
    override val qualificationTitleMaxLength: Long = loadMaxLength()

    // Falls back to 150 when the remote value is unset
    private fun loadMaxLength(): Long {
        val maxLength = appConfig.getLong("education_qualification_title_max_length")
        // Any other value, including a negative one, is returned unchanged.
        return if (maxLength == 0L) 150L else maxLength
    }
}
