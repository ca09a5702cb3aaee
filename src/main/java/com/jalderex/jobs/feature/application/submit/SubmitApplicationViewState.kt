/*
 * Holds the submit screen's combined state. The defaults describe a fresh screen: no CV, no cover
 * letter needed, an invisible profile, not ready to submit, and an empty loading state.
 */
package com.jalderex.jobs.feature.application.submit

data class SubmitApplicationViewState(
    val cvState: CvState = CvState.Empty,
    val coverLetterState: CoverLetterState = CoverLetterState.NotRequired,
    val profileVisibilityState: VisibilityState = VisibilityState.Invisible.INSTANCE,
    val submitApplicationState: ReadinessState = ReadinessState.NotReadyToSubmit.INSTANCE,
    val loadingState: SubmissionState = SubmissionState.Empty.INSTANCE
) {
    /**
     * Prints the object under the name State rather than the class name.
     */
    override fun toString(): String =
        "State(cvState=$cvState, coverLetterState=$coverLetterState, profileVisibilityState=$profileVisibilityState" +
            ", submitApplicationState=$submitApplicationState, loadingState=$loadingState)"
}
