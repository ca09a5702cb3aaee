/*
 * Runs the bottom-sheet step of a job application, where the user reviews a CV and cover letter
 * for one job and submits. A JobMatchRelevance view model is built from the navigation arguments.
 * Its viewState goes through handleState, which first calls renderState to drive the loading
 * dialog and the completion modal, then redraws the CV and cover-letter rows and reacts to the
 * journey step by navigating. Its one-shot events go to handleUploadEvent for snackbars, analytics
 * and navigation. Taps, switch changes, back presses and sheet swipes are forwarded to the view
 * model, and results from the CV picker and the cancel screen are passed on to it or up the back
 * stack.
 */
package com.jalderex.jobs.screens.jobs.application.submit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.BackgroundFadeCallback
import com.jalderex.jobs.components.ui.ManageButtonAction
import com.jalderex.jobs.components.ui.ManageButtonDetails
import com.jalderex.jobs.components.ui.ManageButtonPlaceholder
import com.jalderex.jobs.components.ui.ManageButtonView
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.cvDeletedSnackbar
import com.jalderex.jobs.components.ui.snackbar.errorSnackbar
import com.jalderex.jobs.components.ui.snackbar.infoSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.components.ui.snackbar.successSnackbar
import com.jalderex.jobs.components.ui.snackbar.titledErrorSnackbar
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.observeEvent
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.cleanUp
import com.jalderex.jobs.core.navigation.navigateTo
import com.jalderex.jobs.core.navigation.navigateToDestination
import com.jalderex.jobs.core.navigation.navigateToDirections
import com.jalderex.jobs.core.navigation.result.observeNavigationResult
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.BottomSheetController
import com.jalderex.jobs.core.ui.BottomSheetControllerCallback
import com.jalderex.jobs.core.ui.utils.afterLayout
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyMessageListener
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyScreenResult
import com.jalderex.jobs.screens.jobs.application.ApplicationJourneyStep
import com.jalderex.jobs.screens.jobs.application.MessageToApplicationJourney
import com.jalderex.jobs.screens.jobs.application.cancel.CancelApplicationArgsBuilder
import com.jalderex.jobs.screens.jobs.application.cancel.CancelApplicationJourneyResult
import com.jalderex.jobs.screens.jobs.application.finishApplicationJourney
import com.jalderex.jobs.screens.jobs.application.isDismissible
import com.jalderex.jobs.screens.jobs.application.submit.JobMatchRelevance.SkillsError
import com.jalderex.jobs.screens.jobs.application.submit.JobMatchRelevance.SkillsEvent
import com.jalderex.jobs.screens.jobs.application.submit.JobMatchRelevance.SkillsSuggestionSelection
import com.jalderex.jobs.screens.manage.cv.upload.CvUploadResult
import com.jalderex.jobs.screens.manage.cv.upload.CvViewResult
import com.jalderex.jobs.screens.manage.cv.upload.launchCvPicker
import com.jalderex.jobs.screens.manage.cv.upload.openCv
import com.jalderex.jobs.screens.manage.cv.upload.resolveCvPickerResult
import com.jalderex.jobs.screens.manage.cv.upload.showCvDeletedMessage
import com.jalderex.jobs.screens.manage.cv.upload.showCvSavedMessage
import com.jalderex.jobs.screens.manage.cv.upload.showCvTooBigMessage
import com.jalderex.jobs.screens.manage.cv.upload.showCvUploadErrorMessage
import com.jalderex.jobs.screens.manage.cv.upload.showCvUploadedMessage
import com.jalderex.jobs.screens.manage.cv.upload.showUnsupportedCvTypeMessage
import com.jalderex.jobs.screens.manage.ui.CvDrawListener
import com.jalderex.jobs.screens.manage.ui.CvReplaceSheet
import com.jalderex.jobs.screens.manage.ui.CvSourceSheet
import com.jalderex.jobs.screens.manage.ui.ScreenNamed
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Hosts the CV sheet callbacks from CvDrawListener and journey messages from
 * ApplicationJourneyMessageListener, and gets its screen name from ScreenNamed.
 */
class SubmitApplicationFragment : BaseFragment(), CvDrawListener, ScreenNamed, ApplicationJourneyMessageListener {

    override val screenTag = "ApplyView"

    private val bottomSheetController by inject<BottomSheetController>()
    override val layoutId = R.layout.fragment_submit_aplication

    /**
     * Both this delegate and args are lazy, so declaring args after it is fine. The job id, title,
     * company name and source are read from the navigation arguments on first access and passed to
     * Koin as constructor parameters.
     */
    private val viewModel by viewModel<JobMatchRelevance> {
        parametersOf(args.jobId, args.jobTitle, args.companyName, args.source)
    }
    private val args: SubmitApplicationArgs by navArgs()

    /**
     * Holds the loading dialog currently on screen, if any. cleanUp is called on the nullable
     * reference, so callers use it whether or not a dialog was ever shown.
     */
    private var loadingDialog: LinkToObjectWithLifecycle? = null

    /**
     * Kept in a field so updateCvVisibility can detach and reattach this same instance. Each user
     * toggle updates the view model and logs one analytics event.
     */
    private val cvVisibilityListener = CompoundButton.OnCheckedChangeListener { _, isSearchable ->
        viewModel.onCvVisibilityChanged(isSearchable)
        trackSearchableChange(isSearchable)
    }

    /**
     * Logs exactly one of two key events, chosen by the new switch value.
     */
    private fun trackSearchableChange(isSearchable: Boolean) {
        if (isSearchable) {
            track(
                "recruiter_searchable", AnalyticsEventType.KEY)
        } else {
            track(
                "recruiter_not_searchable", AnalyticsEventType.KEY)
        }
    }

    /**
     * Controls only the loading dialog and the completion modal. The Content branches are checked
     * in order and the first match wins. For example, a Content state with a CvPresent CV whose
     * isDownloading is true and a submitStatus of Submitted shows the download dialog and keeps
     * the modal hidden, because the download branch comes before the Submitted branch.
     */
    private fun renderState(jobMatchViewState: JobMatchRelevance.ViewState) {
        when (jobMatchViewState) {
            JobMatchRelevance.ViewState.Loading -> {
                // showLoading disposes any earlier dialog before showing this one, so repeated
                // Loading states never stack dialogs.
                showLoading(getString(R.string.loading))
            }

            // Only the dialog is cleared here. handleState then reports the interruption and calls
            // navigateUp().
            JobMatchRelevance.ViewState.Hidden -> {
                loadingDialog.cleanUp()
            }

            is JobMatchRelevance.ViewState.Content -> {
                val cv = jobMatchViewState.cvState
                when {
                    // With NoCv, any loading dialog is cleared so the add-CV action stays reachable.
                    cv is SkillsError.NoCv -> {
                        loadingDialog.cleanUp()
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModalBackground)).visibility = View.GONE
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModal)).visibility = View.GONE
                    }

                    // Only applies when a CV exists. The download dialog takes priority over both
                    // the submitting dialog and the completion modal.
                    cv is SkillsError.CvPresent && cv.isDownloading -> {
                        showLoading(getString(R.string.cvDownloading))
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModalBackground)).visibility = View.GONE
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModal)).visibility = View.GONE
                    }

                    // Reached only when the CV is neither NoCv nor downloading. The modal stays
                    // hidden while the request is in flight.
                    jobMatchViewState.submitStatus == JobMatchRelevance.SubmitStatus.Submitting -> {
                        showLoading(getString(R.string.submitApplicationLoadingText))
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModalBackground)).visibility = View.GONE
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModal)).visibility = View.GONE
                    }

                    // The only branch that makes the completion modal and its background visible,
                    // and the loading dialog is removed first.
                    jobMatchViewState.submitStatus == JobMatchRelevance.SubmitStatus.Submitted -> {
                        loadingDialog.cleanUp()
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModalBackground)).visibility = View.VISIBLE
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModal)).visibility = View.VISIBLE
                    }

                    else -> {
                        // Any other Content state, for example one with a submitStatus of
                        // Disabled, removes a leftover dialog and hides the modal. A dialog from
                        // an earlier Loading or Submitting state therefore never stays on screen.
                        loadingDialog.cleanUp()
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModalBackground)).visibility = View.GONE
                        (requireView().findViewById<View>(R.id.submitApplicationCompletedModal)).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * renderState always runs first, so the dialog and the modal are settled before any navigation
     * below. A Loading state needs nothing more.
     */
    private fun handleState(jobMatchViewState: JobMatchRelevance.ViewState) {
        renderState(jobMatchViewState)

        when (jobMatchViewState) {
            is JobMatchRelevance.ViewState.Loading -> Unit

            is JobMatchRelevance.ViewState.Content -> {
                // The CV row is drawn before the cover-letter row on each Content state, and both
                // are redrawn from scratch each time.
                renderCv(jobMatchViewState.cvState)
                renderCoverLetter(jobMatchViewState.coverLetterState)

                // The current step's isDismissible() result is passed to H0 on every Content
                // state, so it follows each step change.
                bottomSheetBehavior.H0(jobMatchViewState.applicationStep.isDismissible())

                when (val progress = jobMatchViewState.applicationStep) {
                    is ApplicationJourneyStep.Started -> {
                        // The background is only forced visible when j0() equals STATE_EXPANDED.
                        // In any other case its visibility is left as it was.
                        if (bottomSheetBehavior.j0() == BottomSheetBehavior.STATE_EXPANDED) {
                            requireView().findViewById<View>(R.id.submitApplicationBackground).visibility = View.VISIBLE
                        }
                    }
                    is ApplicationJourneyStep.Cancelled -> {
                        // Opens the cancel screen with LeaveParentScreen as the result it should
                        // hand back. The view model is told afterwards that the screen was shown.
                        findNavController().navigateTo(
                            resId = R.id.submitApplication_to_cancelApplication,
                            argsBlock = CancelApplicationArgsBuilder(
                                applicationProgress = ApplicationJourneyScreenResult.LeaveParentScreen
                            ).build()
                        )
                        viewModel.onCancelApplicationShown()
                    }
                    is ApplicationJourneyStep.Completed -> {
                        // The completed step's result is wrapped and set on the controller before
                        // navigateUp() is called.
                        findNavController().apply {
                            setNavigationResult(
                                ApplicationJourneyScreenResult.ApplicationJourneyStepCompleted(progress.result)
                            )
                            navigateUp()
                        }
                    }
                    // Pending, Reviewing and Finished change nothing here beyond H0 above and the
                    // submit button below.
                    ApplicationJourneyStep.Pending,
                    ApplicationJourneyStep.Reviewing -> {
                    }
                    ApplicationJourneyStep.Finished -> {
                    }
                }

                // The button is enabled for every status except Disabled, including Submitting and
                // Submitted.
                requireView().findViewById<AppCompatButton>(R.id.submitApplicationButton).isEnabled =
                    jobMatchViewState.submitStatus !is JobMatchRelevance.SubmitStatus.Disabled
            }

            is JobMatchRelevance.ViewState.Hidden -> {
                // Leaves with an error result whenever the view model hides the screen.
                // renderState has already removed the dialog.
                findNavController().apply {
                    setNavigationResult(ApplicationJourneyScreenResult.InterruptedBecauseOfError)
                    navigateUp()
                }
            }
        }
    }

    /**
     * Logs the tap and shows the replace sheet as a child fragment with no tag.
     */
    override fun onCvReplaceClicked() {
        track("cv_replace_tapped", AnalyticsEventType.TAP)
        CvReplaceSheet().show(childFragmentManager, null)
    }

    /**
     * Turns each one-shot view model event into a UI reaction. Several events share a reaction:
     * UploadFailed and UploadError both log cv_upload_fail, UploadSucceeded and UploadSavedOk both
     * log cv_upload_successful, ViewFailed and ViewError both log cv_view_failed, and
     * CoverLetterSaved and CoverLetterAdded both log cover_letter_save_successful but show
     * different texts. Every snackbar is anchored to the snackbarAnchor view.
     */
    private fun handleUploadEvent(event: SkillsSuggestionSelection) {
        when (event) {
            SkillsSuggestionSelection.OpenCvPicker -> {
                // The picker's answer comes back through onActivityResult and
                // handleCvUploadResult, not through this method.
                launchCvPicker()
            }
            SkillsSuggestionSelection.ReplaceCvSheet -> {
                // This event shows CvSourceSheet, while onCvReplaceClicked shows CvReplaceSheet.
                CvSourceSheet().show(childFragmentManager, null)
            }
            is SkillsSuggestionSelection.ViewCv -> {
                handleCvView(event)
            }
            is SkillsSuggestionSelection.CvTooBig -> {
                track(
                    "cv_file_size_too_big", AnalyticsEventType.KEY
                )
                // The size limit comes from the event itself, so the message shows whatever limit
                // the view model reports.
                showCvTooBigMessage(event.sizeLimit)
            }
            SkillsSuggestionSelection.UploadFailed -> {
                track(
                    "cv_upload_fail", AnalyticsEventType.KEY
                )
                errorSnackbar(
                    requireView(),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )
            }
            SkillsSuggestionSelection.UploadError -> {
                track(
                    "cv_upload_fail", AnalyticsEventType.KEY
                )
                showCvUploadErrorMessage(requireView().findViewById<View>(R.id.snackbarAnchor))
            }
            SkillsSuggestionSelection.UploadSucceeded -> {
                showCvUploadedMessage(requireView().findViewById<View>(R.id.snackbarAnchor))
                track(
                    "cv_upload_successful", AnalyticsEventType.KEY
                )
            }

            SkillsSuggestionSelection.UploadSavedOk -> {
                showCvSavedMessage(requireView().findViewById<View>(R.id.snackbarAnchor))
                track(
                    "cv_upload_successful", AnalyticsEventType.KEY
                )
            }

            SkillsSuggestionSelection.ViewFailed -> {
                track(
                    "cv_view_failed", AnalyticsEventType.KEY
                )
                errorSnackbar(
                    requireView(),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )
            }

            SkillsSuggestionSelection.ViewError -> {
                track(
                    "cv_view_failed", AnalyticsEventType.KEY
                )
                errorSnackbar(
                    requireView(),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )
            }

            // CvDeletedNotice and CvDeleted below are separate events with separate snackbar
            // helpers.
            SkillsSuggestionSelection.CvDeletedNotice ->
                cvDeletedSnackbar(
                    requireView(),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )

            SkillsSuggestionSelection.AlreadyApplied ->
                infoSnackbar(
                    requireView(),
                    getString(R.string.alreadyAppliedToast),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )

            // CvSaveFailed, CvInvalid and CvRejected show the generic error snackbar without
            // logging anything.
            SkillsSuggestionSelection.CvSaveFailed ->
                errorSnackbar(
                    requireView(),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )

            SkillsSuggestionSelection.CvInvalid ->
                errorSnackbar(
                    requireView(),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )

            SkillsSuggestionSelection.CoverLetterSaved -> {
                track(
                    "cover_letter_save_successful", AnalyticsEventType.KEY
                )
                successSnackbar(
                    requireView(),
                    getString(R.string.coverLetterSaved),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )
            }

            SkillsSuggestionSelection.CoverLetterAdded -> {
                track(
                    "cover_letter_save_successful", AnalyticsEventType.KEY
                )
                successSnackbar(
                    requireView(),
                    getString(R.string.coverLetterAdded),
                    requireView().findViewById<View>(R.id.snackbarAnchor)
                )
            }

            is SkillsSuggestionSelection.UnsupportedType -> {
                track(
                    "cv_file_type_not_supported", AnalyticsEventType.KEY
                )
                // A second event is logged only if the user taps the message's action.
                showUnsupportedCvTypeMessage(event.fileType) {
                    track(
                        "cv_file_type_not_supported_tapped",
                        AnalyticsEventType.TAP
                    )
                }
            }

            SkillsSuggestionSelection.CvRejected -> errorSnackbar(
                requireView(),
                requireView().findViewById<View>(R.id.snackbarAnchor)
            )

            // Unlike the generic errors, this one shows a title and a description from string
            // resources.
            SkillsSuggestionSelection.ProcessingFailed -> titledErrorSnackbar(
                requireView(),
                getString(R.string.cvProcessingErrorMessageTitle),
                getString(R.string.cvProcessingErrorMessageDescription),
                requireView().findViewById<View>(R.id.snackbarAnchor)
            )

            // A plain snackbar with no analytics, anchored by the named anchor argument.
            SkillsSuggestionSelection.Processing -> showSnackbar(
                requireView(),
                getString(R.string.cvProcessingMessage),
                anchor = requireView().findViewById<View>(R.id.snackbarAnchor)
            )

            is SkillsSuggestionSelection.OpenCoverLetter -> {
                // Uses generated directions with the job id, title and origin taken from the
                // event. The cover-letter buttons instead navigate by destination id with no
                // arguments.
                findNavController().navigateToDirections(
                    SubmitApplicationFragmentDirections.submitApplicationToCoverLetter(
                        event.jobId,
                        event.jobTitle,
                        event.origin
                    )
                )
            }
            // Handled without any analytics, unlike the upload and view outcomes.
            SkillsSuggestionSelection.CvDeleted -> showCvDeletedMessage(requireView().findViewById<View>(R.id.snackbarAnchor))
        }
    }

    /**
     * Shared by the CvMissing and NoCv button states. The tap is logged before the view model is
     * asked to start adding a CV.
     */
    private fun onAddCvClicked() {
        track(
            "add_cv_tapped", AnalyticsEventType.TAP
        )
        viewModel.addCv()
    }

    /**
     * Only logs the tap and does not navigate. Cancelling is driven by the view model's Cancelled
     * step in handleState.
     */
    override fun onCancelTapped() {
        track("cancel_tapped", AnalyticsEventType.TAP)
    }

    /**
     * Opens the cancel screen with a result that carries the requested destination. Whatever that
     * screen returns is passed up by observeNavigationResults.
     */
    override fun onJourneyMessage(message: MessageToApplicationJourney) {
        when (message) {
            is MessageToApplicationJourney.UserWantToLeaveJobDetails ->
                findNavController().navigateTo(
                    resId = R.id.submitApplication_to_cancelApplication,
                    argsBlock = CancelApplicationArgsBuilder(
                        ApplicationJourneyScreenResult.UserConfirmedLeavingJobDetailsScreen(message.destination)
                    ).build()
                )
        }
    }

    /**
     * Only Success and PdfViewerMissing are logged. Any other openCv result is dropped without
     * feedback here.
     */
    private fun handleCvView(event: SkillsSuggestionSelection.ViewCv) {
        when (
            openCv(
                event.cvUrl,
                event.fileName
            )
        ) {
            CvViewResult.Success -> track(
                "cv_view_successful", AnalyticsEventType.KEY
            )
            CvViewResult.PdfViewerMissing -> track(
                "cv_pdf_viewer_not_installed", AnalyticsEventType.KEY
            )
            else -> Unit
        }
    }

    /**
     * The view model decides what to do with the tap. A ViewCv event then comes back through
     * handleUploadEvent and handleCvView.
     */
    override fun onCvViewTapped() {
        track(
            "cv_view_tapped", AnalyticsEventType.TAP
        )
        viewModel.onViewCvClicked()
    }

    override fun onCvSwipeOrDismiss() {
        viewModel.onCvSheetDismissed()
    }

    override fun onRetryClicked() {
        retry()
    }

    /**
     * Calls G0(true), D0(1) and w0 with the injected controller's peekHeight(), then registers
     * three callbacks through W: the controller callback, a fade callback on the background view,
     * and a local one for hiding. It runs in onViewCreated before state is observed, so the
     * callbacks are in place before any state-driven change to the sheet.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior.G0(true)
        bottomSheetBehavior.D0(1)
        bottomSheetBehavior.w0(bottomSheetController.peekHeight())
        bottomSheetBehavior.W(BottomSheetControllerCallback(bottomSheetController))
        bottomSheetBehavior.W(
            BackgroundFadeCallback(
                requireView().findViewById(R.id.submitApplicationBackground)
            )
        )
        bottomSheetBehavior.W(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Only STATE_HIDDEN is acted on. Hiding the sheet reaches the view model in the
                // same way as a cancel request and is logged as a swipe.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel.onBottomSheetHidden()
                    // The fragment is named as the receiver because inside this anonymous callback
                    // `this` is the callback object.
                    this@SubmitApplicationFragment.track(
                        "cancel_swiped", AnalyticsEventType.TAP
                    )
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // this is deliberate
            }
        })
    }

    /**
     * Each cover-letter state sets the visibility of both the button and the "none" text, so one
     * of them is always shown. Attached and Present both open the same cover-letter destination
     * but log different tap events. Absent does not rebind the button and only hides it.
     */
    private fun renderCoverLetter(coverLetter: SkillsEvent) {
        when (coverLetter) {
            is SkillsEvent.Attached -> {

                // The button is an action here. isRequired only picks which text it shows.
                requireView().findViewById<ManageButtonView>(R.id.coverLetterButton).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.coverLetterNoneInfoText).visibility = View.GONE
                requireView().findViewById<ManageButtonView>(R.id.coverLetterButton).bind(
                    details = ManageButtonAction(
                        text = getString(
                            if (coverLetter.isRequired) {
                                R.string.addCoverLetterRequired
                            } else {
                                R.string.addCoverLetterOptional
                            }
                        ),
                        onClick = {
                            track(
                                "add_cover_letter_tapped",
                                AnalyticsEventType.TAP
                            )
                            findNavController().navigateToDestination(
                                R.id.coverLetterScreen_from_submitApplicationScreen
                            )
                        }
                    )
                )
            }

            is SkillsEvent.Absent -> {
                requireView().findViewById<ManageButtonView>(R.id.coverLetterButton).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.coverLetterNoneInfoText).visibility = View.VISIBLE
            }

            is SkillsEvent.Present -> {
                // The button shows the existing letter with an edit call to action. isRequired
                // picks the name text between the "present and required" and "present and
                // optional" strings.
                requireView().findViewById<ManageButtonView>(R.id.coverLetterButton).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.coverLetterNoneInfoText).visibility = View.GONE
                requireView().findViewById<ManageButtonView>(R.id.coverLetterButton).bind(
                    details = ManageButtonDetails(
                        description = getString(
                            R.string.coverLetterPresentTitle
                        ),
                        name = getString(
                            if (coverLetter.isRequired) {
                                R.string.coverLetterPresentAndRequired
                            } else {
                                R.string.coverLetterPresentAndOptional
                            }
                        ),
                        leadingImageResourceId = R.drawable.ic_cover_letter,
                        ctaText = getString(R.string.editCoverLetter),
                        onClick = {
                            track(
                                "edit_cover_letter_tapped",
                                AnalyticsEventType.TAP
                            )
                            findNavController().navigateToDestination(
                                R.id.coverLetterScreen_from_submitApplicationScreen
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * The visibility controls are hidden first on every call, and only CvPresent shows them again.
     * For example, a CvPresent with isSearchable true while the switch is unchecked first hides
     * the row and leaves the switch alone, then checks it silently and shows it. For CvMissing,
     * CvUnavailable and NoCv the row stays hidden.
     */
    private fun renderCv(cv: SkillsError) {
        updateCvVisibility(setVisible = false)
        when (cv) {
            is SkillsError.CvPresent -> {
                requireView().findViewById<ManageButtonView>(R.id.cvButton).bind(
                    details = ManageButtonDetails(
                        description = getString(R.string.cv),
                        name = cv.fileName,
                        leadingImageResourceId = R.drawable.ic_cv,
                        ctaText = getString(R.string.replaceCv),
                        onClick = viewModel::cvClicked
                    )
                )
                // Passes the CV's own searchable flag, so the switch follows the view model rather
                // than the last user toggle.
                updateCvVisibility(setVisible = true, cv.isSearchable)
            }

            is SkillsError.CvMissing -> {
                requireView().findViewById<ManageButtonView>(R.id.cvButton).bind(
                    details = ManageButtonAction(
                        text = getString(R.string.addCV),
                        onClick = ::onAddCvClicked
                    )
                )
            }

            // Shows the placeholder content with no click action.
            SkillsError.CvUnavailable -> {
                requireView().findViewById<ManageButtonView>(R.id.cvButton).bind(
                    details = ManageButtonPlaceholder
                )
            }

            // NoCv binds the same add action as CvMissing. renderState also treats NoCv
            // differently by clearing any dialog.
            SkillsError.NoCv -> {
                requireView().findViewById<ManageButtonView>(R.id.cvButton).bind(
                    details = ManageButtonAction(
                        text = getString(R.string.addCV),
                        onClick = ::onAddCvClicked
                    )
                )
            }
        }
    }

    /**
     * Disposing before creating keeps at most one dialog referenced by loadingDialog, so a new
     * message replaces the old dialog instead of stacking on it.
     */
    private fun showLoading(message: String) {
        loadingDialog.cleanUp()
        loadingDialog = showLoadingDialog(message)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resolveCvPickerResult decides from the request code whether this result belongs to the
        // CV picker. Results that do not are returned as Ignored.
        handleCvUploadResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom sheet callbacks are registered and the event stream is observed straight
        // away. Observation of viewState is deferred until after layout.
        setupBottomSheet()
        observeState()

        view.afterLayout {
            // Because it is tied to viewLifecycleOwner, the observer is removed with the view, and
            // a recreated view receives the latest state again through LiveData.
            viewModel.viewState.observe(viewLifecycleOwner) { viewState -> handleState(viewState) }
        }
        requireView().findViewById<AppCompatButton>(
            R.id.submitApplicationButton
        ).setOnClickListener {
            // The click only forwards the request. Whether the button is enabled is set by
            // handleState from submitStatus.
            viewModel.onSubmitClicked()
        }

        // This same listener instance is swapped out and back in by updateCvVisibility.
        requireView().findViewById<Switch>(R.id.manageCVVisibilitySwitch)
            .setOnCheckedChangeListener(cvVisibilityListener)

        requireView().findViewById<ImageView>(R.id.cvVisibilityInfo).setOnClickListener {
            track(
                "cv_visibility_i_tapped", AnalyticsEventType.TAP
            )
            findNavController().navigateToDestination(
                R.id.action_submitApplicationScreen_to_cvVisibilityInfoScreen
            )
        }

        // The callback is bound to the view lifecycle, so it is removed with the view. While
        // enabled it takes every back press. A cancel is requested only when
        // currentDestination?.id equals submitApplicationScreen; otherwise the press does nothing
        // here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (findNavController().currentDestination?.id == R.id.submitApplicationScreen) {
                viewModel.onCancelClicked()
            }
        }

        // A tap on the dimmed background is a cancel request, like the back press. Unlike the back
        // press, it is sent without checking the current destination.
        requireView().findViewById<View>(R.id.submitApplicationBackground)
            .setOnClickListener {
                viewModel.onCancelClicked()
            }

        requireView().findViewById<AppCompatButton>(R.id.continueButton)
            .setOnClickListener {
                // The journey is finished before the view model is told, so this order is kept for
                // both steps.
                finishApplicationJourney()
                viewModel.onContinueClicked()
            }

        // Registered last, after every view listener has been set.
        observeNavigationResults()
    }

    private fun handleCvUploadResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Uploaded passes the key and file name to the view model. Failed shows the generic error
        // without logging, Cancelled only logs, and Ignored does nothing.
        when (val uploadResult = resolveCvPickerResult(requestCode, resultCode, data)) {
            is CvUploadResult.Uploaded -> viewModel.onCvUploaded(userCvKey = uploadResult.userCvKey, fileName = uploadResult.fileName)
            CvUploadResult.Failed -> errorSnackbar(
                requireView(),
                requireView().findViewById<View>(R.id.snackbarAnchor)
            )

            CvUploadResult.Cancelled -> track(
                "cv_upload_cancelled", AnalyticsEventType.KEY
            )

            CvUploadResult.Ignored -> Unit
        }
    }

    /**
     * The default for isSearchable reads the current switch value, so a call that only hides the
     * row leaves the checked state untouched. The switch, its label and the info icon always
     * change visibility together.
     */
    private fun updateCvVisibility(setVisible: Boolean, isSearchable: Boolean = switch.isChecked) {
        if (switch.isChecked != isSearchable) {
            // Detach the listener so the programmatic change is not reported as a user action
            switch.setOnCheckedChangeListener(null)
            switch.isChecked = isSearchable
            switch.setOnCheckedChangeListener(cvVisibilityListener)
        }

        switch.visibility = if (setVisible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.manageCVVisibilityTextView).visibility =
            if (setVisible) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.cvVisibilityInfo).visibility =
            if (setVisible.not()) View.GONE else View.VISIBLE
    }

    /**
     * Looks the switch up on every access, so it needs the view to exist. requireView() throws
     * IllegalStateException otherwise.
     */
    private val switch
        get() = requireView().findViewById<Switch>(R.id.manageCVVisibilitySwitch)

    /**
     * Fetched again on every access. BottomSheetBehavior.from returns the behavior attached to the
     * content frame's layout params and throws IllegalArgumentException if none is attached.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = BottomSheetBehavior.from(
            requireView().findViewById<FrameLayout>(R.id.submitApplicationBottomSheetContent)
        )

    /**
     * Results from both the submit screen and the cancel screen are relayed unchanged to the
     * previous screen. setNavigationResult runs before navigateUp().
     */
    private fun observeNavigationResults() {
        // Runs in the view lifecycle scope, so the observation stops with the view.
        viewLifecycleScope().launch {
            // Only results of type CancelApplicationJourneyResult are picked up, whether they were
            // set on the submit entry or on the cancel entry. The inner result is passed on
            // unchanged.
            findNavController().observeNavigationResult(
                lifecycleOwner = viewLifecycleOwner,
                backStackEntryIds = intArrayOf(
                    R.id.submitApplicationScreen,
                    R.id.cancelApplicationScreen
                ),
            ) { applicationProgress: CancelApplicationJourneyResult ->
                findNavController().run {
                    setNavigationResult(
                        applicationProgress.result
                    )

                    navigateUp()
                }
            }
        }
    }

    /**
     * Each event is handled once, through observeEvent, while the view lifecycle is active.
     */
    private fun observeState() {
        viewModel.events.observeEvent(viewLifecycleOwner) {
            handleUploadEvent(it)
        }
    }
}
