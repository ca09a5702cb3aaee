/*
 * Lists the display states a skill view object can take, as singletons compared by identity.
 */
package com.jalderex.jobs.feature.jobdetails.viewobject

sealed class SkillViewState {
    object PlaceholderState : SkillViewState()
    object PreferredState : SkillViewState()
    object NeutralState : SkillViewState()
    object EssentialState : SkillViewState()
}
