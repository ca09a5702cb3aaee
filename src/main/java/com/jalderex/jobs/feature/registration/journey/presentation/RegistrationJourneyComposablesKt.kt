/*
 * Draws the registration journey screen from one RegistrationState by stacking three layers in a
 * single Box: the step content, a loading overlay, and a handler for the pending event.
 * RegistrationJourneyScreenState shows the header at all times. Once the state is initialized, it
 * adds the step counter, progress bar, current step fragment and footer. Event turns state.event
 * into either a one-shot navigation callback or a toast or dialog that stays on screen while the
 * event is pending. The screen keeps no state of its own: every action leaves through a lambda,
 * and onDismiss reports that an event has been handled.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.toast.NetworkError
import com.jalderex.jobs.components.compose.toast.SomethingWentWrongToast
import com.jalderex.jobs.components.compose.toast.UnSuccessfulToast
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState

/**
 * Every callback except state defaults to a no-op, so a caller that passes only state gets a
 * screen whose buttons and navigation events do nothing.
 */
@Composable
internal fun RegistrationJourneyScreen(
    modifier: Modifier = Modifier,
    state: RegistrationState,
    showSnackbar: (SnackbarState) -> Unit = {},
    onDismiss: () -> Unit = {},
    onPreviousScreenClicked: () -> Unit = {},
    onPrimaryButtonClicked: () -> Unit = {},
    onSecondaryButtonClicked: () -> Unit = {},
    onGoBackToProfile: (RegistrationResult) -> Unit = {},
    onOpenDiscardDialog: () -> Unit = {},
    onOpenCvVisibilityInfo: () -> Unit = {},
    onGoToApplicationConfirmation: (RegistrationEvent.NavigationEvent.GoToApplicationConfirmation) -> Unit = {},
    onOpenCoverLetter: () -> Unit = {}
) {
    Surface(
        modifier = modifier.fillMaxSize(),
        color = JobSeekerAppTheme.colorsLegacy.darkBlue
    ) {
        // Box draws its children in order, so Loading covers the step content and Event's toasts
        // sit above both. Event is a BoxScope extension so its toasts can use Modifier.align
        // against this Box.
        Box {
            RegistrationJourneyScreenState(
                state = state,
                showSnackbar = showSnackbar,
                onPreviousScreenClicked = onPreviousScreenClicked,
                onPrimaryButtonClicked = onPrimaryButtonClicked,
                onSecondaryButtonClicked = onSecondaryButtonClicked
            )
            RegistrationJourneyComponents.Loading(
                loadingState = state.loadingState
            )
            Event(
                event = state.event,
                onDismiss = onDismiss,
                onGoBack = onGoBackToProfile,
                onOpenDiscardDialog = onOpenDiscardDialog,
                onOpenCvVisibilityInfo = onOpenCvVisibilityInfo,
                onGoToApplicationConfirmation = onGoToApplicationConfirmation,
                onOpenCoverLetter = onOpenCoverLetter
            )
        }
    }
}

@Composable
internal fun RegistrationJourneyScreenState(
    state: RegistrationState,
    showSnackbar: (SnackbarState) -> Unit,
    onPreviousScreenClicked: () -> Unit,
    onPrimaryButtonClicked: () -> Unit,
    onSecondaryButtonClicked: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives this column all height the footer does not use, which keeps the footer
        // at the bottom of the screen.
        Column(modifier = Modifier.weight(1f)) {
            RegistrationJourneyComponents.Header(
                goBackClicked = onPreviousScreenClicked
            )
            // Until the state is initialized only the header is drawn, so the back action is
            // available while the other parts, which read currentScreen and jobId, are not yet
            // shown.
            if (state.isInitialized)
                with(state) {
                    // Both values are passed as text, so if currentScreen.number is 2 and
                    // screensCount is 5, the header receives "2" and "5".
                    RegistrationJourneyComponents.StepsInfoText(
                        step = currentScreen.number.toString(),
                        stepCount = JourneyScreen.screensCount.toString()
                    )

                    RegistrationJourneyComponents.FeaturesLinearProgressIndicator(progress = JourneyScreen.progress(currentScreen))

                    RegistrationJourneyComponents.FragmentContainer(
                        currentScreen = currentScreen,
                        jobId = jobId,
                        showSnackbar = showSnackbar
                    )
                }
        }

        // The footer sits outside the weighted column and is gated on the same flag as the step
        // content, so the buttons never appear before the step content does.
        if (state.isInitialized) {
            with(RegistrationJourneyComponents) {
                Footer(
                    primaryButtonState = state.primaryButtonState,
                    secondaryButtonState = state.secondaryButtonState,
                    onPrimaryClick = onPrimaryButtonClicked,
                    onSecondaryClick = onSecondaryButtonClicked
                )
            }
        }
    }
}


@Composable
private fun BoxScope.Event(
    event: RegistrationEvent?,
    onDismiss: () -> Unit,
    onGoBack: (RegistrationResult) -> Unit,
    onOpenDiscardDialog: () -> Unit,
    onOpenCvVisibilityInfo: () -> Unit,
    onGoToApplicationConfirmation: (RegistrationEvent.NavigationEvent.GoToApplicationConfirmation) -> Unit,
    onOpenCoverLetter: () -> Unit
) {
    // Navigation callbacks run in an effect keyed on the event, so they fire once for each
    // event rather than on every composition.
    when (event) {
        is RegistrationEvent.NavigationEvent -> LaunchedEffect(event) {
            // The inner when covers each NavigationEvent subtype and maps it to exactly one
            // callback, in the pairing written here.
            when (event) {
                is RegistrationEvent.NavigationEvent.GoBack -> onGoBack(event.result)
                is RegistrationEvent.NavigationEvent.Cancel -> onOpenCoverLetter()
                RegistrationEvent.NavigationEvent.Finish -> onOpenDiscardDialog()
                is RegistrationEvent.NavigationEvent.GoToApplicationConfirmation -> onGoToApplicationConfirmation(
                    event
                )
                RegistrationEvent.NavigationEvent.Skip -> onOpenCvVisibilityInfo()
            }
            // onDismiss runs after the navigation callback inside the same effect. Because the
            // effect is keyed on the event, the pair runs once per distinct event and is not
            // repeated on recomposition.
            onDismiss()
        }

        // The non-navigation branches draw UI instead of calling back, and that UI stays as long
        // as state.event keeps the same value. The toasts receive onDismiss so they can report
        // when they close.
        RegistrationEvent.Confirm -> {
            SomethingWentWrongToast(
                onDismiss = onDismiss,
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }

        RegistrationEvent.Start -> {
            UnSuccessfulToast(
                onDismiss = onDismiss,
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(R.string.alreadyAppliedToast)
            )
        }

        // No onDismiss is passed to this dialog, so it stays on screen for as long as the event
        // remains Close.
        RegistrationEvent.Close -> {
            RegistrationJourneyComponents.RegistrationCompletedDialog()
        }

        RegistrationEvent.Exit -> {
            UnSuccessfulToast(
                onDismiss = onDismiss,
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(R.string.profileNotSaved)
            )
        }

        RegistrationEvent.Refresh -> {
            UnSuccessfulToast(
                onDismiss = onDismiss,
                modifier = Modifier.align(Alignment.BottomCenter),
                text = stringResource(R.string.profileNotSavedDueLocation)
            )
        }

        // Retry draws nothing and calls nothing.
        RegistrationEvent.Retry -> {}

        RegistrationEvent.Submit -> {
            NetworkError(
                modifier = Modifier.align(Alignment.BottomCenter),
                onDismiss = onDismiss,
            )
        }

        // A null event means nothing is pending, so no overlay is drawn.
        null -> Unit
    }
}
