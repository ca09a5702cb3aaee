package com.jalderex.jobs.feature.registration.eventbus

import kotlin.jvm.functions.Function2

sealed interface RegistrationEvent {
    /**
     * Data class equality includes the callback, so events with different lambdas are unequal.
     */
    data class ContinueButtonClicked(val callback: Function2<*, *, *>) : RegistrationEvent

    data class CoverLetterAdded(val isFilled: Boolean) : RegistrationEvent
}
