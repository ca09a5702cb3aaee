/*
 * Supplies skill validation settings from remote config, with built-in fallbacks. It provides a
 * pattern for rejected skill names, a maximum name length and a maximum skill count.
 */
package com.jalderex.jobs.feature.profile.skills

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import timber.log.Timber

@Suppress("MagicNumber")
class SkillsValidationConfigImpl(
    private val appConfig: RemoteConfig,
) : SkillsConfig {

    // Falls back to the built-in pattern when the remote one is empty or cannot be compiled
    override val skillPattern: Pattern
        get() {
            // The getter fetches and compiles the pattern on every access, so a remote change
            // applies to the next validation without a new instance.
            val skillValidationRegex = appConfig.getString(
                "invalid_skill"
            )

            return if (skillValidationRegex != "") {
                try {
                    Pattern.compile(skillValidationRegex)
                } catch (e: PatternSyntaxException) {
                    Timber.e(e, "Invalid skill name validation regex: $skillValidationRegex")
                    Pattern.compile("^[^\\s](\\(?\\+?[0-9]+\\)?)?[0-9_ \\-()]+$")
                }
            } else {
                Pattern.compile("^[^\\s](\\(?\\+?[0-9]+\\)?)?[0-9_ \\-()]+$")
            }
        }

    /**
     * A remote value of 0 counts as unset: 0 gives 150, while 80 gives 80. Any other value,
     * negative ones included, passes through unchanged.
     */
    override fun getSkillNameMaxLength(): Long =
        appConfig.getLong("skill_name_max_length")
            .takeIf { it != 0L } ?: 150L

    /**
     * Same rule as the name length: 0 gives 50.
     */
    override fun getSkillsMaxCount(): Long =
        appConfig.getLong("skill_max_count")
            .takeIf { it != 0L } ?: 50L

    companion object
}
