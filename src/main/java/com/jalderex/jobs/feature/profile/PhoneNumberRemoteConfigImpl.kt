/*
 * Supplies the phone number pattern by compiling the remote config string stored under
 * KEY_PHONE_NR_VALIDATION. It falls back to defaultPhoneNumberRegex when that value is empty or
 * fails to compile.
 */
package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import timber.log.Timber
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class PhoneNumberRemoteConfigImpl(private val appConfig: RemoteConfig) : NameRules {
    /**
     * Reads and compiles the pattern on every call, and no Pattern is cached.
     */
    override fun phoneNumberRegex(): Pattern {
        val phoneNumberRegex: String = appConfig.getString(KEY_PHONE_NR_VALIDATION)
        return if (phoneNumberRegex != "") {
            try {
                Pattern.compile(phoneNumberRegex)
            } catch (e: PatternSyntaxException) {
                Timber.e(e, "Invalid phone number regex: $phoneNumberRegex")
                Pattern.compile(defaultPhoneNumberRegex)
            }
        } else {
            Pattern.compile(defaultPhoneNumberRegex)
        }
    }

    companion object {
        const val KEY_PHONE_NR_VALIDATION = "phone_number_validation"
        internal const val defaultPhoneNumberRegex = "^[\\+]{0,1}[0-9]{8,20}$"
    }
}
