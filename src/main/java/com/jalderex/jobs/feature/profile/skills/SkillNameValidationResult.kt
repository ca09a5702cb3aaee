/*
 * Result of checking skill names. TooManyCharacters carries the limit that was applied, so callers
 * can report it.
 */
package com.jalderex.jobs.feature.profile.skills

sealed class SkillNameValidationResult {
    object Valid : SkillNameValidationResult()
    object InvalidCharacters : SkillNameValidationResult()
    data class TooManyCharacters(val charactersLimit: Long) : SkillNameValidationResult()
}
