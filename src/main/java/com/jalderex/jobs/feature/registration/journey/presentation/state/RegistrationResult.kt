/*
 * Parcelable outcomes of the registration journey, carried by
 * RegistrationEvent.NavigationEvent.GoBack; each case is a singleton object with no data.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RegistrationResult : Parcelable {
    @Parcelize
    object Canceled : RegistrationResult()

    @Parcelize
    object RegistrationCompleted : RegistrationResult()

    @Parcelize
    object SubmitApplicationCompleted : RegistrationResult()
}
