/*
 * Registration events: a continue click carrying a suspend callback for the step result, or the
 * cover letter's fill state.
 */
package com.jalderex.jobs.feature.registration.eventbus


sealed interface RegistrationEvent {
    data class ContinueButtonClicked(val callback: suspend (ProfileStepResult) -> Unit) : RegistrationEvent

    data class CoverLetterAdded(val isFilled: Boolean) : RegistrationEvent
}
