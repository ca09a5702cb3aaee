/*
 * A bottom-sheet screen where the user reviews their CV, cover letter and profile visibility and
 * then submits a job application. The fragment creates its view model from the navigation argument
 * and collects two flows while the view is at least STARTED. The state flow goes to applyState,
 * which re-renders every section, and the event flow goes to handleEffect for snackbars, dialogs
 * and navigation. User input goes back to the view model: button clicks, switch changes, menu
 * callbacks, and file-picker results that arrive through onActivityResult. A single loadingDialog
 * reference is shared by the render calls and replaced whenever a new loading message appears.
 */
package com.jalderex.jobs.feature.application.submit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.navigateSafe
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.ManageButtonView
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showErrorWithMessages
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.SubmitApplicationBinding
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.coverletter.UserCameToCoverLetterFrom
import com.jalderex.jobs.feature.cv.upload.FilePickResult
import com.jalderex.jobs.feature.cv.upload.handleActivityResult
import com.jalderex.jobs.feature.cv.upload.launchFilePicker
import com.jalderex.jobs.feature.cv.upload.openFileInViewer
import com.jalderex.jobs.feature.cv.upload.showFileNotSupportedDialog
import com.jalderex.jobs.feature.cv.upload.showFileTooBigDialog
import com.jalderex.jobs.feature.cv.upload.showNoInternetSnackbar
import com.jalderex.jobs.feature.cv.upload.showReplaceSuccessSnackbar
import com.jalderex.jobs.feature.cv.upload.showSubmitFailedSnackbar
import com.jalderex.jobs.feature.cv.upload.showUploadSuccessSnackbar
import com.jalderex.jobs.feature.manage.ui.CvOptionsBottomSheet
import com.jalderex.jobs.feature.manage.ui.ManageRefreshListener
import com.jalderex.jobs.feature.manage.ui.ManageScreenActions
import com.jalderex.jobs.feature.manage.ui.ReplaceCvDialog
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Shown as a bottom-sheet dialog; the ManageScreenActions and ManageRefreshListener overrides
 * route CV menu choices either to a child ReplaceCvDialog or straight to the view model.
 */
class SubmitApplicationFragment : BaseBottomSheetDialog(), ManageScreenActions, ManageRefreshListener {
    override fun layoutResId() = R.layout.fragment_submit_aplication
    private val binding: SubmitApplicationBinding by viewBinding(SubmitApplicationBinding::bind)

    private val bottomSheetView: AnimationController by inject()

    private val navArgs: SubmitApplicationFragmentArgs by navArgs()
    /**
     * Runs lazily on first access to viewModel. requireArguments() throws if the fragment was
     * opened without arguments, so a bad launch fails before navArgs is read. The parameters are
     * passed in the order application, source, submitViaRegistration. The same block records the
     * source into userCameFrom.
     */
    private val viewModel: ApplicationSubmitViewModel by viewModel {
        requireArguments()
        userCameFrom = navArgs.param.source
        parametersOf(navArgs.param.application, userCameFrom, navArgs.param.submitViaRegistration)
    }
    /**
     * Stays null until the viewModel initializer above has run.
     */
    private var userCameFrom: UserCameToJobFrom? = null
    /**
     * Holds the loading dialog currently on screen, or null when none is shown; showLoading and
     * renderLoadingState are the only places that touch it.
     */
    private var loadingDialog: LifecycleDisposable? = null

    /**
     * Evaluated on every access. requireDialog() throws before the dialog exists, so this is only
     * usable from onViewCreated onwards, and the cast assumes the base class builds a
     * BottomSheetDialog.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*>
        get() = (requireDialog() as BottomSheetDialog).behavior

    // Re-attached after programmatic changes so that syncing the switch with the state does not notify the view model
    private val cvVisibilityListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.setProfileVisibility(isChecked)
    }

    override fun onReplaceCvSelected() {
        ReplaceCvDialog().show(childFragmentManager, null)
    }

    override fun onViewCvSelected() {
        viewModel.previewCv()
    }

    /**
     * The sheet is configured and the listeners are attached before the flows start, so the first
     * rendered state already finds cvVisibilityListener in place for renderCvVisibility to swap
     * out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        bindListeners()

        // flowWithLifecycle stops collection when the view drops below STARTED and restarts it on
        // return, so no views are touched while the fragment is stopped. Collection runs in the
        // view lifecycle scope and ends with the view.
        viewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::applyState)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.eventFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleEffect)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * isHideable lets the user drag the sheet away. Forcing STATE_EXPANDED opens it at full height
     * instead of the peek height. The callback passes sheet state changes to the injected
     * AnimationController.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior.apply {
            isHideable = true
            addBottomSheetCallback(BottomSheetStateListener(bottomSheetView))
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun bindListeners() {
        binding.submitApplicationButton.setOnClickListener {
            viewModel.submitApplication()
        }
        binding.manageCvVisibilitySwitch.setOnCheckedChangeListener(cvVisibilityListener)
        binding.cvVisibilityInfo.setOnClickListener {
            findNavController().navigateSafeDirections(
                SubmitApplicationFragmentDirections.actionSubmitApplicationFragmentToCvVisibilityInfoScreen()
            )
        }
    }

    /**
     * Renders the loading dialog first, then each section. The submit button is enabled for every
     * readiness value except NotReadyToSubmit.
     */
    private fun applyState(state: SubmitApplicationViewState) {
        renderLoadingState(state.loadingState)
        renderCv(state.cvState)
        renderCoverLetter(state.coverLetterState)
        renderCvVisibility(state.profileVisibilityState)
        binding.submitApplicationButton.isEnabled =
            state.submitApplicationState !is ReadinessState.NotReadyToSubmit
    }

    private fun renderCoverLetter(state: CoverLetterState) {
        // The outer branch shows the cover letter button and hides the "none" text for either
        // requirement state. The inner branch then picks the present or add variant, and
        // isRequired only changes the wording.
        when (state) {
            is CoverLetterState.CoverLetterRequirementState -> {
                binding.coverLetterButton.visibility = View.VISIBLE
                binding.coverLetterNoneInfoText.visibility = View.GONE
                when (state) {
                    is CoverLetterState.CoverLetterRequirementState.Present ->
                        showCoverLetterPresent(isJobRequirement = state.isRequired)
                    is CoverLetterState.CoverLetterRequirementState.ReadyToAdd ->
                        showAddCoverLetter(isJobRequirement = state.isRequired)
                }
            }

            CoverLetterState.NotRequired -> {
                binding.coverLetterButton.visibility = View.GONE
                binding.coverLetterNoneInfoText.visibility = View.VISIBLE
            }
        }
    }

    /**
     * An uploaded CV shows its file name, and its click asks the view model for the options menu.
     * With no CV, the click asks to add one. Uploading and Processing share one non-interactive
     * processing look.
     */
    private fun renderCv(state: CvState) {
        when (state) {
            is CvState.Uploaded -> {
                binding.cvButton.applyState(
                    ManageButtonView.Present(
                        primaryText = getString(R.string.cv),
                        secondaryText = state.fileName,
                        icon = R.drawable.ic_cv,
                        optionText = getString(R.string.replaceCv),
                        clickListener = viewModel::onCvOptionsRequested
                    )
                )
            }

            CvState.Empty -> {
                binding.cvButton.applyState(
                    ManageButtonView.Add(
                        text = getString(R.string.addCV),
                        clickListener = viewModel::onAddCvRequested
                    )
                )
            }

            CvState.Uploading, CvState.Processing -> binding.cvButton.applyState(ManageButtonView.ProcessingState)
        }
    }

    /**
     * Downloading and Submitting both go through showLoading, so moving from one to the other
     * swaps the message rather than stacking dialogs. Empty is the only case that removes the
     * dialog.
     */
    private fun renderLoadingState(state: SubmissionState) {
        when (state) {
            is SubmissionState.Downloading -> {
                showLoading(getString(R.string.cvDownloading))
            }

            is SubmissionState.Empty -> {
                loadingDialog.dismissAndClear()
            }

            is SubmissionState.Submitting -> {
                showLoading(getString(R.string.submitApplicationLoadingText))
            }
        }
    }

    private fun renderCvVisibility(state: VisibilityState) {
        // NotAvailable hides the switch, its label and the info link together.
        val isAvailable = state !is VisibilityState.NotAvailable
        binding.manageCvVisibilitySwitch.isVisible = isAvailable
        binding.manageCvVisibilityTextView.isVisible = isAvailable
        binding.cvVisibilityInfo.isVisible = isAvailable
        // Only Visible counts as checked, so every other available state renders the switch as
        // off.
        val isChecked = state is VisibilityState.Visible
        // The switch is written only when it differs. Example: state Visible while the switch is
        // off. The listener is removed, isChecked becomes true, and the listener is restored, so
        // setProfileVisibility(true) is not echoed back to the view model.
        if (binding.manageCvVisibilitySwitch.isChecked != isChecked) {
            binding.manageCvVisibilitySwitch.setOnCheckedChangeListener(null)
            binding.manageCvVisibilitySwitch.isChecked = isChecked
            binding.manageCvVisibilitySwitch.setOnCheckedChangeListener(cvVisibilityListener)
        }
    }

    /**
     * The secondary text tells the user whether the job requires the letter or treats it as
     * optional; the click always opens the cover letter editor.
     */
    private fun showCoverLetterPresent(isJobRequirement: Boolean) {
        binding.coverLetterButton.applyState(
            ManageButtonView.Present(
                primaryText = getString(R.string.coverLetterPresentTitle),
                secondaryText = if (isJobRequirement) getString(R.string.coverLetterPresentAndRequired) else getString(R.string.coverLetterPresentAndOptional),
                icon = R.drawable.ic_cover_letter,
                optionText = getString(R.string.editCoverLetter),
                clickListener = { navigateToCoverLetter() }
            )
        )
    }

    private fun showAddCoverLetter(isJobRequirement: Boolean) {
        // Picks the required or optional wording for the add button.
        val buttonText = if (isJobRequirement) R.string.addCoverLetterRequired else R.string.addCoverLetterOptional
        binding.coverLetterButton.applyState(
            ManageButtonView.Add(
                text = getString(buttonText),
                clickListener = { navigateToCoverLetter() }
            )
        )
    }

    /**
     * Passes the whole navigation param so the cover letter screen knows it was opened from this
     * submission and can carry the same application context.
     */
    private fun navigateToCoverLetter() {
        val coverLetterFlow =
            SubmitApplicationFragmentDirections.actionSubmitApplicationFragmentToCoverLetterScreen(
                userCameToCoverLetterFrom = UserCameToCoverLetterFrom.SubmitApplication(navArgs.param)
            )
        findNavController().navigateSafeDirections(coverLetterFlow)
    }

    /**
     * Every snackbar here is anchored to setupJobAlertToastAnchor so it sits in the same place
     * above the sheet content.
     */
    private fun handleEffect(event: SubmitApplicationEvent) {
        when (event) {
            SubmitApplicationEvent.NetworkError -> {
                showNoInternet(
                    requireView(),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            SubmitApplicationEvent.OtherError -> {
                showSomethingWrong(
                    requireView(),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            SubmitApplicationEvent.OpenCVDocumentPicker -> {
                launchFilePicker()
            }

            SubmitApplicationEvent.ShowCVOptionsPopup -> {
                CvOptionsBottomSheet().show(childFragmentManager, null)
            }

            is SubmitApplicationEvent.CvReadyToPreview -> {
                requireActivity().openFileInViewer(event.path, event.fileName)
            }

            is SubmitApplicationEvent.CvFileTooBig -> {
                showFileTooBigDialog(event.megabytesLimit)
            }

            SubmitApplicationEvent.CvUploadingNetworkError -> {
                showNoInternetSnackbar(binding.setupJobAlertToastAnchor)
            }

            SubmitApplicationEvent.CvSuccessfulUploaded -> {
                showUploadSuccessSnackbar(binding.setupJobAlertToastAnchor)
            }

            SubmitApplicationEvent.CVSuccessfullyReplaced -> {
                showReplaceSuccessSnackbar(binding.setupJobAlertToastAnchor)
            }

            SubmitApplicationEvent.CvProcessingErrorMessage -> {
                showErrorWithMessages(
                    requireView(),
                    primaryText = getString(R.string.cvProcessingErrorMessageTitle),
                    secondaryText = getString(R.string.cvProcessingErrorMessageDescription),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            SubmitApplicationEvent.SubmitApplicationProcessingFailed -> {
                showSubmitFailedSnackbar(binding.setupJobAlertToastAnchor)
            }

            is SubmitApplicationEvent.GoToApplicationConfirmation -> {
                // Pops jobDetailsFragment and recommendedJobsFragment, inclusive, before
                // navigating, so the user cannot return to the job they just applied for. A new
                // recommendedJobsFragment is then opened with the result. The bundle keys must
                // match the destination's argument names.
                findNavController().popBackStack(R.id.jobDetailsFragment, true)
                findNavController().popBackStack(R.id.recommendedJobsFragment, true)
                findNavController().navigateSafe(
                    R.id.recommendedJobsFragment,
                    bundleOf(
                        "jobId" to event.jobId,
                        "userCameFrom" to event.userCameFrom,
                        "externalJobLink" to event.externalJobLink
                    )
                )
            }

            SubmitApplicationEvent.GoBack -> {
                // GoBack simply closes this sheet through the base class's navigateUp.
                navigateUp()
            }

            SubmitApplicationEvent.AlreadyAppliedError -> {
                showError(
                    requireView(),
                    getString(R.string.alreadyAppliedToast),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            SubmitApplicationEvent.CoverLetterSaved -> {
                showSuccess(
                    requireView(),
                    getString(R.string.coverLetterSaved),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            SubmitApplicationEvent.CoverLetterAdded -> {
                showSuccess(
                    requireView(),
                    getString(R.string.coverLetterAdded),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            is SubmitApplicationEvent.WrongCvFileType -> {
                showFileNotSupportedDialog(event.supportedTypes)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super is called first; the pick result is then handled only if handleActivityResult
        // recognises the request.
        super.onActivityResult(requestCode, resultCode, data)
        handleCvPickResult(requestCode, resultCode, data)
    }

    override fun onReplaceCvConfirmed() {
        viewModel.onReplaceCvConfirmed()
    }

    /**
     * Dismisses any previous dialog before showing the next one, so at most one loading dialog is
     * ever on screen and its handle is always the latest.
     */
    private fun showLoading(message: String) {
        loadingDialog.dismissAndClear()
        loadingDialog = showLoadingDialog(message)
    }

    private fun handleCvPickResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successfully opened file is passed to the view model by name and content for upload. A
        // failure shows a generic error. Cancelled and NotHandled deliberately do nothing, so
        // backing out of the picker or an unrelated result stays silent.
        val result = handleActivityResult(requestCode, resultCode, data)
        when (result) {
            is FilePickResult.FileWasOpened -> {
                viewModel.uploadCvFile(
                    fileName = result.fileName,
                    content = result.content
                )
            }

            FilePickResult.Failed -> {
                showSomethingWrong(
                    requireView(),
                    anchor = binding.setupJobAlertToastAnchor
                )
            }

            FilePickResult.Cancelled -> {}
            FilePickResult.NotHandled -> {}
        }
    }
}
