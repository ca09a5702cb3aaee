/*
 * Outcome of a skill change: success, or one of two failure kinds reported by the skill use case.
 */
package com.jalderex.jobs.feature.jobdetails.usecase

sealed class SkillUpdateResult {
    object SkillUpdated : SkillUpdateResult()

    sealed class SkillUpdateFailure : SkillUpdateResult() {
        object ProfileMissing : SkillUpdateFailure()

        object ProfileUnavailable : SkillUpdateFailure()
    }
}
