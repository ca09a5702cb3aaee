package com.jalderex.jobs.feature.settings.account.changeemail

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import timber.log.Timber

/**
 * The email pattern comes from Remote Config; an empty or uncompilable value falls back to the
 * default pattern.
 */
class EmailChangeServiceImpl(private val appConfig: RemoteConfig) : EmailPatternProvider {
    override fun getEmailPattern(): Pattern {
        val emailRegex: String = appConfig.getString(KEY_EMAIL_VALIDATION)
        return if (emailRegex != "") {
            try {
                Pattern.compile(emailRegex)
            } catch (e: PatternSyntaxException) {
                Timber.e(e, "Invalid email regex: $emailRegex")
                Pattern.compile(defaultEmailRegex)
            }
        } else {
            Pattern.compile(defaultEmailRegex)
        }
    }

    companion object {
        const val KEY_EMAIL_VALIDATION = "email_validation"

        /**
         * A local part, one "@", then a domain with at least one dot: "a.b@c.co" matches, "a@b"
         * does not.
         */
        internal const val defaultEmailRegex = "^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$"
    }
}
