/*
 * Composable pieces for a multi-step registration flow: a header with a back button, a progress
 * bar and step text, the body for the current step, a footer with a primary button and an optional
 * secondary button, and dialogs for loading and completion. FragmentContainer maps a JourneyScreen
 * value to a step helper. Each helper gets its view model through Koin, renders the step screen
 * with that view model's state and method references, collects its one-off effects, and returns
 * the view model as an EventBusControl. MessengerLifecycleHandler then starts and stops that bus
 * along with the composition. Data comes in as state objects, and user actions go back out through
 * the lambdas the caller passes in.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButton
import com.jalderex.jobs.components.compose.button.primary.ButtonPrimaryLarge
import com.jalderex.jobs.components.compose.dialog.BasicDialog
import com.jalderex.jobs.components.compose.dialog.LoadingDialog
import com.jalderex.jobs.components.compose.events.rememberOpenCvLauncher
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette11
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfEvent
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfState
import com.jalderex.jobs.feature.cv.upload.openFileInViewer
import com.jalderex.jobs.feature.registration.aboutyourself.presentation.AboutYourselfScreen
import com.jalderex.jobs.feature.registration.aboutyourself.presentation.AboutYourselfViewModel
import com.jalderex.jobs.feature.registration.eventbus.EventBusControl
import com.jalderex.jobs.feature.registration.journey.presentation.state.LoadingState
import com.jalderex.jobs.feature.registration.journey.presentation.state.PrimaryButtonState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationJourneyState
import com.jalderex.jobs.feature.registration.lookingfor.presentation.LookingForViewModel
import com.jalderex.jobs.feature.registration.lookingfor.presentation.WhatAreYouLookingForComponent
import com.jalderex.jobs.feature.registration.uploadcv.presentation.UploadCvScreen
import com.jalderex.jobs.feature.registration.uploadcv.presentation.UploadCvViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Holds only composable functions and keeps no state of its own, so it can be called from any
 * composition.
 */
object RegistrationJourneyComponents {
    @Composable
    fun RegistrationCompletedDialog() {
        // The same value sets the fixed width and the minimum height, so the dialog is at least a
        // 240dp square and grows only in height if its content needs more room.
        val dialogHeight = 240.dp
        BasicDialog(
            modifier = Modifier
                .defaultMinSize(minHeight = dialogHeight)
                .width(dialogHeight)
                .withSemanticsTag("tagRegistrationJourneyCompletedDialog")
        ) { ComposableSingletons.welcomeContentComposable() }
    }

    /**
     * Only the CV upload step receives jobId. The looking-for step gets no snackbar callback
     * because nothing is collected for it here. The `when` is used as an expression, so adding a
     * JourneyScreen value will not compile until a branch is added.
     */
    @Composable
    fun FragmentContainer(
        currentScreen: JourneyScreen,
        jobId: Long? = null,
        showSnackbar: (SnackbarState) -> Unit,
    ) {
        // Each step composes its own screen and returns its view model as the bus control, so the
        // handler below listens on the bus for whichever step is on screen.
        val messenger = when (currentScreen) {
            JourneyScreen.CV_UPLOAD_SCREEN -> uploadCv(jobId, showSnackbar)
            JourneyScreen.TELL_US_SCREEN -> aboutYourself(showSnackbar)
            JourneyScreen.LOOKING_FOR_SCREEN -> lookingFor()
        }

        // Called after the step has composed, so it receives the bus returned by that step. The
        // key changes only when a different view model instance comes back.
        MessengerLifecycleHandler(messenger)
    }

    @Composable
    fun MessengerLifecycleHandler(messenger: EventBusControl) {
        // Keyed on the bus instance, so when the screen changes, the previous step stops listening
        // in its own onDispose and the current one starts.
        DisposableEffect(messenger) {
            messenger.start()
            onDispose { messenger.stop() }
        }
    }

    /**
     * The view model is handed directly to the component, which reads what it needs from it. No
     * effect collection happens here.
     */
    @Composable
    fun lookingFor(): EventBusControl = koinViewModel<LookingForViewModel>().also { messenger ->
        WhatAreYouLookingForComponent(messenger)
    }

    @Composable
    fun aboutYourself(showSnackbar: (SnackbarState) -> Unit): EventBusControl =
        koinViewModel<AboutYourselfViewModel>().also {
            // stateFlow supplies the rendered state here, while effectsFlow below carries the
            // one-off events.
            val state by it.stateFlow.collectAsState(AboutYourselfState())
            // The method references are passed by position. Several share the same type, so they
            // must stay in the order of AboutYourselfScreen's parameters, or handlers would be
            // silently swapped.
            AboutYourselfScreen(
                state,
                it::onFirstNameChanged,
                it::onLastNameChanged,
                it::onCountryClicked,
                it::onCountryChanged,
                it::onAddressChanged,
                it::onPhoneChanged,
                it::onCurrentJobTitleChanged,
                it::onEligibilityChanged,
            )
            // Keyed on Unit, so collection starts once when this step enters composition and is
            // cancelled when it leaves. Effect types other than ShowSnackbar are dropped.
            LaunchedEffect(Unit) {
                it.effectsFlow.collectLatest { effect ->
                    if (effect is AboutYourselfEvent.ShowSnackbar) {
                        showSnackbar(effect.snackbarState)
                    }
                }
            }
        }

    @Composable
    fun uploadCv(jobId: Long?, showSnackbar: (SnackbarState) -> Unit): EventBusControl =
        koinViewModel<UploadCvViewModel> {
            // jobId, including null, is passed as the Koin creation parameter for the view model.
            parametersOf(jobId)
        }.also {
            // The no-argument collectAsState applies only to a StateFlow, so the first frame uses
            // the flow's current value instead of a placeholder.
            val state by it.stateFlow.collectAsState()
            // Arguments are positional. Modifier fills the second slot, and the callback order
            // must match UploadCvScreen's parameters.
            UploadCvScreen(
                state,
                Modifier,
                it::previewCv,
                it::showReplaceConfirmation,
                it::trackSelectFile,
                it::setCvVisibility,
                it::openCvVisibilityInfo,
                it::openCoverLetter,
                it::hideCvDialog,
                it::selectFile,
            )

            // The launcher is created during composition, so it exists before any SelectFile
            // effect arrives. it::onFileSelected is passed as its callback.
            val launcher = rememberOpenCvLauncher(it::onFileSelected)
            // CompositionLocals can only be read in composition, so the context is captured here
            // for use inside the coroutine below.
            val context = LocalContext.current

            // This collects `effects`, not the effectsFlow used by the about-yourself step.
            LaunchedEffect(Unit) {
                it.effects.collectLatest { effect ->
                    when (effect) {
                        is UploadCvViewModel.UploadCvEffect.OpenPreview -> {
                            context.openFileInViewer(
                                effect.path,
                                effect.fileName
                            )
                        }

                        // A SelectFile effect opens the picker with no input. Any effect not
                        // matched above falls to else and is ignored.
                        UploadCvViewModel.UploadCvEffect.SelectFile -> launcher.launch(Unit)
                        is UploadCvViewModel.UploadCvEffect.ShowSnackbar -> showSnackbar(effect.snackbarState)
                        else -> Unit
                    }
                }
            }
        }

    @Composable
    fun Header(goBackClicked: () -> Unit) {
        // The box is at least 56dp tall. The back button is pinned to the start edge and the title
        // is centered. The title is limited to one line with an ellipsis, so a long translation
        // cannot grow the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 56.dp)
                .background(JobSeekerAppTheme.colorsLegacy.background)
        ) {
            IconButton(
                onClick = { goBackClicked() },
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .align(Alignment.CenterStart)
                    .withSemanticsTag("tagRegistrationJourneyBackButton")
            ) { ComposableSingletons.backIconComposable() }
            Text(
                text = stringResource(id = R.string.registrationJourneyHeader),
                modifier = Modifier
                    .align(Alignment.Center)
                    .withSemanticsTag("tagRegistrationJourneyTitle"),
                color = JobSeekerAppTheme.colorsLegacy.text,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = JobSeekerAppTheme.typographyLegacy.titleStyle
            )
        }
    }

    /**
     * Material's LinearProgressIndicator treats progress as a fraction from 0 to 1, so 0.5 fills
     * half the track. The caller computes this value.
     */
    @Composable
    fun FeaturesLinearProgressIndicator(progress: Float) {
        val defaultPadding = 20.dp
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = defaultPadding,
                    end = defaultPadding,
                    bottom = 38.dp
                )
                .withSemanticsTag("tagRegistrationJourneyStepsBar"),
            color = JobSeekerAppTheme.colorsLegacy.primary,
            backgroundColor = legacyPalette11,
        )
    }

    /**
     * Declared on ColumnScope so the secondary button can use align(CenterHorizontally).
     * secondaryButtonState is only compared with CompletedJourneyState. In that state the primary
     * button has 0dp bottom padding and the do-later button follows with 8dp above and 40dp below.
     * In any other state only the primary button shows, with 38dp below it.
     */
    @Composable
    fun ColumnScope.Footer(
        primaryButtonState: PrimaryButtonState,
        secondaryButtonState: RegistrationJourneyState,
        onPrimaryClick: () -> Unit = {},
        onSecondaryClick: () -> Unit = {},
    ) {
        val isCompletedState = secondaryButtonState == RegistrationJourneyState.CompletedJourneyState
        val bottomPadding = if (isCompletedState) 0.dp else 38.dp
        val defaultPadding = 20.dp
        PrimaryButton(
            modifier = Modifier
                .padding(
                    start = defaultPadding,
                    top = 18.dp,
                    end = defaultPadding,
                    bottom = bottomPadding
                )
                .withSemanticsTag("tagRegistrationJourneyContinueButton"),
            primaryButtonState = primaryButtonState,
            onClick = onPrimaryClick,
        )

        if (isCompletedState) {
            BorderlessButton(
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 40.dp)
                    .align(Alignment.CenterHorizontally)
                    .withSemanticsTag("tagRegistrationJourneyDoLaterButton"),
                text = stringResource(id = R.string.registrationUploadLater),
                onClick = onSecondaryClick,
            )
        }
    }

    @Composable
    fun PrimaryButton(
        modifier: Modifier = Modifier,
        primaryButtonState: PrimaryButtonState,
        onClick: () -> Unit = {},
    ) {
        // Both vals are assigned inside every branch of the `when`. Definite-assignment checks
        // make each new PrimaryButtonState branch set both before the button is built.
        val textRes: Int
        val enabled: Boolean
        // Only Continue carries its own enabled flag. Hidden and Loading are always enabled and
        // differ only in their label.
        when (primaryButtonState) {
            is PrimaryButtonState.Continue -> {
                enabled = primaryButtonState.enabled
                textRes = R.string.registrationJourneyContinue
            }
            PrimaryButtonState.Hidden -> {
                textRes = R.string.registrationJourneyCreateAccount
                enabled = true
            }
            PrimaryButtonState.Loading -> {
                textRes = R.string.submitApplicationButton
                enabled = true
            }
        }
        ButtonPrimaryLarge(
            modifier = modifier,
            text = stringResource(textRes),
            enabled = enabled,
            onClick = onClick,
        )
    }

    /**
     * step and stepCount are substituted into the format resource in that order, so the caller
     * passes ready-made strings.
     */
    @Composable
    fun StepsInfoText(step: String, stepCount: String) {
        // fillMaxWidth followed by wrapContentWidth gives the row the full width while the text
        // keeps its natural width, centered by wrapContentWidth's default alignment.
        Text(
            text = stringResource(id = R.string.registrationJourneyStepsInfo, step, stepCount),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth()
                .padding(
                    start = 20.dp,
                    top = 12.dp,
                    end = 20.dp,
                    bottom = 2.dp
                )
                .withSemanticsTag("tagRegistrationJourneyStepsInfo"),
            color = JobSeekerAppTheme.colorsLegacy.text,
            textAlign = TextAlign.Start,
            style = JobSeekerAppTheme.typographyLegacy.bodyStyle
        )
    }

    @Composable
    fun Loading(loadingState: LoadingState) {
        // Each non-idle state maps to its own message resource. Idle maps to null, which means no
        // dialog.
        val message: Int? =
            when (loadingState) {
                LoadingState.Succeeded -> R.string.submitApplicationLoadingText
                LoadingState.Loading -> R.string.postRegistrationLoadingText
                LoadingState.Failed -> R.string.loading
                LoadingState.Idle -> null
            }

        // The dialog exists only while a message is present. Switching to Idle removes it from
        // composition, so nothing else is needed to dismiss it.
        message?.let { LoadingDialog(stringResource(it)) }
    }
}
