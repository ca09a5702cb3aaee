/*
 * Drives an account-management screen that shows either a sign-in prompt or a signed-in header,
 * along with tiles for saved jobs, applications and job alerts, a CV button with a
 * recruiter-searchable switch, and a profile button. Data flows in one direction: the ViewModel's
 * LiveData streams (sign-in status, applications state, notices, loading flags, auth results and
 * CV events) update the views, and taps and navigation results call back into the ViewModel and
 * record analytics events. Two loading overlays are tracked through links, and each old link is
 * cleared before a new one is stored. The CV picker's outcome comes back through onActivityResult
 * and becomes either an upload request or a message. Every handler reaches views through
 * requireView(), so each one expects the fragment's view to exist when it runs.
 */
package com.jalderex.jobs.screens.manage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.common.trackSignIn
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.ManageButtonDetailedItem
import com.jalderex.jobs.components.ui.ManageButtonItem
import com.jalderex.jobs.components.ui.ManageButtonPlainItem
import com.jalderex.jobs.components.ui.ManageButtonView
import com.jalderex.jobs.components.ui.showLoading
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showInfo
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.components.ui.snackbar.showWarning
import com.jalderex.jobs.core.auth.AuthenticationSignInType
import com.jalderex.jobs.core.auth.Authenticator.AuthResult
import com.jalderex.jobs.core.auth.SignInStatus
import com.jalderex.jobs.core.auth.dismissSignInSnackbar
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.observeEvent
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.clearLink
import com.jalderex.jobs.core.navigation.navigateSafe
import com.jalderex.jobs.core.navigation.navigateWithAction
import com.jalderex.jobs.core.navigation.navigateWithDirections
import com.jalderex.jobs.core.navigation.result.awaitNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.manage.cv.upload.CvUploadResult
import com.jalderex.jobs.screens.manage.cv.upload.CvViewResult
import com.jalderex.jobs.screens.manage.cv.upload.launchCvPicker
import com.jalderex.jobs.screens.manage.cv.upload.parseCvPickerResult
import com.jalderex.jobs.screens.manage.cv.upload.resolveView
import com.jalderex.jobs.screens.manage.cv.upload.showFileSizeError
import com.jalderex.jobs.screens.manage.cv.upload.showUnsupportedType
import com.jalderex.jobs.screens.manage.cv.upload.showUploadFailedSnackbar
import com.jalderex.jobs.screens.manage.cv.upload.showUploadSuccessSnackbar
import com.jalderex.jobs.screens.manage.cv.upload.showUploadSuccessToast
import com.jalderex.jobs.screens.manage.profile.ProfileSuccessfullyUpdatedResult
import com.jalderex.jobs.screens.manage.ui.CvDrawListener
import com.jalderex.jobs.screens.manage.ui.CvOptionsDialog
import com.jalderex.jobs.screens.manage.ui.CvReplaceDialog
import com.jalderex.jobs.screens.manage.ui.ScreenNamed
import com.jalderex.jobs.screens.postregistration.PostRegistrationArgs
import com.jalderex.jobs.screens.saved.JobUnsavedActionResult
import com.jalderex.jobs.screens.manage.applied.container.AppliedJobsContainerResult
import com.jalderex.jobs.screens.manage.ManageViewModel.CvButtonState
import com.jalderex.jobs.screens.manage.ManageViewModel.CvEvent
import com.jalderex.jobs.screens.manage.ManageViewModel.ProfileGroupState
import com.jalderex.jobs.screens.manage.ManageViewModel.ApplicationsState
import com.jalderex.jobs.screens.manage.ManageViewModel.NoticeEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Besides being the screen itself, the fragment is the CvDrawListener for the CV drawer callbacks
 * and reports a fixed screen name through ScreenNamed.
 */
class ManageFragment : BaseFragment(), CvDrawListener, ScreenNamed {

    override val screenName: String
        get() = "ManageView"

    /**
     * The layout is inflated by BaseFragment, and every view id looked up below must exist in this
     * layout.
     */
    override val layoutId = R.layout.fragment_manage

    private val viewModel: ManageViewModel by viewModel()

    /**
     * The injected presenter receives every applications state after the fragment has rendered
     * that state itself.
     */
    private val presenter: ManagePresenter by inject()

    /**
     * Holds the handle returned by showLoading for the sign-in overlay. It is null until the first
     * overlay is shown, and it is cleared by releaseSignInLoading and before each replacement.
     */
    private var signInLoadingLink: LinkToObjectWithLifecycle? = null

    /**
     * Holds the handle for the CV overlay, which is opened for the Add state and while a CV
     * downloads. The other CV states and onDestroyView clear it.
     */
    private var cvLoadingLink: LinkToObjectWithLifecycle? = null

    /**
     * A single listener instance is kept so that showCvVisibility can detach it and then re-attach
     * the same object around changes made by code.
     */
    private val cvVisibilityListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onCvVisibilityChanged(isChecked)
    }

    /**
     * Click handlers are wired first, and then every observer and navigation-result listener is
     * registered against viewLifecycleOwner, so they all stop when the view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<AppCompatButton>(R.id.signInButton)
            .setOnClickListener {
                // The sign-in request goes to the ViewModel; its outcome arrives later through
                // authResults and signInLoading, not from this call.
                viewModel.signIn(AuthenticationSignInType.SIGN_IN)
                trackSignInOrRegister()
            }

        // The info snackbar appears only when the event content is exactly true; false or null
        // does nothing.
        viewModel.profileSavedEvent.observe(viewLifecycleOwner) { event ->
            if (event.content == true) {
                showInfo(
                    requireView(),
                    requireView().findViewById(R.id.manageFragmentBottom),
                )
            }
        }

        view.findViewById<ConstraintLayout>(R.id.savedJobsLayout)
            .setOnClickListener {
                // navigateSafe is used for plain destination and action ids, and the saved-jobs
                // tap is recorded after navigating.
                findNavController().navigateSafe(R.id.savedJobsFullScreenFragment)
                trackSavedJobsTapped()
            }

        view.findViewById<FrameLayout>(R.id.settingsLayout)
            .setOnClickListener {
                findNavController().navigateSafe(R.id.action_manageFragment_to_settingsFragment)
                trackSettingsTapped()
            }

        view.findViewById<ConstraintLayout>(R.id.jobAlertsLayout)
            .setOnClickListener {
                // Here the tap is recorded first, and navigation happens later when the ViewModel
                // answers with a JobAlertsList or EmptyJobAlerts CV event.
                trackJobAlertsTapped()
                viewModel.openJobAlerts()
            }

        // These observers only register and have no ordering dependency on each other, but they
        // need the view lifecycle owner, which is why they run here and not in onCreate.
        observeSignInState()
        observeViewModelState()
        observeCvEvents()
        launchProfileResultListener()
        launchSavedJobsResultListener()
        launchApplicationsResultListener()
    }

    /**
     * Registers a callback for ProfileSuccessfullyUpdatedResult on the manageFragment and
     * aboutYouFragment destinations. Only a result flagged as successfully updated shows the
     * snackbar and notifies the ViewModel.
     */
    private fun ManageFragment.launchProfileResultListener() {
        viewLifecycleScope.g {
            findNavController().awaitNavigationResult<ProfileSuccessfullyUpdatedResult>(
                viewLifecycleOwner,
                intArrayOf(
                    R.id.manageFragment,
                    R.id.aboutYouFragment,
                ),
            ) { result ->
                if (result.isSuccessfullyUpdated) {
                    showProfileSavedSnackbar()
                    viewModel.onProfileUpdated()
                }
            }
        }
    }

    /**
     * The snackbar is anchored to manageFragmentBottom, like the other messages on this screen, so
     * it sits above that view.
     */
    private fun showProfileSavedSnackbar() {
        showSuccess(
            requireView(),
            getString(R.string.profileSaved),
            requireView().findViewById(R.id.manageFragmentBottom),
        )
    }

    /**
     * Registers a callback for JobUnsavedActionResult coming back from the full-screen saved-jobs
     * destination. Only a successful unsave is passed on, so the ViewModel can update its
     * saved-jobs state.
     */
    private fun ManageFragment.launchSavedJobsResultListener() {
        viewLifecycleScope.g {
            findNavController().awaitNavigationResult<JobUnsavedActionResult>(
                viewLifecycleOwner,
                intArrayOf(
                    R.id.manageFragment,
                    R.id.savedJobsFullScreenFragment,
                ),
            ) { result ->
                if (result.isSuccessfullyUnsaved) {
                    viewModel.onSavedJobUnsaved()
                }
            }
        }
    }

    /**
     * Any AppliedJobsContainerResult from the applied-jobs container triggers
     * onAppliedJobsChanged, because the callback ignores the result's contents.
     */
    private fun ManageFragment.launchApplicationsResultListener() {
        viewLifecycleScope.g {
            findNavController().awaitNavigationResult<AppliedJobsContainerResult>(
                viewLifecycleOwner,
                intArrayOf(R.id.appliedJobsContainerFragment),
            ) {
                viewModel.onAppliedJobsChanged()
            }
        }
    }

    /**
     * Preview is a drawer callback. The ViewModel decides the result, which comes back as a
     * ViewCv, ViewFailed or ViewError CV event.
     */
    override fun onPreviewTapped() {
        trackCvManageDrawerCvPreviewTapped()
        viewModel.previewCv()
    }

    override fun onReplaceCvTapped() {
        trackCvManageDrawerCvReplaceTapped()
        // The replace dialog is added to childFragmentManager without a tag.
        CvReplaceDialog().show(childFragmentManager, null)
    }

    /**
     * Unlike onAddCvClicked, this drawer-driven path asks for a CV without recording
     * add_cv_tapped.
     */
    override fun onAddCvRequested() {
        viewModel.requestAddCv()
    }

    /**
     * Cancel and back in the CV drawer only record analytics; no state changes.
     */
    override fun onCancelTapped() {
        trackCvManageDrawerCancelTapped()
    }

    override fun onBackPressed() {
        trackCvManagerDrawerBackPressed()
    }

    /**
     * Switches the header, sign-in panel and applications tile between the two statuses. Each
     * branch rewrites the applications tile's click listener, so the tile always follows the
     * latest status.
     */
    private fun observeSignInState() {
        viewModel.signInStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                SignInStatus.SIGNED_IN -> {
                    showSignedInState()
                }
                SignInStatus.SIGNED_OUT -> {
                    showSignedOutLayout()
                }
            }
        }

        // Auth results are one-shot events, so each result is handled only once even when the view
        // is recreated.
        viewModel.authResults.observeEvent(viewLifecycleOwner) {
            when (it) {
                is AuthResult.Success -> {
                    // On success the lingering sign-in snackbar is dismissed, and the sign-in is
                    // recorded with the type carried by the result.
                    dismissSignInSnackbar(
                        requireView().findViewById(R.id.manageFragmentBottom),
                    )
                    trackSignIn(signInType = it.signInType)
                }
                is AuthResult.NeedsRegistration ->
                    findNavController().navigateWithAction(
                        R.id.action_manageFragment_to_postRegistrationForm,
                        PostRegistrationArgs(it.details).toBundle(),
                    )
                // Connection failures get an info snackbar, generic failures get an error
                // snackbar, and a user cancel is only recorded, with no message.
                AuthResult.Failure.NoConnection -> showInfo(
                    requireView(),
                    requireView().findViewById(R.id.manageFragmentBottom),
                )

                AuthResult.Failure.Generic -> showError(
                    requireView(),
                    requireView().findViewById(R.id.manageFragmentBottom),
                )

                AuthResult.Failure.Cancelled ->
                    trackAuthCancelledByUser()
            }
        }
    }

    private fun trackAuthCancelledByUser() {
        track(
            eventName = "auth_cancelled_by_user",
            AnalyticsEventType.KEY,
        )
    }

    /**
     * The previous overlay link is cleared before the new one is stored, so repeated true
     * emissions never drop a handle that was never cleared.
     */
    private fun showSignInLoading(message: String) {
        signInLoadingLink.clearLink()
        signInLoadingLink = showLoading(message)
    }

    /**
     * Consumed as one-shot events, so a CV message or navigation is not replayed after a
     * configuration change.
     */
    private fun observeCvEvents() {
        viewModel.cvEvents.observeEvent(viewLifecycleOwner) { event ->
            handleCvEvent(event)
        }
    }

    /**
     * Dispatches every CvEvent to a message, dialog, picker or navigation. The job-alerts
     * navigation events arrive on this same stream.
     */
    private fun handleCvEvent(event: CvEvent) {
        when (event) {
            is CvEvent.FileSizeTooBig ->
                handleCvFileSizeTooBig(event.size)

            CvEvent.UnknownError -> showError(
                requireView(),
                requireView().findViewById(R.id.manageFragmentBottom),
            )

            CvEvent.PermissionDenied ->
                showError(
                    requireView(),
                    requireView().findViewById(R.id.manageFragmentBottom),
                )

            CvEvent.NoInternet -> showInfo(
                requireView(),
                requireView().findViewById(R.id.manageFragmentBottom),
            )

            // The picker's result returns through onActivityResult and processCvUploadResult, not
            // here.
            CvEvent.PickFile -> launchCvPicker()

            // The options dialog is added to childFragmentManager without a tag.
            CvEvent.ShowOptions -> CvOptionsDialog().show(childFragmentManager, null)

            CvEvent.ViewFailed ->
                handleCvViewFailed()

            CvEvent.ViewError ->
                handleCvViewError()

            is CvEvent.ViewCv ->
                handleCvViewEvent(event)

            is CvEvent.UnsupportedType ->
                handleCvUnsupportedType(event.mimeType)

            CvEvent.UploadFailed ->
                handleCvUploadFailed()

            CvEvent.UploadFailedRetry ->
                handleCvUploadFailedRetry()

            CvEvent.UploadSuccessfulMessage ->
                handleCvUploadSuccessMessage()

            CvEvent.UploadSuccessfulToast ->
                handleCvUploadSuccessToast()
            CvEvent.JobAlertsList ->
                findNavController().navigateSafe(R.id.action_manageFragment_to_jobAlertsList)

            CvEvent.EmptyJobAlerts ->
                findNavController().navigateSafe(R.id.action_manageFragment_to_emptyJobAlerts)
        }
    }

    /**
     * Records cv_view_failed and shows the generic error snackbar. The ViewFailed handler below
     * does the same.
     */
    private fun handleCvViewError() {
        trackCvViewFailed()
        showError(
            requireView(),
            requireView().findViewById(R.id.manageFragmentBottom),
        )
    }

    private fun handleCvViewFailed() {
        trackCvViewFailed()
        showError(
            requireView(),
            requireView().findViewById(R.id.manageFragmentBottom),
        )
    }

    /**
     * Both success variants record cv_upload_successful and differ only in how the confirmation is
     * shown.
     */
    private fun handleCvUploadSuccessToast() {
        showUploadSuccessToast(
            requireView().findViewById(R.id.manageFragmentBottom),
        )
        trackCvUploadSuccessful()
    }

    private fun handleCvUploadSuccessMessage() {
        showUploadSuccessSnackbar(
            requireView().findViewById(R.id.manageFragmentBottom),
        )
        trackCvUploadSuccessful()
    }

    /**
     * The retry variant shows the dedicated upload-failed snackbar, while UploadFailed falls back
     * to the generic error snackbar.
     */
    private fun handleCvUploadFailedRetry() {
        trackCvUploadFail()
        showUploadFailedSnackbar(
            requireView().findViewById(R.id.manageFragmentBottom),
        )
    }

    private fun handleCvUploadFailed() {
        trackCvUploadFail()
        showError(
            requireView(),
            requireView().findViewById(R.id.manageFragmentBottom),
        )
    }

    /**
     * The MIME type is passed to the message, and the callback records a separate TAP event if the
     * user acts on it.
     */
    private fun handleCvUnsupportedType(mimeType: String) {
        trackCvFileTypeNotSupported()
        showUnsupportedType(mimeType) {
            trackCvFileTypeNotSupportedTapped()
        }
    }

    /**
     * resolveView tries to open the CV from its uri and MIME type. Only the outcome is recorded
     * here, and nothing is shown when no viewer is installed.
     */
    private fun handleCvViewEvent(event: CvEvent.ViewCv) {
        when (resolveView(event.uri, event.mimeType)) {
            CvViewResult.Success -> trackCvViewSuccessful()
            CvViewResult.NotInstalled -> trackCvViewerNotInstalled()
        }
    }

    /**
     * The reported size is passed to the error message, and the event name records only that the
     * limit was exceeded.
     */
    private fun handleCvFileSizeTooBig(size: Long) {
        trackCvFileSizeTooBig()
        showFileSizeError(size)
    }

    /**
     * Reached only through cvVisibilityListener, which is detached during programmatic switch
     * updates, so each call reflects a user toggle.
     */
    private fun onCvVisibilityChanged(isSearchable: Boolean) {
        viewModel.updateCvVisibility(isSearchable)
        trackSearchableToggle(isSearchable)
    }

    /**
     * Renders the applications state, the notices and the sign-in overlay flag, each as its own
     * LiveData observer.
     */
    private fun observeViewModelState() {
        viewModel.applicationsState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ApplicationsState.Loading ->
                    showSkeletonLoading()

                is ApplicationsState.Loaded -> {
                    // Placeholders are swapped for cards before they are filled. The CV and
                    // profile controls are restored separately by the two render calls at the end
                    // of this branch.
                    showContentCards()
                    requireView().findViewById<TextView>(R.id.savedJobsCountText).text =
                        state.savedJobsCount.toString()

                    requireView().findViewById<TextView>(
                        R.id.numberOfApplicationsCountText,
                    ).text =
                        state.applicationsCount.toString()

                    // New applications go through showNewJobsCount, which hides the badge or caps
                    // its text, unlike the plain counts around it.
                    showNewJobsCount(
                        requireView().findViewById(
                            R.id.numberOfNewApplicationsCountText,
                        ),
                        state.newApplicationsCount,
                    )

                    requireView().findViewById<TextView>(R.id.jobAlertsCountText).text =
                        state.jobAlertsCount.toString()

                    // The display name and the guestDashboard string are joined with no separator
                    // added between them.
                    requireView().findViewById<TextView>(R.id.displayNameText).text =
                        "${state.displayName}${getString(R.string.guestDashboard)}"

                    renderCvButton(state.cvButtonState)
                    renderProfileGroupState(state.profileGroupState)
                }

                is ApplicationsState.Error -> {
                    // An error sends the screen back to placeholders and shows an unanchored error
                    // snackbar. No cards are shown until a later Loaded state arrives.
                    showSkeletonLoading()
                    showError(requireView())
                }
            }
            // Runs for Loading, Loaded and Error alike, after the fragment's own rendering.
            presenter.render(state)
        }

        // Info notices show the warning snackbar, and Error notices show the info snackbar.
        viewModel.noticeState.observe(viewLifecycleOwner) { notice ->
            when (notice) {
                is NoticeEvent.Info ->
                    showWarning(
                        requireView(),
                        requireView().findViewById(R.id.manageFragmentBottom),
                    )

                is NoticeEvent.Error ->
                    showInfo(
                        requireView(),
                        requireView().findViewById(R.id.manageFragmentBottom),
                    )
            }
        }

        // True opens the sign-in overlay with the sign-in text, and false clears whatever overlay
        // link is held.
        viewModel.signInLoading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                showSignInLoading(getString(R.string.signInLoadingText))
            } else {
                releaseSignInLoading()
            }
        }
    }

    /**
     * The button is made visible first because showSkeletonLoading hides it through
     * hideCvControls.
     */
    private fun renderCvButton(state: CvButtonState) {
        requireView().findViewById<ManageButtonView>(R.id.cvFileButton).isVisible = true

        when (state) {
            CvButtonState.Add -> {
                requireView().findViewById<ManageButtonView>(R.id.cvFileButton)
                    .setItem(
                        ManageButtonItem(
                            getString(R.string.addCV),
                            onTap = { onAddCvClicked() },
                        ),
                    )
                // The Add state also opens the CV overlay with the generic loading text. It stays
                // open until a Cv, SignIn or Unavailable state, or onDestroyView, clears it.
                showCvLoading(getString(R.string.genericLoadingText))
            }

            is CvButtonState.Cv -> {
                // The earlier overlay is cleared before rendering. A download then opens a fresh
                // overlay below, so a Cv state with downloading false leaves no overlay open.
                releaseCvLoading()
                requireView().findViewById<ManageButtonView>(R.id.cvFileButton)
                    .setItem(
                        ManageButtonDetailedItem(
                            name = getString(R.string.cv),
                            subtitle = state.fileName,
                            icon = R.drawable.ic_cv,
                            onTap = {
                                viewModel.onCvTapped()
                                trackCvTapped()
                            },
                        ),
                    )
                // Syncs the switch with the state without firing the user-toggle listener, and
                // shows the note only when the CV is not searchable.
                showCvVisibility(state.visible)
                if (state.downloading) {
                    showCvLoading(getString(R.string.cvDownloading))
                }
            }

            is CvButtonState.SignIn -> {
                releaseCvLoading()
                requireView().findViewById<ManageButtonView>(R.id.cvFileButton)
                    .setItem(
                        ManageButtonPlainItem(
                            getString(R.string.signInToAddCV),
                            onTap = {
                                viewModel.signIn(AuthenticationSignInType.SIGN_IN)
                                trackSignInToAddCvTapped()
                            },
                        ),
                    )
                // Signed-out users see a sign-in item instead of the CV, and the not-searchable
                // note is hidden.
                requireView().findViewById<TextView>(R.id.manageCVVisibilityNoteTextView).isVisible =
                    false
            }

            is CvButtonState.Unavailable -> {
                // Shows the same add item as the Add state but without opening the loading
                // overlay.
                releaseCvLoading()
                requireView().findViewById<ManageButtonView>(R.id.cvFileButton)
                    .setItem(
                        ManageButtonItem(
                            getString(R.string.addCV),
                            onTap = { onAddCvClicked() },
                        ),
                    )
                requireView().findViewById<TextView>(R.id.manageCVVisibilityNoteTextView).isVisible =
                    false
            }
        }
    }

    /**
     * A filled profile shows its name as the subtitle with an edit label, and tapping it opens the
     * profile group.
     */
    private fun ManageFragment.renderProfileButton(profileName: String) {
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).isVisible = true
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).setItem(
            ManageButtonDetailedItem(
                name = getString(R.string.profile),
                subtitle = profileName,
                icon = R.drawable.ic_profile,
                editLabel = getString(R.string.editProfile),
                onTap = { openProfileGroup() },
            ),
        )
    }

    /**
     * A missing profile shows a plain prompt that opens the same profile group destination.
     */
    private fun ManageFragment.renderFillProfileButton() {
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).isVisible = true
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).setItem(
            ManageButtonItem(
                title = getString(R.string.fillInYourProfile),
                onTap = { openProfileGroup() },
            ),
        )
    }

    /**
     * When sign-in is required, tapping starts sign-in and records the tap, with no navigation.
     */
    private fun ManageFragment.renderSignInProfileButton() {
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).isVisible = true
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).setItem(
            ManageButtonPlainItem(
                title = getString(R.string.signInToFillInYourProfile),
                onTap = {
                    viewModel.signIn(AuthenticationSignInType.SIGN_IN)
                    trackSignInToFillInYourProfileTapped()
                },
            ),
        )
    }

    /**
     * Maps each profile state to one button rendering. Hidden removes the button, and the skeleton
     * uses this state too.
     */
    private fun ManageFragment.renderProfileGroupState(state: ProfileGroupState) {
        when (state) {
            is ProfileGroupState.Filled -> renderProfileButton(state.profileName)
            ProfileGroupState.Missing -> renderFillProfileButton()
            ProfileGroupState.SignInRequired -> renderSignInProfileButton()
            ProfileGroupState.Hidden -> hideProfileGroupButton()
        }
    }

    private fun hideProfileGroupButton() {
        requireView().findViewById<ManageButtonView>(R.id.manageProfileGroupButton).isVisible = false
    }

    /**
     * Same replace-and-clear pattern as showSignInLoading, applied to the CV overlay link.
     */
    private fun showCvLoading(message: String) {
        cvLoadingLink.clearLink()
        cvLoadingLink = showLoading(message)
    }

    private fun releaseSignInLoading() =
        signInLoadingLink.clearLink()

    private fun releaseCvLoading() =
        cvLoadingLink.clearLink()

    /**
     * Shows the placeholders and "..." as the name, and hides the three cards, the CV controls and
     * the profile button. It is used for both Loading and Error.
     */
    private fun showSkeletonLoading() {
        requireView().findViewById<TextView>(R.id.displayNameText).text = "..."
        requireView().findViewById<View>(R.id.savedJobsSkeletonLayout).isVisible = true
        requireView().findViewById<View>(R.id.appliedJobsSkeletonLayout).isVisible = true
        requireView().findViewById<View>(R.id.jobAlertsSkeletonLayout).isVisible = true
        requireView().findViewById<View>(R.id.uploadCVSkeletonLayout).isVisible = true
        requireView().findViewById<View>(R.id.profileGroupSkeletonLayout).isVisible = true
        requireView().findViewById<CardView>(R.id.savedJobsCardView).isVisible = false
        requireView().findViewById<CardView>(R.id.applicationsCardView).isVisible = false
        requireView().findViewById<CardView>(R.id.jobAlertsCardView).isVisible = false
        hideCvControls()
        renderProfileGroupState(ProfileGroupState.Hidden)
    }

    /**
     * The reverse of showSkeletonLoading for the placeholders and the three cards only. It leaves
     * the CV and profile controls untouched.
     */
    private fun showContentCards() {
        requireView().findViewById<View>(R.id.savedJobsSkeletonLayout).isVisible = false
        requireView().findViewById<View>(R.id.appliedJobsSkeletonLayout).isVisible = false
        requireView().findViewById<View>(R.id.jobAlertsSkeletonLayout).isVisible = false
        requireView().findViewById<View>(R.id.uploadCVSkeletonLayout).isVisible = false
        requireView().findViewById<View>(R.id.profileGroupSkeletonLayout).isVisible = false
        requireView().findViewById<CardView>(R.id.savedJobsCardView).isVisible = true
        requireView().findViewById<CardView>(R.id.applicationsCardView).isVisible = true
        requireView().findViewById<CardView>(R.id.jobAlertsCardView).isVisible = true
    }

    /**
     * Navigates to the profile group and records fill_in_your_profile_tapped, even when the tap
     * came from the filled-profile button.
     */
    private fun navigateToProfileGroup() {
        findNavController().navigateSafe(R.id.action_manageFragment_to_profileGroupFragment)
        track(
            eventName = "fill_in_your_profile_tapped",
            AnalyticsEventType.TAP,
        )
    }

    /**
     * Hides the CV button, the note and the switch. The visibility label is left as it is, and
     * showCvVisibility shows it again.
     */
    private fun hideCvControls() {
        requireView().findViewById<ManageButtonView>(R.id.cvFileButton).isVisible = false
        requireView().findViewById<TextView>(R.id.manageCVVisibilityNoteTextView).isVisible = false
        requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).isVisible = false
    }

    /**
     * Shows the name header, hides the sign-in panel and unlocks the applications tile.
     */
    private fun showSignedInState() {
        showSignedInTitle()
        requireView().findViewById<View>(R.id.manageSignInLayout).isVisible = false
        showApplicationsCount()
    }

    private fun showSignedInTitle() {
        requireView().findViewById<TextView>(R.id.welcomeSignedOutTitleText).isVisible = false
        requireView().findViewById<TextView>(R.id.displayNameText).isVisible = true
    }

    /**
     * Shows the welcome title and sign-in panel and locks the applications tile.
     */
    private fun showSignedOutLayout() {
        showSignedOutTitle()
        requireView().findViewById<View>(R.id.manageSignInLayout).isVisible = true
        showSignedOutState()
    }

    private fun showSignedOutTitle() {
        requireView().findViewById<TextView>(R.id.welcomeSignedOutTitleText).isVisible = true
        requireView().findViewById<TextView>(R.id.displayNameText).isVisible = false
    }

    /**
     * Locks the tile: the icon is dimmed to 0.5 alpha, the lock image and lock background are
     * shown, the count is hidden, and a tap starts sign-in instead of navigating.
     */
    private fun showSignedOutState() {
        requireView().findViewById<TextView>(R.id.welcomeSignedOutTitleText).isVisible = true
        requireView().findViewById<TextView>(R.id.displayNameText).isVisible = false
        requireView().findViewById<ImageView>(R.id.applicationsIcon).alpha = .5f
        requireView().findViewById<ImageView>(R.id.numberOfApplicationsLockImage).isVisible = true
        requireView().findViewById<TextView>(R.id.numberOfApplicationsCountText).isVisible = false

        requireView().findViewById<CardView>(R.id.applicationsCardView).setCardBackgroundColor(
            resources.getColor(
                R.color.lockBackground,
                null,
            ),
        )

        requireView().findViewById<ConstraintLayout>(R.id.applicationsLayout)
            .setOnClickListener {
                viewModel.signIn(AuthenticationSignInType.SIGN_IN)
                trackApplicationsTapped()
            }
    }

    /**
     * Restores full alpha, the count and the brand background, and replaces the tap handler so it
     * opens the applications screen.
     */
    private fun showApplicationsCount() {
        requireView().findViewById<ImageView>(R.id.applicationsIcon).alpha = 1f
        requireView().findViewById<ImageView>(R.id.numberOfApplicationsLockImage).isVisible = false
        requireView().findViewById<TextView>(R.id.numberOfApplicationsCountText).isVisible = true

        requireView().findViewById<CardView>(R.id.applicationsCardView).setCardBackgroundColor(
            resources.getColor(
                R.color.brand_03_50_brand_01_80,
                null,
            ),
        )

        requireView().findViewById<ConstraintLayout>(R.id.applicationsLayout)
            .setOnClickListener {
                findNavController().navigateWithDirections(
                    ManageFragmentDirections.actionManageFragmentToApplicationsFragment(),
                )
                trackApplicationsTapped()
            }
    }

    private fun showCvVisibility(searchable: Boolean) {
        // The listener is detached while the switch is updated so that the change isn't reported as a user toggle.
        requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).setOnCheckedChangeListener(null)
        // Setting isChecked only when it differs avoids redundant updates. With the listener
        // detached, no user toggle is reported either way.
        if (requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).isChecked != searchable) {
            requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).isChecked = searchable
        }
        requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).setOnCheckedChangeListener(cvVisibilityListener)
        requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).isVisible = true
        requireView().findViewById<TextView>(R.id.manageCVVisibilityTextView).isVisible = true
        // The note is shown only when the CV is not searchable, for example false shows it and
        // true hides it.
        requireView().findViewById<TextView>(R.id.manageCVVisibilityNoteTextView).isVisible = !searchable
    }

    /**
     * The when covers every Int: zero or negative hides the badge and clears its text, 1 to 99
     * shows the digits (42 shows "42"), and 100 or more shows the tooManyNewJobsStrings text.
     */
    private fun showNewJobsCount(
        view: TextView,
        newJobs: Int,
    ) {
        when {
            newJobs <= 0 -> {
                view.isVisible = false
                view.text = null
            }

            newJobs in 1..99 -> {
                view.isVisible = true
                view.text = newJobs.toString()
            }

            newJobs > 99 -> {
                view.isVisible = true
                view.text = getString(R.string.tooManyNewJobsStrings)
            }
        }
    }

    private fun openProfileGroup() {
        navigateToProfileGroup()
    }

    /**
     * The button-driven add path requests a CV and records add_cv_tapped. onAddCvRequested skips
     * the tracking.
     */
    private fun onAddCvClicked() {
        viewModel.requestAddCv()
        trackAddCvTapped()
    }

    /**
     * Records a separate KEY event for each direction of the searchable switch.
     */
    private fun trackSearchableToggle(searchable: Boolean) =
        if (searchable) {
            track(
                eventName = "recruiter_searchable",
                AnalyticsEventType.KEY,
            )
        } else {
            track(
                eventName = "recruiter_not_searchable",
                AnalyticsEventType.KEY,
            )
        }

    /**
     * Across these helpers, outcome events such as failures, successes, toggles and cancels use
     * KEY, and user taps use TAP.
     */
    private fun trackCvFileSizeTooBig() {
        track(
            eventName = "cv_file_size_too_big",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvUploadFail() {
        track(
            eventName = "cv_upload_fail",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvUploadSuccessful() {
        track(
            eventName = "cv_upload_successful",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvViewFailed() {
        track(
            eventName = "cv_view_failed",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvViewerNotInstalled() {
        track(
            eventName = "cv_pdf_viewer_not_installed",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvViewSuccessful() {
        track(
            eventName = "cv_view_successful",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvFileTypeNotSupported() {
        track(
            eventName = "cv_file_type_not_supported",
            AnalyticsEventType.KEY,
        )
    }

    private fun trackCvFileTypeNotSupportedTapped() {
        track(
            eventName = "cv_file_type_not_supported_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackCvTapped() =
        track(
            eventName = "cv_tapped",
            AnalyticsEventType.TAP,
        )

    private fun trackSignInToAddCvTapped() =
        track(
            eventName = "sign_in_to_add_cv_tapped",
            AnalyticsEventType.TAP,
        )

    private fun trackCvManageDrawerCvReplaceTapped() =
        track(
            eventName = "cv_manage_draw_cv_replace_tapped",
            AnalyticsEventType.TAP,
        )

    private fun trackCvManageDrawerCvPreviewTapped() {
        track(
            eventName = "cv_manage_draw_cv_preview_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackCvManageDrawerCancelTapped() {
        track(
            eventName = "cv_manage_draw_cancel_tapped",
            AnalyticsEventType.TAP,
        )
    }

    /**
     * The event name records the system back button while the CV drawer is open.
     */
    private fun trackCvManagerDrawerBackPressed() {
        track(
            eventName = "cv_manage_draw_android_back_button_tap",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackSavedJobsTapped() {
        track(
            eventName = "saved_jobs_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackSettingsTapped() {
        track(
            eventName = "settings_cog_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackJobAlertsTapped() {
        track(
            eventName = "job_alerts_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackSignInOrRegister() {
        track(
            eventName = "sign_in_or_registered_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackAddCvTapped() {
        track(
            eventName = "add_cv_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackApplicationsTapped() {
        track(
            eventName = "applications_tapped",
            AnalyticsEventType.TAP,
        )
    }

    private fun trackSignInToFillInYourProfileTapped() =
        track(
            eventName = "sign_in_to_fill_in_your_profile_tapped",
            AnalyticsEventType.TAP,
        )

    /**
     * The base implementation runs first, and then every result is passed to the CV parser, which
     * decides whether it belongs to the CV picker.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data,
        )
        processCvUploadResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
        )
    }

    private fun processCvUploadResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // parseCvPickerResult turns the raw request code, result code and intent into an upload, a
        // failure, a cancel or an unknown outcome.
        when (val result = parseCvPickerResult(requestCode, resultCode, data)) {
            is CvUploadResult.Uploaded ->
                viewModel.uploadCv(
                    uri = result.uri,
                    mimeType = result.mimeType,
                )
            // A picker failure is recorded with the same cv_upload_fail event as a failed upload
            // and shows the generic error.
            CvUploadResult.Failed -> {
                trackCvUploadFail()
                showError(
                    requireView(),
                    requireView().findViewById(R.id.manageFragmentBottom),
                )
            }
            // A cancel only records an event and shows nothing.
            CvUploadResult.Cancelled -> trackCvUploadCancelled()
            // Unknown results are ignored, with no message and no event.
            CvUploadResult.Unknown -> Unit
        }
    }

    private fun trackCvUploadCancelled() =
        track(
            eventName = "cv_upload_cancelled",
            AnalyticsEventType.KEY,
        )

    /**
     * Clears the CV overlay link and detaches the switch listener when the view is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseCvLoading()

        requireView().findViewById<SwitchCompat>(R.id.manageCVVisibilitySwitch).setOnCheckedChangeListener(null)
    }
}
