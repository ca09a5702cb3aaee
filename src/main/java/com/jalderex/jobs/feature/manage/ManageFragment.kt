/*
 * Renders the Manage dashboard (saved jobs, applications, job alerts, CV and profile) from
 * ManageViewModel state, and sends user taps back to that view model or to the activity-scoped
 * AuthViewModel. onViewCreated wires click listeners and then starts the observers.
 * dataStateLiveData switches between skeletons and content and renders each section.
 * uiEventsLiveData drives one-off dialogs, snackbars and navigation, and the auth state flow locks
 * or unlocks the applications card. Picked CV files return through onActivityResult into uploadCv.
 * The mutable state is the loading dialog handle and the visibility switch listener, which is
 * detached whenever the switch is set from code.
 */
package com.jalderex.jobs.feature.manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.components.ui.ManageButtonView
import com.jalderex.jobs.components.ui.snackbar.showInternetRestored
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.ManageFragmentBinding
import com.jalderex.jobs.feature.appliedjobs.container.AppliedJobsContainerResult
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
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
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.manage.ManageViewModel.ManageState
import com.jalderex.jobs.feature.manage.ManageViewModel.NetworkState
import com.jalderex.jobs.feature.manage.ManageViewModel.ProfileVisibilityState
import com.jalderex.jobs.feature.manage.ManageViewModel.UiEvent
import com.jalderex.jobs.feature.manage.ui.CvOptionsBottomSheet
import com.jalderex.jobs.feature.manage.ui.ManageRefreshListener
import com.jalderex.jobs.feature.manage.ui.ManageScreenActions
import com.jalderex.jobs.feature.manage.ui.ReplaceCvDialog
import com.jalderex.jobs.feature.saved.JobUnsavedActionResult
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.observeConsumable
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ManageScreenActions and ManageRefreshListener through onViewCvSelected,
 * onReplaceCvSelected and onReplaceCvConfirmed, so CV option sheets and dialogs shown in
 * childFragmentManager can call back into this fragment.
 */
class ManageFragment : BaseFragment(), ManageScreenActions, ManageRefreshListener {

    override val layoutResId: Int = R.layout.fragment_manage
    /**
     * The binding comes from the fragment's view, so it is only usable while that view exists,
     * between onViewCreated and onDestroyView.
     */
    private val binding by viewBinding(ManageFragmentBinding::bind)

    /**
     * viewModel is scoped to this fragment, while authViewModel is shared with the activity, so
     * sign-in requests made here reach the activity-level auth flow.
     */
    private val viewModel by viewModel<ManageViewModel>()
    private val authViewModel by activityViewModel<AuthViewModel>()
    /**
     * Injected through Koin; it receives every ManageState after it is rendered, Loading included.
     */
    private val dataStateListener by inject<ManageSelectionListener>()
    /**
     * Handle to the CV download loader, or null when none is shown; it is replaced only after the
     * previous one is dismissed.
     */
    private var loadingDialog: LifecycleDisposable? = null

    /**
     * Kept as a field so setCvVisibilityState can detach it and reattach the same instance around
     * updates made from code; only real user toggles then reach onProfileVisibilityToggled.
     */
    private val cvVisibilityListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.onProfileVisibilityToggled(isChecked)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handleCvUploadResult(requestCode, resultCode, data)
    }

    private fun handleCvUploadResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // An opened file is uploaded with its name and content, and Failed shows the generic error
        // snackbar; any other outcome is ignored without feedback.
        when (val result = handleActivityResult(requestCode, resultCode, data)) {
            is FilePickResult.FileWasOpened -> viewModel.uploadCv(result.fileName, result.content)
            FilePickResult.Failed -> showSomethingWrong(requireView(), binding.manageFragmentBottom)
            else -> Unit
        }
    }

    /**
     * Dismisses any open CV loader and detaches the switch listener as the view goes away; a
     * recreated view gets the listener back only when setCvVisibilityState runs with an available
     * state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissCvLoader()
        binding.manageCvVisibilitySwitch.setOnCheckedChangeListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The sign-in card's button starts sign-in with the Dashboard origin, the same call
            // used by the locked CV and profile buttons and by UiEvent.GoToSignIn.
            manageSignIn.signInViewSignInButton.setOnClickListener {
                authViewModel.onSignInClicked(
                    UserCameToAuthFrom.Authentication.Dashboard,
                    AuthenticationSignInType.SIGN_IN
                )
            }
            savedJobsButton.setOnClickListener { viewModel.onSavedJobsClicked() }
            // Returns true only for the settings item, marking it handled; any other menu item
            // returns false and is left unhandled here.
            manageToolbar.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.dashboard_settings -> {
                        findNavController().navigateSafeDirections(ManageFragmentDirections.toSettings())
                        true
                    }
                    else -> false
                }
            }
            // Navigation to job alerts happens only when observeCvEvents receives OpenJobAlerts or
            // OpenEmptyJobAlerts.
            jobAlertsButton.setOnClickListener { viewModel.onJobAlertsClicked() }
        }
        // Every observer below is bound to viewLifecycleOwner or its scope, so they stop when the
        // view is destroyed and restart with a new view.
        observeAuthState()
        observeDashboardState()
        observeCvEvents()
        observeSavedJobsResult()
        observeAppliedJobsResult()
    }

    private fun observeSavedJobsResult() {
        viewLifecycle.launch {
            // Listens for navigation results delivered to this fragment and to the saved jobs
            // full-screen destination; only a successful unsave reloads the dashboard, so the
            // saved count is refreshed after a job is removed there.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.manageFragment, R.id.savedJobsFullScreenFragment),
                handler = { result ->
                    if (result is JobUnsavedActionResult && result.isSuccessfullyUnsaved) {
                        viewModel.retryDashboardLoad()
                    }
                }
            )
        }
    }

    private fun observeAppliedJobsResult() {
        viewLifecycle.launch {
            // Any AppliedJobsContainerResult triggers refreshDashboard regardless of its content,
            // unlike the saved-jobs path, which calls retryDashboardLoad.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.appliedJobsContainerFragment),
                handler = { result -> if (result is AppliedJobsContainerResult) viewModel.refreshDashboard() }
            )
        }
    }

    private fun observeDashboardState() {
        // Example: DataReady with savedJobsCount 3, appliedJobsCount 12 and newAppliedJobsCount
        // 150 sets the texts "3" and "12", and the badge shows tooManyNewJobsStrings.
        viewModel.dataStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ManageState.Loading -> showSkeletons()
                is ManageState.DataReady -> {
                    showContent()
                    binding.savedJobsCountText.text = it.savedJobsCount.toString()
                    binding.numberOfApplicationsCountText.text = it.appliedJobsCount.toString()
                    setNewJobsBadge(binding.numberOfNewApplicationsCountText, it.newAppliedJobsCount)
                    binding.jobAlertsCount.text = it.jobAlertsCount.toString()
                    renderCvButton(it.cvState)
                    showProfileState(it.myProfileState)
                    setCvVisibilityState(it.profileVisibilityState)
                }
            }
            // Runs after either branch, so the selection listener sees Loading as well as
            // DataReady, after the UI has been updated.
            dataStateListener.onSelection(it)
        }

        // Each emission shows a snackbar, so both the offline and the restored state are announced
        // every time they arrive.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is NetworkState.Online -> showInternetRestored(requireView(), binding.manageFragmentBottom)
                is NetworkState.Offline -> showNoInternet(requireView(), binding.manageFragmentBottom)
            }
        }
    }

    private fun observeCvEvents() {
        // Handles every UiEvent, not only CV ones: it also covers navigation and sign-in. The
        // network errors from visibility updates and CV preview use the generic error snackbar,
        // while the upload network error uses showNoInternetSnackbar.
        viewModel.uiEventsLiveData.observeConsumable(viewLifecycleOwner) {
            when (it) {
                is UiEvent.CvFileTooBig -> showFileTooBigDialog(it.megabytesLimit)
                UiEvent.SomethingWentWrongDuringCvUpload -> showSomethingWrong(requireView(), binding.manageFragmentBottom)
                UiEvent.CvUploadingNetworkError -> showNoInternetSnackbar(binding.manageFragmentBottom)
                UiEvent.CvSuccessfulUploaded -> showUploadSuccessSnackbar(binding.manageFragmentBottom)
                UiEvent.CvSuccessfulReplaced -> showReplaceSuccessSnackbar(binding.manageFragmentBottom)
                UiEvent.CvProcessingError -> showSubmitFailedSnackbar(binding.manageFragmentBottom)
                UiEvent.SomethingWentWrongDuringUpdatingCvVisibility -> showSomethingWrong(requireView(), binding.manageFragmentBottom)
                UiEvent.UpdatingCvVisibilityNetworkError -> showSomethingWrong(requireView(), binding.manageFragmentBottom)
                UiEvent.DeviceOfflineError -> showNoInternet(requireView(), binding.manageFragmentBottom)
                UiEvent.OpenCVDocumentPicker -> launchFilePicker()
                // A new CvOptionsBottomSheet is created for each event, with no tag, in this
                // fragment's child manager.
                UiEvent.ShowCVOptionsPopup -> CvOptionsBottomSheet().show(childFragmentManager, null)
                UiEvent.CvPreviewGenericError -> showSomethingWrong(requireView(), binding.manageFragmentBottom)
                UiEvent.CvPreviewNetworkError -> showSomethingWrong(requireView(), binding.manageFragmentBottom)
                is UiEvent.CvReadyToPreview -> openCvFile(it)
                is UiEvent.WrongCvType -> showFileNotSupportedDialog(it.supportedTypes)
                UiEvent.OpenJobAlerts -> findNavController().navigateSafeDirections(ManageFragmentDirections.toJobAlertsList())
                UiEvent.OpenEmptyJobAlerts -> findNavController().navigateSafeDirections(ManageFragmentDirections.toEmptyJobAlerts())
                UiEvent.GoToProfile -> findNavController().navigateSafeDirections(ManageFragmentDirections.toProfileGroup())
                UiEvent.GoToSavedJobs -> findNavController().navigateSafeDirections(ManageFragmentDirections.toSavedJobsFullScreen())
                UiEvent.GoToAppliedJobs -> findNavController().navigateSafeDirections(ManageFragmentDirections.toAppliedJobsContainer())
                UiEvent.GoToSignIn -> authViewModel.onSignInClicked(
                    UserCameToAuthFrom.Authentication.Dashboard,
                    AuthenticationSignInType.SIGN_IN
                )
            }
        }
    }

    /**
     * Skeleton placeholders are found with findViewById on the root view rather than through
     * binding. Passing the Hidden profile state here also hides the profile button and blanks the
     * toolbar title.
     */
    private fun showSkeletons() {
        requireView().findViewById<View>(R.id.savedJobsSkeletonLayout).visibility = VISIBLE
        requireView().findViewById<View>(R.id.appliedJobsSkeletonLayout).visibility = VISIBLE
        requireView().findViewById<View>(R.id.jobAlertsSkeletonLayout).visibility = VISIBLE
        requireView().findViewById<View>(R.id.uploadCVSkeletonLayout).visibility = VISIBLE
        requireView().findViewById<View>(R.id.profileGroupSkeletonLayout).visibility = VISIBLE
        binding.savedJobsCardView.visibility = GONE
        binding.applicationsCardView.visibility = GONE
        binding.jobAlertsCardView.visibility = GONE
        hideCvSection()
        showProfileState(ManageViewModel.ProfileState.Hidden)
    }

    /**
     * Reverses only the skeletons and the three count cards; the CV and profile views are left to
     * the section renderers called next in the DataReady branch.
     */
    private fun showContent() {
        requireView().findViewById<View>(R.id.savedJobsSkeletonLayout).visibility = GONE
        requireView().findViewById<View>(R.id.appliedJobsSkeletonLayout).visibility = GONE
        requireView().findViewById<View>(R.id.jobAlertsSkeletonLayout).visibility = GONE
        requireView().findViewById<View>(R.id.uploadCVSkeletonLayout).visibility = GONE
        requireView().findViewById<View>(R.id.profileGroupSkeletonLayout).visibility = GONE
        binding.savedJobsCardView.visibility = VISIBLE
        binding.applicationsCardView.visibility = VISIBLE
        binding.jobAlertsCardView.visibility = VISIBLE
    }

    private fun setNewJobsBadge(
        badgeView: TextView,
        newJobsCount: Int
    ) {
        // Example: 0 or a negative count hides the badge and clears its text, 42 shows "42", and
        // 100 or more shows the tooManyNewJobsStrings resource instead of the number.
        when {
            newJobsCount <= 0 -> {
                badgeView.visibility = GONE
                badgeView.text = null
            }

            newJobsCount in 1..99 -> {
                badgeView.visibility = VISIBLE
                badgeView.text = newJobsCount.toString()
            }

            newJobsCount > 99 -> {
                badgeView.visibility = VISIBLE
                badgeView.text = getString(R.string.tooManyNewJobsStrings)
            }
        }
    }

    /**
     * Hides the CV button, the visibility note and the switch together while skeletons are shown.
     */
    private fun hideCvSection() {
        binding.cvFileButton.visibility = GONE
        binding.manageCvVisibilityNoteText.visibility = GONE
        binding.manageCvVisibilitySwitch.visibility = GONE
    }

    private fun setCvVisibilityState(state: ProfileVisibilityState) {
        // NotAvailable hides both the switch and its title. Example: Invisible shows the switch,
        // the title and the note, and leaves the switch unchecked.
        val isAvailable = state !is ProfileVisibilityState.NotAvailable
        binding.manageCvVisibilitySwitch.visibility = if (isAvailable) VISIBLE else GONE
        binding.manageCvVisibilityTitleText.visibility = if (isAvailable) VISIBLE else GONE
        binding.manageCvVisibilityNoteText.visibility = if (state is ProfileVisibilityState.Invisible) VISIBLE else GONE

        if (isAvailable) {
            val visible = state is ProfileVisibilityState.Visible
            // Detach the listener so updating the switch here is not reported as a user toggle
            binding.manageCvVisibilitySwitch.setOnCheckedChangeListener(null)
            // Writes the switch only when its value differs, so an unchanged state does not redraw
            // the switch.
            if (binding.manageCvVisibilitySwitch.isChecked != visible) {
                binding.manageCvVisibilitySwitch.isChecked = visible
            }
            // Reattached after the update so later user toggles are reported again.
            binding.manageCvVisibilitySwitch.setOnCheckedChangeListener(cvVisibilityListener)
        }
    }

    private fun renderCvButton(
        cvState: ManageViewModel.CvState
    ) {
        // The CV button is made visible for every state, undoing hideCvSection after loading. The
        // loader is dismissed in every branch except Processing, so a download loader stays up
        // while processing.
        binding.cvFileButton.visibility = VISIBLE
        when (cvState) {
            is ManageViewModel.CvState.Present -> {
                dismissCvLoader()
                binding.cvFileButton.applyState(
                    ManageButtonView.Present(
                        primaryText = getString(R.string.cv),
                        secondaryText = cvState.name,
                        icon = R.drawable.ic_cv,
                        clickListener = { viewModel.onCvOptionsClicked() }
                    )
                )
                // Shown after dismissCvLoader above, so a repeated DataReady that is still
                // downloading replaces the dialog rather than stacking a second one.
                if (cvState.isDownloading) {
                    showCvDownloadLoader(getString(R.string.cvDownloading))
                }
            }

            is ManageViewModel.CvState.Locked -> {
                dismissCvLoader()
                binding.cvFileButton.applyState(
                    ManageButtonView.Locked(
                        text = getString(R.string.signInToAddCV),
                        clickListener = {
                            authViewModel.onSignInClicked(
                                UserCameToAuthFrom.Authentication.Dashboard,
                                AuthenticationSignInType.SIGN_IN
                            )
                        }
                    )
                )
                // In the DataReady branch setCvVisibilityState runs after this and sets the note
                // again from the visibility state.
                binding.manageCvVisibilityNoteText.visibility = GONE
            }

            is ManageViewModel.CvState.ReadyToBeUploaded -> {
                dismissCvLoader()
                binding.cvFileButton.applyState(
                    ManageButtonView.Add(
                        text = getString(R.string.addCV),
                        clickListener = ::onAddCvClicked
                    )
                )
                binding.manageCvVisibilityNoteText.visibility = GONE
            }

            // Leaves the loader as it is and switches the button to its processing look.
            ManageViewModel.CvState.Processing -> {
                binding.cvFileButton.applyState(
                    ManageButtonView.ProcessingState
                )
            }
        }
    }

    private fun showCvDownloadLoader(message: String) {
        // Dismisses the existing loader first, so the field only ever holds one live dialog
        // handle.
        dismissCvLoader()
        loadingDialog = LoadingDialogFactory.create(this, message)
    }

    private fun dismissCvLoader() {
        // Called on the nullable field without a safe call, so it also runs when no loader exists.
        loadingDialog.dismissAndClear()
    }

    private fun showProfileState(
        profileState: ManageViewModel.ProfileState
    ) {
        // Every case is followed by a toolbar title update from the same state, so the title and
        // the profile button stay in step.
        when (profileState) {
            is ManageViewModel.ProfileState.SignedIn -> showProfileButton(profileState.name)
            ManageViewModel.ProfileState.FillIn -> showFillProfileButton()
            ManageViewModel.ProfileState.SignedOut -> showSignInToFillProfileButton()
            ManageViewModel.ProfileState.Hidden -> binding.manageProfileGroupButton.visibility = GONE
        }
        updateToolbarTitle(profileState)
    }

    private fun showProfileButton(profileName: String) {
        binding.manageProfileGroupButton.visibility = VISIBLE
        // A signed-in user gets the profile name and an edit option, and the tap goes to
        // onProfileClicked.
        binding.manageProfileGroupButton.applyState(
            ManageButtonView.Present(
                primaryText = getString(R.string.profile),
                secondaryText = profileName,
                icon = R.drawable.ic_profile,
                optionText = getString(R.string.editProfile),
                clickListener = viewModel::onProfileClicked
            )
        )
    }

    private fun showFillProfileButton() {
        binding.manageProfileGroupButton.visibility = VISIBLE
        // FillIn shows an add-style button that also routes to onProfileClicked.
        binding.manageProfileGroupButton.applyState(
            ManageButtonView.Add(
                text = getString(R.string.fillInYourProfile),
                clickListener = viewModel::onProfileClicked
            )
        )
    }

    private fun showSignInToFillProfileButton() {
        binding.manageProfileGroupButton.visibility = VISIBLE
        // A signed-out user gets a locked button whose tap starts sign-in with the Dashboard
        // origin.
        binding.manageProfileGroupButton.applyState(
            ManageButtonView.Locked(
                text = getString(R.string.signInToFillInYourProfile),
                clickListener = {
                    authViewModel.onSignInClicked(
                        UserCameToAuthFrom.Authentication.Dashboard,
                        AuthenticationSignInType.SIGN_IN
                    )
                }
            )
        )
    }

    private fun observeAuthState() {
        // Reduces the auth state to the sign-in flag, so repeated states with the same flag are
        // dropped. Collection runs only while the view is at least STARTED and ends with the
        // view's lifecycle scope.
        authViewModel.stateFlow
            .map { it.isSignedIn }
            .distinctUntilChanged()
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { isSignedIn ->
                if (isSignedIn) {
                    unlockApplicationsSection()
                } else {
                    lockApplicationsSection()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun unlockApplicationsSection() {
        // Signed in: hides the sign-in card, shows the applications count at full icon opacity on
        // the brand background.
        binding.manageSignIn.root.isGone = true
        binding.applicationsIcon.alpha = 1.0f
        binding.numberOfApplicationsLockImage.visibility = GONE
        binding.numberOfApplicationsCountText.visibility = VISIBLE
        binding.applicationsCardView.setCardBackgroundColor(
            resources.getColor(R.color.brand_03_50_brand_01_80, null)
        )
        // Lock and unlock attach the same handler, so a tap on applications always reaches
        // onApplicationsClicked whatever the sign-in state.
        binding.applicationsButton.setOnClickListener {
            viewModel.onApplicationsClicked()
        }
    }

    private fun lockApplicationsSection() {
        // Signed out: shows the sign-in card, dims the icon to half opacity, swaps the count for a
        // lock image and uses the lock background.
        binding.manageSignIn.root.isVisible = true
        binding.applicationsIcon.alpha = 0.5f
        binding.numberOfApplicationsLockImage.visibility = VISIBLE
        binding.numberOfApplicationsCountText.visibility = GONE
        binding.applicationsCardView.setCardBackgroundColor(
            resources.getColor(R.color.lockBackground, null)
        )
        binding.applicationsButton.setOnClickListener {
            viewModel.onApplicationsClicked()
        }
    }

    override fun onViewCvSelected() {
        // Requests a preview; the file is opened only when a CvReadyToPreview event arrives in
        // observeCvEvents.
        viewModel.onCvPreviewClicked()
    }

    private fun onAddCvClicked() {
        viewModel.onAddCvClicked()
    }

    override fun onReplaceCvSelected() {
        // Asks for confirmation before replacing; the confirmed case comes back through
        // onReplaceCvConfirmed.
        ReplaceCvDialog().show(childFragmentManager, null)
    }

    /**
     * A confirmed replace from ReplaceCvDialog starts the replace-CV flow rather than
     * reloading the dashboard.
     */
    override fun onReplaceCvConfirmed() {
        viewModel.onReplaceCvClicked()
    }

    private fun openCvFile(event: UiEvent.CvReadyToPreview) {
        // Uses the binding root's context to open the file at the event's path, passing its file
        // name along.
        val context = binding.root.context
        context.openFileInViewer(event.path, event.fileName)
    }

    private fun updateToolbarTitle(state: ManageViewModel.ProfileState) {
        // SignedIn formats guestDashboard with the profile name, Hidden gives an empty title while
        // skeletons show, and FillIn and SignedOut both fall to yourDashboard.
        binding.manageCollapsingToolbar.title = when (state) {
            is ManageViewModel.ProfileState.SignedIn -> getString(R.string.guestDashboard, state.name)
            is ManageViewModel.ProfileState.Hidden -> ""
            else -> getString(R.string.yourDashboard)
        }
    }
}
