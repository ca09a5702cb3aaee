/*
 * Supplies name validation rules from remote config and falls back to built-in defaults. The
 * pattern is fetched and compiled again on every access. The four length limits are read once on
 * first use and then cached by lazy delegates, and a value of 0 for a limit is treated as unset.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import timber.log.Timber

class NameValidationConfigImpl(
    private val appConfig: RemoteConfig
) : ProfileFieldRules {
    override val pattern: Pattern
        get() {
            // An empty value selects the default pattern. A value that fails to compile is logged
            // and also replaced by the default, rather than letting PatternSyntaxException reach
            // the caller.
            val regex = appConfig.getString("first_last_name_validation")
            return if (regex.isEmpty()) {
                Pattern.compile(FIRST_LAST_NAME_VALIDATION_DEFAULT)
            } else {
                try {
                    Pattern.compile(regex)
                } catch (pse: PatternSyntaxException) {
                    Timber.e(pse, "Invalid name validation regex: $regex")
                    Pattern.compile(FIRST_LAST_NAME_VALIDATION_DEFAULT)
                }
            }
        }

    private val firstNameMaxLength: Long by lazy {
        maxLengthOrDefault(REMOTE_CONFIG_KEY_FIRST_NAME_MAX)
    }
    private val lastNameMaxLength: Long by lazy {
        maxLengthOrDefault(REMOTE_CONFIG_KEY_LAST_NAME_MAX)
    }
    private val firstNameMinLength: Long by lazy {
        minLengthOrDefault(REMOTE_CONFIG_KEY_FIRST_NAME_MIN)
    }
    private val lastNameMinLength: Long by lazy {
        minLengthOrDefault(REMOTE_CONFIG_KEY_LAST_NAME_MIN)
    }
    /**
     * Each returns the limit that its name gives, and DefaultNameValidator uses them in that
     * sense.
     */
    override val maxFirstNameLength: Long
        get() = firstNameMaxLength
    override val minFirstNameLength: Long
        get() = firstNameMinLength
    override val maxLastNameLength: Long
        get() = lastNameMaxLength
    override val minLastNameLength: Long
        get() = lastNameMinLength

    /**
     * A result of 0 becomes 50 here and 2 in minLengthOrDefault. Any other value, even a negative
     * one, is used as is, so a configured 30 stays 30.
     */
    private fun maxLengthOrDefault(
        key: String
    ): Long = appConfig.getLong(key).run {
        if (this == 0L) MAX_NAME_LENGTH_LIMIT.toLong() else this
    }

    private fun minLengthOrDefault(
        key: String
    ): Long = appConfig.getLong(key).run {
        if (this == 0L) MIN_NAME_LENGTH else this
    }

    companion object {
        /**
         * The default allows ASCII letters, whitespace, hyphens, periods, backticks and two kinds
         * of apostrophe.
         */
        private const val FIRST_LAST_NAME_VALIDATION_DEFAULT = "^[a-zA-Z\\s\\-’.`']+$"
        private const val MAX_NAME_LENGTH_LIMIT = 50
        private const val MIN_NAME_LENGTH = 2L
        private const val REMOTE_CONFIG_KEY_FIRST_NAME_MAX =
            "post_registration_first_name_max_length"
        private const val REMOTE_CONFIG_KEY_LAST_NAME_MAX =
            "post_registration_last_name_max_length"
        private const val REMOTE_CONFIG_KEY_FIRST_NAME_MIN =
            "post_registration_first_name_min_length"
        private const val REMOTE_CONFIG_KEY_LAST_NAME_MIN = "post_registration_last_name_min_length"
    }
}
