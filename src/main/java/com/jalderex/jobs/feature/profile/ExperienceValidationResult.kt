/*
 * The three outcomes of an experience check: valid, too short, or empty.
 */
package com.jalderex.jobs.feature.profile

sealed class ExperienceValidationResult {

    object ExperienceValid : ExperienceValidationResult()

    object ExperienceTooShort : ExperienceValidationResult()

    object ExperienceEmpty : ExperienceValidationResult()
}
