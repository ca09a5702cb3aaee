/*
 * Sealed set of effects for the job details screen. Subtypes with nothing to carry are data
 * objects, and the rest are data classes holding just what the effect needs, such as a share
 * message, a link, a skill or a map location. Because the set is sealed, a `when` over it can be
 * exhaustive.
 */
package com.jalderex.jobs.feature.jobdetails

import com.google.android.gms.maps.model.LatLng
import com.jalderex.jobs.feature.application.ApplicationProcessState
import com.jalderex.jobs.feature.jobdetails.viewobject.SkillViewObject

sealed class JobDetailsEffect {
    data object GoBack : JobDetailsEffect()
    data object ShowOfflineMessage : JobDetailsEffect()
    data class ShareJob(val message: String) : JobDetailsEffect()
    data object ShowSkillAdded : JobDetailsEffect()
    data object ShowSkillRemoved : JobDetailsEffect()
    data object ShowReferenceCopied : JobDetailsEffect()
    data object ShowNoLongerSavedMessage : JobDetailsEffect()
    data object ShowNoLongerHiddenMessage : JobDetailsEffect()
    data object SomethingWentWrong : JobDetailsEffect()
    data class OpenExternalLink(val externalLink: String) : JobDetailsEffect()
    data object ApplicationWithdrawn : JobDetailsEffect()
    /**
     * Carries why the user is leaving, plus a flag for whether a save button is shown alongside
     * the cancel prompt.
     */
    data class ShowCancelApplication(
        val leaveJobDetailsReason: LeaveJobDetailsReason,
        val showSaveButton: Boolean
    ) : JobDetailsEffect()

    data class FailedToAddSkill(val skill: SkillViewObject) : JobDetailsEffect()
    data class FailedToUpdateSkillOffline(val skill: SkillViewObject) : JobDetailsEffect()
    data class FailedToRemoveSkill(val skill: SkillViewObject) : JobDetailsEffect()
    /**
     * Both map variants hold the job's location, and only this one also carries a postcode as the
     * origin.
     */
    data class OpenMapWithOriginPoint(val location: LatLng, val postcode: String) : JobDetailsEffect()
    data class OpenMapWithoutOriginPoint(val location: LatLng) : JobDetailsEffect()

    /**
     * Holds the application process state together with whether registration was used to start it.
     */
    data class StartedApplicationJourney(
        val startApplicationProcessResult: ApplicationProcessState,
        val isRegistrationUsed: Boolean
    ) : JobDetailsEffect()
    data class NavigateToSimilarJob(val jobId: Long) : JobDetailsEffect()

}
