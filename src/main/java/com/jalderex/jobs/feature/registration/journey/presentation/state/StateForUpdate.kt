/*
 * Mutable patch filled inside updateState: a field left null keeps its current value, so null can
 * never clear a field, and cvState and eligibilityToWorkInUk are stored by the view model instead
 * of in State.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.registration.journey.presentation.JourneyScreen

data class StateForUpdate(
    var isInitialized: Boolean? = null,
    var currentScreen: JourneyScreen? = null,
    var event: RegistrationEvent? = null,
    var loadingState: LoadingState? = null,
    var cvState: CvUploadState? = null,
    var eligibilityToWorkInUk: BooleanAnswer? = null,
    var jobId: Long? = null,
    var letter: String? = null,
)

typealias RegistrationStateUpdate = StateForUpdate
