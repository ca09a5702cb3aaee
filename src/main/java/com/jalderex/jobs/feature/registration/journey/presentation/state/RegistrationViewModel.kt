/*
 * Holds the registration journey's screen state in one MutableStateFlow and recomputes both button
 * states on every change. Callers change it through updateState, passing a block that fills a
 * fresh StateForUpdate, and any field left null falls back to the previous State or to the two
 * private fields. The CV upload state and the eligibility answer stay outside State, and the
 * eligibility decides isApplying, which sets the primary button on the looking-for screen. The
 * first value is built lazily on first access to stateFlow.
 */
package com.jalderex.jobs.feature.registration.journey.presentation.state

import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.registration.journey.presentation.JourneyScreen
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationJourneyState.CompletedJourneyState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationJourneyState.IdleJourneyState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * source decides the secondary button and whether isApplying can ever be true.
 */
class RegistrationViewModel(
    private val source: UserCameToAuthFrom
) : JourneyStateHolder {

    /**
     * These are kept here rather than in State. Only updateState changes them, and it falls back
     * to them when a patch leaves them null.
     */
    private var cvState: CvUploadState? = null
    private var eligibilityToWorkInUk: BooleanAnswer? = null

    /**
     * The first value matches the CV upload screen with no CV and no letter, so the primary button
     * starts as a disabled Continue and the secondary state is Idle for an application journey and
     * Completed otherwise.
     */
    override val stateFlow: MutableStateFlow<State> by lazy {
        MutableStateFlow(
            State(
                primaryButtonState = buildPrimaryButtonState(
                    JourneyScreen.CV_UPLOAD_SCREEN, null, null
                ),
                secondaryButtonState = buildSecondaryButtonState(
                    JourneyScreen.CV_UPLOAD_SCREEN, null,
                )
            )
        )
    }

    private fun buildPrimaryButtonState(
        journeyScreen: JourneyScreen,
        cvState: CvUploadState?,
        letter: String?
    ): PrimaryButtonState {
        return when (journeyScreen) {
            // Enabled only with a Present CV where either no letter is required or the letter is
            // non-empty; with a letter required, a null letter gives disabled and a letter "Hi"
            // gives enabled.
            JourneyScreen.CV_UPLOAD_SCREEN -> PrimaryButtonState.Continue(
                enabled =
                cvState is CvUploadState.Present &&
                        ((cvState.isLetterRequired && letter?.isNotEmpty() == true) || !cvState.isLetterRequired)
            )

            // Loading while isApplying is true; otherwise this screen shows no primary button.
            JourneyScreen.LOOKING_FOR_SCREEN -> {
                if (isApplying == true) {
                    PrimaryButtonState.Loading
                } else {
                    PrimaryButtonState.Hidden
                }
            }

            JourneyScreen.TELL_US_SCREEN -> PrimaryButtonState.Continue()
        }
    }

    private fun buildSecondaryButtonState(
        journeyScreen: JourneyScreen,
        cvState: CvUploadState?,
    ): RegistrationJourneyState {
        return when {
            source is UserCameToAuthFrom.ApplicationJourney -> {
                IdleJourneyState
            }

            else -> {
                when (journeyScreen) {
                    JourneyScreen.CV_UPLOAD_SCREEN -> {
                        // Outside an application journey, the CV screen's secondary state is Idle
                        // once a CV is Present and Completed for a null or any other CV state.
                        when (cvState) {
                            is CvUploadState.Present -> IdleJourneyState
                            else -> CompletedJourneyState
                        }
                    }

                    JourneyScreen.TELL_US_SCREEN, JourneyScreen.LOOKING_FOR_SCREEN -> IdleJourneyState
                }
            }
        }
    }

    override val isApplying: Boolean
        get() = source is UserCameToAuthFrom.ApplicationJourney &&
                eligibilityToWorkInUk == BooleanAnswer.Yes

    /**
     * Calls are serialized on this instance, so the two private fields and the flow value are
     * changed together.
     */
    override fun updateState(body: StateForUpdate.(State) -> Unit) = synchronized(this) {
        stateFlow.update { oldState ->
            with(StateForUpdate()) {
                body.invoke(this, oldState)
                // Fields left unset keep their current values; button states are recomputed from the result.
                val tempCurrentScreen = currentScreen ?: oldState.currentScreen
                val tempCvState = cvState ?: this@RegistrationViewModel.cvState
                val tempEligibility = (eligibilityToWorkInUk
                    ?: this@RegistrationViewModel.eligibilityToWorkInUk)
                val tempLetter = letter ?: oldState.letter
                val tempJobId = jobId ?: oldState.jobId

                // Stored before the button states are built so that isApplying, read for the
                // looking-for screen, sees the eligibility from this same update; with the null
                // fallback, neither field can be reset to null here.
                this@RegistrationViewModel.cvState = tempCvState
                this@RegistrationViewModel.eligibilityToWorkInUk = tempEligibility

                return@update oldState.copy(
                    isInitialized = (isInitialized ?: oldState.isInitialized),
                    currentScreen = (currentScreen ?: oldState.currentScreen),
                    event = (event ?: oldState.event),
                    loadingState = (loadingState ?: oldState.loadingState),
                    primaryButtonState = buildPrimaryButtonState(
                        tempCurrentScreen, tempCvState, tempLetter
                    ),
                    secondaryButtonState = buildSecondaryButtonState(
                        tempCurrentScreen, tempCvState,
                    ),
                    jobId = tempJobId,
                    letter = tempLetter
                )
            }
        }
    }
}
