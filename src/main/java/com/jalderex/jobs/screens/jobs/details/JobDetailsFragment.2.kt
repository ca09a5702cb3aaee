/*
 * Shows one job's details and handles applying to, saving, hiding and withdrawing from it, plus
 * the sign-in steps those can need. The view model's viewState is collected while the view is
 * started, and each JobLoaded state is bound again in full by bindJobState. That covers the job
 * content, header branding, skills, apply area, loading dialogs and training section, in that
 * order. One-off ScreenEvents arrive on a separate events stream and show snackbars or navigate,
 * while results from nested application destinations come back through
 * collectResultFromDestination and become back, hide, similar-job or retry-apply actions. Progress
 * and auth dialogs are held in lifecycle links that are released before being replaced.
 */
package com.jalderex.jobs.screens.jobs.details

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.maps.android.ktx.awaitMap
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.common.trackSignIn
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.components.extensions.toDisplayDate
import com.jalderex.jobs.components.thirdparty.glide.GlideImageLoader
import com.jalderex.jobs.components.ui.ExpandableTextView
import com.jalderex.jobs.components.ui.ToolbarTitleOffsetListener
import com.jalderex.jobs.components.ui.showProgressDialog
import com.jalderex.jobs.components.ui.snackbar.SnackbarLength
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbarWithDescription
import com.jalderex.jobs.components.ui.snackbar.showGenericErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showNetworkErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbarWithIcon
import com.jalderex.jobs.components.ui.snackbar.showSnackbarWithTitle
import com.jalderex.jobs.components.ui.snackbar.showSuccessSnackbar
import com.jalderex.jobs.core.auth.AuthenticationSignInType
import com.jalderex.jobs.core.auth.Authenticator.AuthResult
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.observeNotNull
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.linkTo
import com.jalderex.jobs.core.lifecycle.unlink
import com.jalderex.jobs.core.navigation.result.collectResultFromDestination
import com.jalderex.jobs.core.navigation.safeNavigate
import com.jalderex.jobs.core.navigation.safeNavigateTo
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.awaitLayout
import com.jalderex.jobs.core.ui.utils.configure
import com.jalderex.jobs.core.ui.utils.openUri
import com.jalderex.jobs.core.ui.utils.sendEmail
import com.jalderex.jobs.databinding.FragmentJobDetailsBinding
import com.jalderex.jobs.screens.jobs.application.ApplicationProcessStep
import com.jalderex.jobs.screens.jobs.application.ApplicationResult
import com.jalderex.jobs.screens.jobs.application.ApplicationState
import com.jalderex.jobs.screens.jobs.application.MessageToApplicationJourney
import com.jalderex.jobs.screens.jobs.application.UserCameToJobFrom
import com.jalderex.jobs.screens.jobs.application.profile.PostRegistrationProfileArgs
import com.jalderex.jobs.screens.jobs.application.profile.PostRegistrationProfileState
import com.jalderex.jobs.screens.jobs.application.questions.ApplicationQuestionsArgs
import com.jalderex.jobs.screens.jobs.application.sendMessageToApplicationJourney
import com.jalderex.jobs.screens.jobs.data.BrandInfo
import com.jalderex.jobs.screens.jobs.data.BrandedMedia
import com.jalderex.jobs.screens.jobs.data.Job
import com.jalderex.jobs.screens.jobs.data.JobStatus
import com.jalderex.jobs.screens.jobs.data.JobUserStatus
import com.jalderex.jobs.screens.jobs.data.salaryPeriod
import com.jalderex.jobs.screens.jobs.details.analytics.JobDetailsAnalyticsScreen
import com.jalderex.jobs.screens.jobs.details.apply.ApplyForJobUiState
import com.jalderex.jobs.screens.jobs.details.similar.SimilarJobsAdapter
import com.jalderex.jobs.screens.jobs.details.ui.AuthenticationDialog
import com.jalderex.jobs.screens.jobs.details.ui.AuthenticationDialogListener
import com.jalderex.jobs.screens.jobs.details.ui.BrandedMediaAdapter
import com.jalderex.jobs.screens.jobs.details.ui.CustomBulletSpan
import com.jalderex.jobs.screens.jobs.details.ui.apply
import com.jalderex.jobs.screens.jobs.details.ui.areTheSame
import com.jalderex.jobs.screens.jobs.details.ui.showErrorLoading
import com.jalderex.jobs.screens.jobs.details.viewobject.SkillViewObject
import com.jalderex.jobs.screens.jobs.formatPostedOn
import com.jalderex.jobs.screens.jobs.formatSalary
import com.jalderex.jobs.screens.jobs.search.analytics.CarouselSwipeListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class JobDetailsFragment : BaseFragment() {

    /**
     * Progress dialog shared by the sign-in loading observer and the SubmitState.Loading branch.
     * Each writer releases the old link before storing a new one, so this field tracks at most one
     * of those dialogs at a time.
     */
    private var loadingLink: LinkToObjectWithLifecycle? = null
    /**
     * Separate progress dialog driven only by ApplyLoadingState, so it is shown and hidden
     * independently of loadingLink.
     */
    private var applyLoadingLink: LinkToObjectWithLifecycle? = null
    /**
     * Holds the dialog opened by showAuthDialog. handleSubmitState releases it on Loading and on
     * Idle.
     */
    private var authDialogLink: LinkToObjectWithLifecycle? = null
    override val layoutId = R.layout.fragment_job_details
    /**
     * Only showAppliedState changes this, to APPLIED_JOB. screenName reads it on every access, so
     * analytics report the applied screen name once an Applied state has been bound.
     */
    private var analyticsScreen = JobDetailsAnalyticsScreen.DEFAULT
    private val navArgs: JobDetailsArgs by navArgs()
    /**
     * The four navigation arguments are passed by position to the Koin definition of the view
     * model, so their order here has to match the order of its parameters.
     */
    private val viewModel: JobDetailsViewModel by viewModel {
        parametersOf(navArgs.jobId, navArgs.cameFrom, navArgs.origin, navArgs.fromDeepLink)
    }
    /**
     * Looked up by qualifier name, so the string must match the name under which the dispatcher is
     * declared in the Koin module. It is used only for the Palette colour extraction in
     * onImageLoaded.
     */
    private val computationDispatcher: CoroutineDispatcher by inject(named("COMPUTATION DISPATCHER"))
    private val imageLoader: GlideImageLoader by inject()
    private val binding by viewBinding(FragmentJobDetailsBinding::bind)
    override val screenName: String
        get() = analyticsScreen.screenName

    /**
     * The listener object lives as long as the fragment, while the RecyclerView is rebuilt with
     * each view, which is why onDestroyView detaches it. The event is sent only when the view
     * model's isSimilarCarouselSwiped reads true at scroll time.
     */
    private val similarJobsSwipeListener = CarouselSwipeListener {
        if (viewModel.isSimilarCarouselSwiped) {
            trackEvent("similar_job_carousel_swiped", AnalyticsEventType.SWIPE)
        }
    }

    /**
     * Same pattern as the similar-jobs listener, gated by isMediaCarouselSwiped and detached in
     * onDestroyView.
     */
    private val mediaSwipeListener = CarouselSwipeListener {
        if (viewModel.isMediaCarouselSwiped) {
            trackEvent("media_carousel_swiped", AnalyticsEventType.SWIPE)
        }
    }

    /**
     * setupSimilarJobs has to run before any similar-jobs result arrives, because showSimilarJobs
     * and trackSimilarJobTap cast the adapter it installs. Click listeners set here are wired once
     * per view, while the content they act on is rebound from view model states.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.configure(
            ToolbarConfig(onNavigationClick = { onBackPressed() })
        )
        binding.brandedBackButton.setOnClickListener { onBackPressed() }
        // The coroutine is suspended while the view lifecycle is below STARTED, so state updates
        // are rendered only while the screen is visible.
        viewLifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state -> handleViewState(state) }
        }
        // One-off events use a separate observer from viewState, so showing a snackbar or
        // navigating is not tied to re-rendering the screen state.
        viewModel.events.observeNotNull(viewLifecycleOwner) { event -> handleViewEvent(event) }
        binding.jobDetailsContentRoot.saveButton.setOnClickListener { onSaveButtonClick() }
        binding.jobDetailsContentRoot.hideButton.setOnClickListener { onHideButtonClick() }
        binding.jobDetailsWithdrawTextView.setOnClickListener { onWithdrawButtonClick() }
        setupMap()
        setupSimilarJobs()
        setupCoroutineListeners()
        binding.jobDetailsContentRoot.similarJobsRecyclerView.addOnScrollListener(similarJobsSwipeListener)
        binding.jobDetailsContentRoot.mediaRecyclerView.addOnScrollListener(mediaSwipeListener)
        observeViewModel()
        observeProfileResult()
        bindClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // Notifies the view model on every resume, including returns from destinations opened on
        // top of this screen.
        viewModel.onScreenResumed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.jobDetailsContentRoot.similarJobsRecyclerView.removeOnScrollListener(similarJobsSwipeListener)
        binding.jobDetailsContentRoot.mediaRecyclerView.removeOnScrollListener(mediaSwipeListener)
    }

    /**
     * In a nested flow, the back arrow becomes an ExitFromJobDetails message.
     * setupCoroutineListeners maps that same reason to navigateBack when it comes back as a
     * navigation result.
     */
    private fun onBackPressed() {
        trackEvent("back_arrow_tapped", AnalyticsEventType.TAP)
        if (isInNestedFlow()) {
            sendMessageToApplicationJourney(
                MessageToApplicationJourney.UserWantToLeaveJobDetails(LeaveJobDetailsReason.ExitFromJobDetails)
            )
        } else {
            navigateBack()
        }
    }

    // True while another destination of the application journey is shown above the job details.
    private fun isInNestedFlow() =
        findNavController().currentDestination?.id != R.id.jobDetailsFragment

    // Unhides a hidden job and stays on the screen; otherwise hides the job and leaves the screen.
    private fun discardJob() {
        viewLifecycleScope.launch {
            val currentState = viewModel.viewState.value

            // Any state other than a loaded, hidden job takes the hide path. For example, tapping
            // while the state is still Loading calls toggleHideJob and then navigates back.
            if (currentState !is JobDetailsState.JobLoaded ||
                currentState.job.userStatus != JobUserStatus.HIDDEN
            ) {
                trackEvent("discard_job_tapped", AnalyticsEventType.TAP)
                // toggleHideJob is called the same way in both branches. The branch only decides
                // which analytics events are sent and whether the screen is left.
                viewModel.toggleHideJob()
                trackEvent("discard_job", AnalyticsEventType.KEY)
                navigateBack()
            } else {
                trackEvent("unhide_job_tapped", AnalyticsEventType.TAP)
                viewModel.toggleHideJob()
                trackEvent("unhide_job", AnalyticsEventType.KEY)
            }
        }
    }

    private fun dismissLoadingDialog() {
        // Closes only the dialog held in loadingLink, which the sign-in observer and
        // SubmitState.Loading both use.
        loadingLink.unlink()
    }

    private fun dismissAuthDialog() {
        authDialogLink.unlink()
    }

    private fun onSaveButtonClick() {
        // Save taps that arrive before the job has loaded are ignored.
        if (viewModel.viewState.value is JobDetailsState.JobLoaded) {
            viewModel.saveJob()
        }
    }

    private fun onHideButtonClick() {
        // In a nested flow, the hide request is sent as HideJob, which setupCoroutineListeners
        // turns into discardJob when it comes back as a navigation result.
        if (isInNestedFlow()) {
            sendMessageToApplicationJourney(
                MessageToApplicationJourney.UserWantToLeaveJobDetails(LeaveJobDetailsReason.HideJob)
            )
        } else {
            discardJob()
        }
    }

    private fun onWithdrawButtonClick() {
        trackEvent("withdraw_application_button_tapped", AnalyticsEventType.TAP)
        viewModel.withdrawJobApplication()
    }

    /**
     * Training course taps go straight to the view model. Which buttons are visible is decided by
     * updateTrainingCourseSection.
     */
    private fun bindClickListeners() {
        binding.jobDetailsContentRoot.trainingCourseButton.setOnClickListener {
            viewModel.onTrainingCourseClicked()
        }
        binding.jobDetailsContentRoot.jobDetailsTrainingCourseHideButton.setOnClickListener {
            viewModel.onHideTrainingCourseClicked()
        }
    }

    /**
     * The map is requested once with async, so every JobLoaded state shares that Deferred. Each
     * state with coordinates awaits it and redraws, and states without coordinates leave the map
     * unchanged. The cast assumes the layout holds a SupportMapFragment with this id.
     */
    private fun setupMap() {
        val mapFragment = childFragmentManager
            .findFragmentById(R.id.jobMapFragment) as SupportMapFragment
        viewLifecycleScope.launch {
            val map = async { mapFragment.awaitMap() }
            viewModel.viewState.collect { state ->
                if (state is JobDetailsState.JobLoaded) {
                    val coordinates = state.job.coordinates
                    if (coordinates != null) {
                        // Once the map is ready, await returns at once, so later states redraw
                        // without waiting.
                        onMapReady(map.await(), coordinates)
                    }
                }
            }
        }
    }

    private fun onMapReady(googleMap: GoogleMap, location: LatLng) {
        // Clearing first stops repeated JobLoaded states from stacking circles on the map.
        googleMap.clear()
        googleMap.uiSettings.isZoomControlsEnabled = true
        // Draws a circle with a radius of 1600 metres around the job's coordinates. Its stroke and
        // fill use the same colour resource.
        googleMap.addCircle(
            CircleOptions()
                .center(location)
                .radius(1600.0)
                .strokeWidth(resources.getDimension(R.dimen.jobDetailsMapCircleStrokeWidth))
                .strokeColor(resources.getColor(R.color.mapAreaColor, null))
                .fillColor(resources.getColor(R.color.mapAreaColor, null))
        )
        // Moves the camera to the job's coordinates at zoom level 12, without animation.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(location, 12f)
        )

        // Replacing the listener on every redraw keeps map taps tied to the latest coordinates,
        // which the view model receives through onMapClicked.
        googleMap.setOnMapClickListener {
            trackEvent("map_tapped", AnalyticsEventType.TAP)
            viewModel.onMapClicked(location)
        }
    }

    /**
     * Each of the three branches sets the visibility of the content, placeholder, error view and
     * apply button, so the last state to arrive fully decides what is shown.
     */
    private fun handleViewState(state: JobDetailsState) {
        when (state) {
            is JobDetailsState.Loading -> showLoadingPlaceholder()
            is JobDetailsState.JobLoaded -> bindJobState(state)
            is JobDetailsState.Error -> showErrorState()
        }
    }

    private fun handleViewEvent(event: ScreenEvents) {
        when (event) {
            // Error snackbars are anchored to actionButtons so they sit above the bottom action
            // area.
            ScreenEvents.GenericError ->
                showGenericErrorSnackbar(binding.coordinatorLayout, binding.actionButtons)

            ScreenEvents.NetworkError ->
                showNetworkErrorSnackbar(binding.coordinatorLayout, binding.actionButtons)

            is ScreenEvents.ApplicationOutcome -> handleApplicationOutcome(event.result)
            ScreenEvents.WithdrawSuccess -> showWithdrawSuccess()
            is ScreenEvents.ApplicationStep -> handleApplicationStep(event.state)
            ScreenEvents.JobUnhidden -> showJobUnhiddenMessage()
            ScreenEvents.JobUnsaved -> showJobUnsavedMessage()
            is ScreenEvents.OpenDirections -> openDirectionsWithOrigin(event.destination, event.origin)
            is ScreenEvents.OpenMap -> openMapsSearch(event.location)
            ScreenEvents.SkillAdded -> showSkillSnackbar(getString(R.string.skillAdded))
            ScreenEvents.SkillRemoved -> showSkillSnackbar(getString(R.string.skillRemoved))
            is ScreenEvents.SkillNotSaved -> showSkillSaveFailed(event.skill)
            is ScreenEvents.SkillNotRemoved -> showSkillRemoveFailed(event.skill)
            is ScreenEvents.SkillNetworkError -> {
                // A network failure on a skill shows the general network snackbar and also marks
                // that skill's chip as failed.
                showNetworkErrorSnackbar(binding.coordinatorLayout, binding.actionButtons)
                binding.jobDetailsContentRoot.skillsContainer.showErrorLoading(event.skill)
            }
        }
    }

    /**
     * Picks the next apply step from state.nextStep. For example, ShowScreeningQuestions with two
     * questions passes a two-element array plus the application. SubmitApplication forwards the
     * application together with this screen's origin, job id and deep-link flag.
     */
    private fun handleApplicationStep(state: ApplicationState) {
        when (val nextStep = state.nextStep) {
            is ApplicationProcessStep.ShowScreeningQuestions ->
                findNavController().safeNavigate(
                    R.id.action_jobDetailsFragment_to_applicationQuestions,
                    ApplicationQuestionsArgs(
                        nextStep.questions.toTypedArray(),
                        state.application
                    ).toBundle()
                )

            ApplicationProcessStep.SubmitApplication ->
                findNavController().safeNavigateTo(
                    JobDetailsFragmentDirections.actionJobDetailsFragmentToSubmitApplicationScreen(
                        state.application,
                        navArgs.origin,
                        navArgs.jobId,
                        navArgs.fromDeepLink
                    )
                )

            ApplicationProcessStep.SuccessfulCompleted.NotifySuccessfullyCompleted ->
                showSuccessSnackbar(
                    binding.coordinatorLayout,
                    getString(R.string.submitApplicationSuccess),
                    binding.actionButtons
                )

            is ApplicationProcessStep.SuccessfulCompleted.RedirectUserToUrl -> {
                // openUri returns false when the link cannot be opened, and the user then sees a
                // generic error instead.
                val url = Uri.parse(nextStep.url)
                if (!openUri(url)) {
                    showGenericErrorSnackbar(binding.coordinatorLayout, binding.actionButtons)
                }
            }
        }
    }

    private fun handleApplicationOutcome(result: ApplicationResult) {
        when (result) {
            is ApplicationResult.Success -> handleApplicationStep(result.state)
            // LoginNeeded goes through the view model rather than opening the dialog here. In this
            // class, showAuthDialog runs only from handleSubmitState on AuthenticationRequired.
            ApplicationResult.Failure.LoginNeeded ->
                viewModel.showAuthDialog(AuthenticationSignInType.SIGN_IN)

            // After this popup, observeProfileResult retries applyForJob when a result is posted
            // back.
            ApplicationResult.Failure.ProfileIncomplete ->
                findNavController().safeNavigate(
                    R.id.action_jobDetailsFragment_to_profilePopupFragment,
                    PostRegistrationProfileArgs(PostRegistrationProfileState.FillUpProfile).toBundle()
                )

            // NotEligible switches the bottom area to the not-eligible text and shows the
            // explanation snackbar straight away.
            ApplicationResult.Failure.NotEligible -> {
                showNotEligibleState()
                showNotEligibleSnackbar()
            }
        }
    }

    private fun showWithdrawSuccess() {
        // Uses a title-and-body snackbar with a check icon, anchored above actionButtons.
        showSnackbarWithTitle(
            binding.coordinatorLayout,
            getString(R.string.withdrawSuccessfulHeader),
            getString(R.string.withdrawSuccessfulBody),
            iconRes = R.drawable.ic_check,
            iconColor = resources.getColor(R.color.shade_02, null),
            anchorView = binding.actionButtons
        )
    }

    /**
     * Short check-icon snackbar used after unhiding. showJobUnsavedMessage and showSkillSnackbar
     * follow the same shape.
     */
    private fun showJobUnhiddenMessage() {
        val view = requireView()
        val length = SnackbarLength.SHORT
        val iconColor = resources.getColor(R.color.successTickColor, null)
        val message = getString(R.string.unHideJobActionSuccessMessage)
        showSnackbarWithIcon(
            view,
            message,
            iconRes = R.drawable.ic_check,
            iconColor = iconColor,
            anchorView = binding.actionButtons,
            length = length
        )
    }

    private fun showJobUnsavedMessage() {
        val view = requireView()
        val length = SnackbarLength.SHORT
        val iconColor = resources.getColor(R.color.successTickColor, null)
        val message = getString(R.string.unSaveJobActionSuccessMessage)
        showSnackbarWithIcon(
            view,
            message,
            iconRes = R.drawable.ic_check,
            iconColor = iconColor,
            anchorView = binding.actionButtons,
            length = length
        )
    }

    /**
     * This method, updateApplyButton, showAppliedState and showWithdrawnState each set every view
     * in the bottom area explicitly. Whichever one is bound last therefore decides the whole
     * layout.
     */
    private fun showNotEligibleState() {
        binding.jobDetailsContentRoot.saveButton.isVisible = true
        binding.jobDetailsContentRoot.hideButton.isVisible = true
        binding.jobDetailsContentRoot.scrollingSpace.isVisible = true
        binding.jobDetailsContentRoot.jobDetailsAppliedJobScrollingSpace.isVisible = false
        binding.jobDetailsAppliedDividerView.isVisible = false
        binding.jobDetailsAppliedOnWithdrawnSpace.isVisible = false
        binding.jobDetailsWithdrawTextView.isVisible = false
        binding.jobDetailsContactTextView.isVisible = false
        binding.jobDetailsAppliedJobGroup.isVisible = false
        binding.applyButton.isVisible = false
        binding.notEligibleTextView.isVisible = true
        // The ImageSpan covers only the last character, so that character of the string resource
        // is drawn as the info icon.
        val message = SpannableString(getString(R.string.applyButtonNotEligible))
        message.setSpan(
            ImageSpan(requireContext(), R.drawable.ic_info, ImageSpan.ALIGN_BOTTOM),
            message.length - 1,
            message.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.notEligibleTextView.text = message
        // Tapping the not-eligible text shows the same explanation snackbar again.
        binding.notEligibleTextView.setOnClickListener {
            showNotEligibleSnackbar()
        }
    }

    private fun hideSimilarJobs() {
        binding.jobDetailsContentRoot.similarJobsGroup.isVisible = false
    }

    private fun showNotEligibleSnackbar() {
        trackEvent("not_eligible_to_apply", AnalyticsEventType.KEY)
        // Anchored to notEligibleTextView rather than actionButtons, because the apply button is
        // hidden in this state.
        showErrorSnackbarWithDescription(
            binding.coordinatorLayout,
            getString(R.string.not_eligible_primary_text),
            getString(R.string.not_eligible_secondary_text),
            binding.notEligibleTextView
        )
    }

    /**
     * External map links open only after the user confirms. This dialog is not kept in a lifecycle
     * link, unlike the progress and auth dialogs.
     */
    private fun showMapConfirmation(mapsUrl: String) {
        AlertDialog
            .Builder(requireContext())
            .setMessage(getString(R.string.jobDetailsMapConfirmationPopup))
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onMapConfirmed(mapsUrl)
            }
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ ->
                onMapDialogCancelled(dialogInterface)
            }
            .show()
    }

    private fun onMapConfirmed(mapsUrl: String) {
        // The return value of openUri is not checked here, unlike the redirect step in
        // handleApplicationStep.
        openUri(Uri.parse(mapsUrl))
    }

    private fun onMapDialogCancelled(dialogInterface: DialogInterface) {
        dialogInterface.cancel()
    }

    /**
     * The label and chevron are switched here and in showExpandButton. The ExpandableTextView
     * listener in showDescription calls these after each expand or collapse.
     */
    private fun showCollapseButton() {
        binding.jobDetailsContentRoot.toggleTextCollapsingButton.setIconResource(R.drawable.ic_chevron_up_for_button)
        binding.jobDetailsContentRoot.toggleTextCollapsingButton.text = getText(R.string.showLess)
    }

    private fun showExpandButton() {
        binding.jobDetailsContentRoot.toggleTextCollapsingButton.setIconResource(R.drawable.ic_chevron_down_for_button)
        binding.jobDetailsContentRoot.toggleTextCollapsingButton.text = getText(R.string.showMore)
    }

    /**
     * updateApplyState sends Applied, Withdrawn and NotEligible elsewhere, so only CanApply,
     * JobEnded and Offline get this far. The three error branches throw only if this is called
     * directly with those states. For example, CanApply.External shows the external-site label and
     * JobEnded shows the ended label. updateApplyState sets isEnabled afterwards.
     */
    private fun updateApplyButton(applyForJobUiState: ApplyForJobUiState) {
        binding.jobDetailsContentRoot.saveButton.isVisible = true
        binding.jobDetailsContentRoot.hideButton.isVisible = true
        binding.jobDetailsContentRoot.scrollingSpace.isVisible = true
        binding.jobDetailsContentRoot.jobDetailsAppliedJobScrollingSpace.isVisible = false
        binding.jobDetailsAppliedDividerView.isVisible = false
        binding.jobDetailsAppliedOnWithdrawnSpace.isVisible = false
        binding.jobDetailsWithdrawTextView.isVisible = false
        binding.jobDetailsContactTextView.isVisible = false
        binding.jobDetailsAppliedJobGroup.isVisible = false
        binding.notEligibleTextView.isVisible = false
        binding.applyButton.isVisible = true
        val applyText = when (applyForJobUiState) {
            is ApplyForJobUiState.CanApply -> when (applyForJobUiState) {
                ApplyForJobUiState.CanApply.External -> getString(R.string.applyButtonApplyOnExternalSite)
                ApplyForJobUiState.CanApply.Ready -> getString(R.string.applyButtonReadyToApply)
            }

            ApplyForJobUiState.JobEnded -> getString(R.string.applyButtonJobEnded)
            ApplyForJobUiState.Offline -> getString(R.string.applyButtonOffline)
            is ApplyForJobUiState.NotEligible -> error("this case is handled by the outer when statement")
            is ApplyForJobUiState.Applied -> error("this case is handled by the outer when statement")
            is ApplyForJobUiState.Withdrawn -> error("this case is handled by the outer when statement")
        }
        binding.applyButton.text = applyText
    }

    private fun trackMediaTap(media: BrandedMedia) {
        // The cast relies on showBrandedMedia having installed a BrandedMediaAdapter.
        val adapter = binding.jobDetailsContentRoot.mediaRecyclerView.adapter as BrandedMediaAdapter
        // Positions are reported starting at 1, so the first card in currentList gives 1. An item
        // missing from the list gives indexOf -1, plus 1, which is 0.
        val values = mapOf("image_carousel_image_number" to adapter.currentList.indexOf(media) + 1)

        trackEvent("media_carousel_tap", AnalyticsEventType.TAP, values)
    }

    private fun showSimilarJobs(jobs: List<Job>) {
        binding.jobDetailsContentRoot.similarJobsGroup.isVisible = true

        (binding.jobDetailsContentRoot.similarJobsRecyclerView.adapter as SimilarJobsAdapter).submitList(jobs)
    }

    private fun trackSimilarJobTap(job: Job) {
        val adapter = binding.jobDetailsContentRoot.similarJobsRecyclerView.adapter as SimilarJobsAdapter
        // Same 1-based numbering as trackMediaTap. The third card, at index 2, is reported as 3.
        val values = mapOf("similar_job_card_number" to adapter.currentList.indexOf(job) + 1)

        trackEvent("similar_job_tapped", AnalyticsEventType.TAP, values)
    }

    private fun showSkillSnackbar(message: String) {
        val view = requireView()
        val length = SnackbarLength.SHORT
        val iconColor = resources.getColor(R.color.successTickColor, null)
        showSnackbarWithIcon(
            view,
            message,
            iconRes = R.drawable.ic_check,
            iconColor = iconColor,
            anchorView = binding.actionButtons,
            length = length
        )
    }

    private fun openSimilarJob(jobId: Long) {
        // Navigates only to an id found in the latest similar-jobs result. For example, if a
        // NavigateToSimilarJob(42) result arrives after the list has changed to leave 42 out, a
        // generic error is shown instead. The self action reopens this fragment with fresh
        // arguments marked as coming from similar jobs.
        val currentState = viewModel.similarJobs.value

        if (currentState is JobSearchResult.JobsRetrieved) {
            val jobExists = currentState.jobs.any { it.id == jobId }

            if (jobExists) {
                findNavController().safeNavigate(
                    R.id.action_jobDetailsFragment_self,
                    JobDetailsArgs(
                        jobId,
                        UserCameToJobFrom.SIMILAR_JOBS_JOB_DETAILS,
                        fromDeepLink = false
                    ).toBundle()
                )
                // Returning here skips the error snackbar below, which is reached only when the
                // result is not JobsRetrieved or the id is missing.
                return
            }
        }

        showGenericErrorSnackbar(binding.coordinatorLayout, binding.actionButtons)
    }

    private fun showAuthDialog() {
        val context = requireContext()

        // Both dialog buttons are forwarded to the view model, which decides how to sign in or
        // register. The outcome comes back through the authResult observer.
        val dialog: Dialog = AuthenticationDialog(
            context,
            object : AuthenticationDialogListener {
                override fun onLoginPressed() {
                    viewModel.onLoginButtonPressedInDialog()
                }

                override fun onCreateANewAccountPressed() {
                    viewModel.onCreateAccountButtonPressedInDialog()
                }
            }
        )
        dialog.show()
        // The link ties the dialog to the view lifecycle and is what dismissAuthDialog releases.
        authDialogLink = dialog.linkTo(viewLifecycleOwner)
    }

    private fun updateStatusBadge(
        status: JobStatus?
    ) {
        // A job without an application status hides the badge.
        if (status == null) {
            binding.jobDetailsContentRoot.status.visibility = View.GONE
            return
        }

        // Text and text colour come from the status's own resources. The outline drawable below
        // depends on the status: UNSUCCESSFUL and SEEN have their own outlines and every other
        // status uses the neutral one. showWithdrawnState calls this again with WITHDRAWN,
        // overriding what showJobDetails set.
        binding.jobDetailsContentRoot.status.text = requireContext().getString(status.titleRes)
        binding.jobDetailsContentRoot.status.setTextColor(
            ContextCompat.getColor(requireContext(), status.colorRes)
        )
        binding.jobDetailsContentRoot.status.visibility = View.VISIBLE

        when (status) {
            JobStatus.UNSUCCESSFUL -> {
                binding.jobDetailsContentRoot.status.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_shade_01_stroke_rounded_corner_4
                )
            }

            JobStatus.SEEN -> {
                binding.jobDetailsContentRoot.status.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_shade_02_stroke_rounded_corner_4
                    )
            }

            else -> {
                binding.jobDetailsContentRoot.status.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.bg_neutral_100_stroke_with_rounded_corners_4
                    )
            }
        }
    }

    /**
     * Draws a fade from transparent at the top to the brand colour at the bottom over the header
     * image, and tints the content card through setBrandColor. The colour is either extracted from
     * the image in onImageLoaded or supplied by ImageWithColor branding.
     */
    private fun setHeaderGradient(color: Int) {
        setBrandColor(color)
        binding.brandedJobImageGradient.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Color.TRANSPARENT, color)
        )
    }

    private fun setBrandColor(color: Int) {
        // The card fades from the brand colour at the top into a neutral colour resource at the
        // bottom, so the header colour blends into the content.
        val gradientDrawable =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    color,
                    resources.getColor(R.color.neutrals_50_neutrals_130, null)
                )
            )
        binding.jobDetailsContentRoot.jobDetailsCardView.background = gradientDrawable
    }

    private fun showDescription(job: Job) {
        // List items are separated by line breaks when the HTML is parsed. The result then gets
        // its bullets restyled and its leading and trailing whitespace trimmed before display.
        val description =
            HtmlCompat.fromHtml(job.description, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)

        binding.jobDetailsContentRoot.jobDescription.text =
            replaceBulletSpans(description).trim()

        viewLifecycleScope.launch {
            // canBeExpanded is only meaningful once the text has been laid out, so this waits for
            // layout. If the whole description fits, the fade cover and toggle button are hidden.
            binding.jobDetailsContentRoot.jobDescription.awaitLayout()
            if (!binding.jobDetailsContentRoot.jobDescription.canBeExpanded) {
                binding.jobDetailsContentRoot.collapsedTextCover.isVisible = false
                binding.jobDetailsContentRoot.toggleTextCollapsingButton.isVisible = false
            }
        }

        // When a new state binds again while the text is already expanded, the cover and button
        // switch to the expanded look straight away, because no expand callback will fire.
        if (binding.jobDetailsContentRoot.jobDescription.isAlreadyExpanded()) {
            binding.jobDetailsContentRoot.collapsedTextCover.isVisible = false
            showCollapseButton()
        }

        // A new listener replaces the old one on each bind. The cover is hidden as soon as
        // expansion starts and is shown again only after collapsing finishes. Each completed
        // change is tracked.
        binding.jobDetailsContentRoot.jobDescription.setOnExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpandStarted(view: ExpandableTextView) {
                binding.jobDetailsContentRoot.collapsedTextCover.isVisible = false
            }

            override fun onCollapsed(view: ExpandableTextView) {
                binding.jobDetailsContentRoot.collapsedTextCover.isVisible = true
                showExpandButton()
                trackEvent("show_less_tapped", AnalyticsEventType.TAP)
            }

            override fun onExpanded(view: ExpandableTextView) {
                showCollapseButton()
                trackEvent("read_more_tapped", AnalyticsEventType.TAP)
            }
        })

        binding.jobDetailsContentRoot.toggleTextCollapsingButton.setOnClickListener {
            binding.jobDetailsContentRoot.jobDescription.toggle()
        }
    }

    private fun resizeToolbarNotBranded() {
        val params =
            binding.collapsingToolbarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // Without branding, the collapsing toolbar is set to a fixed expanded height taken from a
        // dimension resource.
        params.height = resources.getDimension(R.dimen.jobDetailsNotBrandedExpandedToolbarHeight).toInt()
        binding.collapsingToolbarLayout.layoutParams = params
    }

    private fun showPostedOn(job: Job) {
        val postedOn = job.postedOn
        // A job with no posted date hides the line instead of showing empty text.
        if (postedOn != null) {
            binding.jobDetailsContentRoot.postedOnText.isVisible = true
            binding.jobDetailsContentRoot.postedOnText.text =
                formatPostedOn(requireContext(), postedOn)
        } else {
            binding.jobDetailsContentRoot.postedOnText.isVisible = false
        }
    }

    private fun showLoadingPlaceholder() {
        binding.contentContainer.visibility = View.GONE
        binding.placeholderFragment.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the apply button's space in the layout while loading or
        // showing an error.
        binding.applyButton.visibility = View.INVISIBLE
    }

    private fun showLoadingDialog(message: String) {
        // Releases any earlier dialog in loadingLink first, so a second sign-in loading signal
        // replaces the dialog rather than adding one.
        loadingLink.unlink()
        loadingLink = showProgressDialog(message)
    }

    private fun showErrorState() {
        binding.contentContainer.visibility = View.GONE
        binding.placeholderFragment.visibility = View.GONE
        binding.applyButton.visibility = View.INVISIBLE
        binding.errorView.visibility = View.VISIBLE
    }

    private fun updateStatusText(
        status: JobStatus?,
        date: Date?
    ) {
        // Examples: a null status gives empty text; a status with no date gives its title;
        // WITHDRAWN with a date gives the fixed withdrawn text; any other status with a date gives
        // status.statusText for that date.
        if (status == null) {
            binding.jobDetailsAppliedStatusTextView.text = ""
        } else if (date == null) {
            binding.jobDetailsAppliedStatusTextView.text = requireContext().getString(status.titleRes)
        } else if (status == JobStatus.WITHDRAWN) {
            binding.jobDetailsAppliedStatusTextView.text =
                requireContext().getString(R.string.appliedJobWithdrawn)
        } else {
            binding.jobDetailsAppliedStatusTextView.text = status.statusText(requireContext(), date)
        }
    }

    private fun showBrandedHeader(imageUrl: String, extractBrandColor: Boolean) {
        // This offset listener is given the toolbar as both arguments, whereas showJobDetails
        // passes the separate title view as the second argument.
        binding.collapsingToolbarLayout.addOnOffsetChangedListener(
            ToolbarTitleOffsetListener(binding.toolbar, binding.toolbar)
        )
        binding.brandedBackButton.isVisible = true
        imageLoader.load(binding.brandedJobImage) {
            url = imageUrl
            // With extractBrandColor true, the loaded bitmap goes to onImageLoaded to derive the
            // header colour. ImageWithColor passes false because showHeader applies its colour
            // directly.
            if (extractBrandColor) {
                onBitmapLoaded = { bitmap -> onImageLoaded(bitmap) }
            }
        }
    }

    /**
     * Used for SolidColor and Default branding. It shows a banner drawable instead of a loaded
     * image, hides the image gradient, and paints the card and header fade with the given colour.
     */
    private fun showBrandedColorHeader(color: Int) {
        binding.collapsingToolbarLayout.addOnOffsetChangedListener(
            ToolbarTitleOffsetListener(binding.toolbar, binding.toolbar)
        )
        binding.brandedBackButton.isVisible = true
        binding.brandedJobImageGradient.visibility = View.GONE
        binding.brandedJobImage.setImageResource(R.drawable.ic_branded_job_banner)

        setBrandColor(color)
        binding.headerFade.setBackgroundColor(color)
    }

    private fun replaceBulletSpans(spanned: Spanned): SpannableStringBuilder {
        // The parsed HTML is copied into a mutable builder so its spans can be swapped.
        val result = SpannableStringBuilder(spanned)
        val bulletSpans =
            result.getSpans(0, result.length, BulletSpan::class.java)

        // Each BulletSpan is replaced by a CustomBulletSpan over the same range, with radius and
        // gap taken from dimension resources. A list of three items yields three spans, and each
        // keeps its own start and end. SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at a span's
        // start become part of it.
        bulletSpans.forEach { span ->
            val start = result.getSpanStart(span)
            val end = result.getSpanEnd(span)

            result.removeSpan(span)
            result.setSpan(
                CustomBulletSpan(
                    radius = resources.getDimensionPixelSize(R.dimen.jobDetailsBulletRadius),
                    bulletPadding = resources.getDimensionPixelSize(R.dimen.jobDetailsBulletGap)
                ),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return result
    }

    private fun showBrandedMedia(media: List<BrandedMedia>, brandName: String) {
        binding.jobDetailsContentRoot.mediaTitle.text = getString(R.string.brandedContentHeader, brandName)
        // The media group is visible only when there is at least one item. A job without branding
        // arrives here with an empty list and hides the group.
        binding.jobDetailsContentRoot.brandedMediaGroup.isVisible = media.isNotEmpty()
        if (media.isNotEmpty()) {
            // A new adapter and horizontal layout manager are installed on each bind with media. A
            // tap is always tracked and opens a link only for items that carry a video URL.
            val mediaAdapter = BrandedMediaAdapter(imageLoader) { mediaItem ->
                trackMediaTap(mediaItem)
                if (mediaItem.videoUrl != null) {
                    openUri(Uri.parse(mediaItem.videoUrl))
                }
            }
            mediaAdapter.submitList(media)

            val mediaRecyclerView = binding.jobDetailsContentRoot.mediaRecyclerView
            mediaRecyclerView.adapter = mediaAdapter
            mediaRecyclerView.layoutManager = LinearLayoutManager(
                mediaRecyclerView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Fixed size tells the RecyclerView that adapter changes do not resize it, so it can
            // skip re-measuring itself.
            mediaRecyclerView.setHasFixedSize(true)
        }
    }

    private fun updateSkills(skills: List<SkillViewObject>) {
        // An empty skills list hides the whole section.
        if (skills.isEmpty()) {
            binding.jobDetailsContentRoot.skillsGroup.isVisible = false
        } else {
            binding.jobDetailsContentRoot.skillsGroup.isVisible = true
            val chipGroup = binding.jobDetailsContentRoot.skillsContainer
            // Chips are rebuilt only when areTheSame reports a difference, so binding an unchanged
            // state again leaves the existing chips in place. Taps on chips call addSkill or
            // removeSkill, and their outcomes return as Skill events.
            if (!chipGroup.areTheSame(skills)) {
                chipGroup.apply(
                    skills,
                    { chipLayoutId -> createChip(chipLayoutId) },
                    { selectedSkill -> viewModel.addSkill(selectedSkill) },
                    { selectedSkill -> viewModel.removeSkill(selectedSkill) }
                )
            }
        }
    }

    /**
     * The chip is inflated with the container as parent so it gets the right layout params.
     * attachToRoot is false, leaving the insertion to chipGroup.apply.
     */
    private fun createChip(chipLayoutId: Int): Chip =
        layoutInflater.inflate(chipLayoutId, binding.jobDetailsContentRoot.skillsContainer, false) as Chip

    private fun updateTrainingCourseSection(state: TrainingCourseState) {
        // The hide button is shown only for Available.Shown. Hidden and NotAvailable both remove
        // it.
        binding.jobDetailsContentRoot.jobDetailsTrainingCourseHideButton.isVisible =
            state == TrainingCourseState.Available.Shown
        Do exhaustive when (state) {
            TrainingCourseState.NotAvailable -> {
                binding.jobDetailsContentRoot.jobDetailsTrainingCourseGroup.isVisible = false
            }

            is TrainingCourseState.Available -> {
                binding.jobDetailsContentRoot.jobDetailsTrainingCourseGroup.isVisible = true
                // Available.Shown and Available.Hidden differ only in the title and description
                // text. The group itself is visible for both.
                binding.jobDetailsContentRoot.trainingCourseTitle.setText(
                    when (state) {
                        TrainingCourseState.Available.Shown -> R.string.trainingCourseTitle
                        TrainingCourseState.Available.Hidden -> R.string.trainingCourseHiddenTitle
                    }
                )
                binding.jobDetailsContentRoot.trainingCourseDescription.setText(
                    when (state) {
                        TrainingCourseState.Available.Shown -> R.string.trainingCourseDescription
                        TrainingCourseState.Available.Hidden -> R.string.trainingCourseHiddenDescription
                    }
                )
            }
        }
    }

    private fun handleSubmitState(state: SubmitState) {
        // Loading shows a progress dialog and closes any auth dialog; AuthenticationRequired drops
        // the progress dialog and opens the auth dialog; Idle closes both. Because this runs on
        // every JobLoaded state, the dialogs follow submitState on each emission.
        when (state) {
            SubmitState.Loading -> {
                loadingLink.unlink()
                loadingLink = showProgressDialog(getString(R.string.loading))
                dismissAuthDialog()
            }

            SubmitState.AuthenticationRequired -> {
                loadingLink.unlink()
                showAuthDialog()
            }

            SubmitState.Idle -> {
                dismissAuthDialog()
                loadingLink.unlink()
            }
        }
    }

    private fun handleLoadingState(state: ApplyLoadingState) {
        // Visible replaces any existing apply dialog with a new one, and Hidden only releases it.
        when (state) {
            ApplyLoadingState.Hidden -> applyLoadingLink.unlink()
            ApplyLoadingState.Visible -> {
                applyLoadingLink.unlink()
                applyLoadingLink = showProgressDialog(getString(R.string.loading))
            }
        }
    }

    private fun setupCoroutineListeners() {
        // Receives LeaveJobDetailsReason results posted for this screen, the submit screen or the
        // questions screen. They are the same reasons that onBackPressed, onHideButtonClick and
        // navigateToSimilarJob send in a nested flow, carried out here with navigateBack,
        // discardJob and openSimilarJob.
        viewLifecycleScope.launchWhenStarted {
            findNavController().collectResultFromDestination(
                viewLifecycleOwner,
                intArrayOf(
                    R.id.jobDetailsFragment,
                    R.id.submitApplicationScreen,
                    R.id.applicationQuestions
                )
            ) { reason: LeaveJobDetailsReason ->
                when (reason) {
                    LeaveJobDetailsReason.ExitFromJobDetails -> navigateBack()
                    LeaveJobDetailsReason.HideJob -> discardJob()
                    is LeaveJobDetailsReason.NavigateToSimilarJob -> openSimilarJob(reason.jobId)
                }
            }
        }
    }

    private fun setupSimilarJobs() {
        // A card tap is tracked first, using the adapter's current list, and then routed through
        // navigateToSimilarJob so nested flows are respected.
        binding.jobDetailsContentRoot.similarJobsRecyclerView.adapter =
            SimilarJobsAdapter { job ->
                trackSimilarJobTap(job)
                navigateToSimilarJob(job.id)
            }

        binding.jobDetailsContentRoot.similarJobsRecyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )

        // Only JobsRetrieved and NotAvailable change the group. Any other result leaves it as it
        // was.
        viewModel.similarJobs.observe(viewLifecycleOwner) { result ->
            if (result is JobSearchResult.JobsRetrieved) {
                showSimilarJobs(result.jobs)
            } else if (result is JobSearchResult.NotAvailable) {
                hideSimilarJobs()
            }
        }
    }

    private fun updateApplyState(applyForJobUiState: ApplyForJobUiState) {
        // The layout is chosen per state. The button is then enabled only for CanApply, so
        // JobEnded, for example, shows its label but cannot be tapped.
        Do exhaustive when (applyForJobUiState) {
            is ApplyForJobUiState.Applied -> showAppliedState(applyForJobUiState)
            is ApplyForJobUiState.Withdrawn -> showWithdrawnState(applyForJobUiState)
            is ApplyForJobUiState.NotEligible -> showNotEligibleState()
            else -> updateApplyButton(applyForJobUiState)
        }

        binding.applyButton.isEnabled = applyForJobUiState is ApplyForJobUiState.CanApply
        // The listener is rebound with each state so it captures the latest one.
        binding.applyButton.setOnClickListener {
            onApplyButtonClick(applyForJobUiState)
        }
    }

    private fun showAppliedState(applyForJobUiState: ApplyForJobUiState.Applied) {
        analyticsScreen = JobDetailsAnalyticsScreen.APPLIED_JOB
        binding.jobDetailsAppliedJobGroup.isVisible = true

        // The text is filled here only when updateStatusText, which runs earlier via
        // showJobDetails, left it empty because the job had no application status. For example, a
        // null status with appliedOn set shows the already-applied text formatted with that date.
        if (binding.jobDetailsAppliedStatusTextView.text == "") {
            binding.jobDetailsAppliedStatusTextView.text =
                getString(R.string.applyButtonAlreadyApplied).format(applyForJobUiState.appliedOn.toDisplayDate())
        }

        // Save, hide and apply give way to the withdraw and contact actions once the user has
        // applied.
        binding.applyButton.isVisible = false
        binding.jobDetailsContentRoot.saveButton.isVisible = false
        binding.jobDetailsContentRoot.hideButton.isVisible = false
        binding.jobDetailsContentRoot.scrollingSpace.isVisible = false
        binding.notEligibleTextView.isVisible = false
        binding.jobDetailsContentRoot.jobDetailsAppliedJobScrollingSpace.isVisible = true
        binding.jobDetailsAppliedDividerView.isVisible = true
        binding.jobDetailsAppliedOnWithdrawnSpace.isVisible = false
        binding.jobDetailsWithdrawTextView.isVisible = true
        binding.jobDetailsContactTextView.isVisible = true
        binding.jobDetailsContactTextView.setOnClickListener {
            onContactRecruiterAppliedClick(applyForJobUiState)
        }
    }

    private fun showWithdrawnState(applyForJobUiState: ApplyForJobUiState.Withdrawn) {
        binding.jobDetailsAppliedJobGroup.isVisible = true
        // Overrides the status text and badge that showJobDetails set earlier in the same bind.
        // Unlike the applied state, no withdraw action is offered.
        binding.jobDetailsAppliedStatusTextView.text = getString(R.string.withdrawnJobText)
        updateStatusBadge(JobStatus.WITHDRAWN)

        binding.applyButton.isVisible = false
        binding.jobDetailsContentRoot.saveButton.isVisible = false
        binding.jobDetailsContentRoot.hideButton.isVisible = false
        binding.notEligibleTextView.isVisible = false
        binding.jobDetailsContentRoot.scrollingSpace.isVisible = false
        binding.jobDetailsContentRoot.jobDetailsAppliedJobScrollingSpace.isVisible = true
        binding.jobDetailsAppliedDividerView.isVisible = true
        binding.jobDetailsAppliedOnWithdrawnSpace.isVisible = false
        binding.jobDetailsWithdrawTextView.isVisible = false
        binding.jobDetailsContactTextView.isVisible = true
        binding.jobDetailsContactTextView.setOnClickListener {
            onContactRecruiterWithdrawnClick(applyForJobUiState)
        }
    }

    private fun onApplyButtonClick(applyForJobUiState: ApplyForJobUiState) {
        // The state captured by the listener is checked again, so a tap after a non-applyable
        // state was bound does nothing.
        if (applyForJobUiState is ApplyForJobUiState.CanApply) {
            viewModel.applyForJob()
        }
    }

    private fun onContactRecruiterAppliedClick(applyForJobUiState: ApplyForJobUiState.Applied) {
        trackEvent("contact_recruiter_tapped", AnalyticsEventType.TAP)
        // Opens an email to the recruiter address carried by the Applied state. The withdrawn
        // variant below does the same with the Withdrawn state's address.
        sendEmail(applyForJobUiState.recruiterEmail)
    }

    private fun onContactRecruiterWithdrawnClick(applyForJobUiState: ApplyForJobUiState.Withdrawn) {
        trackEvent("contact_recruiter_tapped", AnalyticsEventType.TAP)
        sendEmail(applyForJobUiState.recruiterEmail)
    }

    private fun updateSaveButton(job: Job) {
        // The saved and unsaved looks differ in background, text colour, heart icon and label. In
        // both cases the icon tint matches the text colour.
        with(binding.jobDetailsContentRoot.saveButton) {
            if (job.userStatus == JobUserStatus.SAVED) {
                this.setBackgroundResource(
                    R.drawable.bg_job_action_button_saved
                )
                this.setTextColor(
                    this.resources.getColor(R.color.neutrals_40, null)
                )
                this.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this.resources.getDrawable(R.drawable.ic_heart_filled, null),
                    null,
                    null
                )
                this.setCompoundDrawableTintList(
                    ColorStateList.valueOf(
                        this.resources.getColor(R.color.neutrals_40, null)
                    )
                )
                this.text = getText(R.string.saved)
            } else {
                this.setBackgroundResource(
                    R.drawable.bg_job_action_button
                )
                this.setTextColor(
                    this.resources.getColor(R.color.neutrals_130_neutrals_40, null)
                )
                this.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this.resources.getDrawable(R.drawable.ic_heart, null),
                    null,
                    null
                )
                this.setCompoundDrawableTintList(
                    ColorStateList.valueOf(
                        this.resources.getColor(R.color.neutrals_130_neutrals_40, null)
                    )
                )
                this.text = getText(R.string.save)
            }
        }
    }

    private fun updateHideButton(job: Job) {
        // Hidden jobs show an open-eye icon with the unhide label, and visible jobs show a crossed
        // eye with the hide label. As with the save button, the tint follows the text colour.
        if (job.userStatus == JobUserStatus.HIDDEN) {
            val textColor = resources.getColor(R.color.neutrals_40_neutrals_130, null)
            with(binding.jobDetailsContentRoot.hideButton) {
                this.setBackgroundResource(R.drawable.bg_job_action_button_hide)
                this.setTextColor(textColor)
                this.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this.resources.getDrawable(R.drawable.ic_eye, null),
                    null,
                    null
                )
                this.setCompoundDrawableTintList(
                    ColorStateList.valueOf(textColor)
                )
                this.text = getText(R.string.unhide)
            }
        } else {
            val textColor = resources.getColor(R.color.neutrals_130_neutrals_40, null)
            with(binding.jobDetailsContentRoot.hideButton) {
                this.setBackgroundResource(
                    R.drawable.bg_job_action_button
                )
                this.setTextColor(textColor)
                this.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    this.resources.getDrawable(R.drawable.ic_eye_off, null),
                    null,
                    null
                )
                this.setCompoundDrawableTintList(
                    ColorStateList.valueOf(textColor)
                )
                this.text = getText(R.string.hide)
            }
        }
    }

    private fun showHeader(brand: BrandInfo) {
        // Image extracts its header colour from the loaded bitmap. ImageWithColor loads the image
        // but uses its given colour. SolidColor and Default both use the banner-with-colour
        // header, with Default taking a colour resource.
        when (brand) {
            is BrandInfo.Image -> {
                showBrandedHeader(imageUrl = brand.imageUrl, extractBrandColor = true)
            }

            is BrandInfo.SolidColor ->
                showBrandedColorHeader(brand.color)

            is BrandInfo.ImageWithColor -> {
                showBrandedHeader(
                    imageUrl = brand.imageUrl,
                    extractBrandColor = false
                )
                setHeaderGradient(brand.color)
            }

            is BrandInfo.Default ->
                showBrandedColorHeader(
                    resources.getColor(R.color.brand_03_50_brand_01_80, null)
                )
        }
    }

    private fun applyHeaderStyle(job: Job) {
        // With no branding, or branding without brand info, the screen keeps the plain header and
        // only resizes the toolbar.
        val brandInfo = job.branding?.brandInfo
        if (brandInfo != null) {
            showHeader(brandInfo)
        } else {
            resizeToolbarNotBranded()
        }
    }

    private fun bindJobState(state: JobDetailsState.JobLoaded) {
        // Order matters: showJobDetails makes the apply button visible and sets the status text
        // before updateApplyState may hide the button or fill the text. handleSubmitState then
        // runs after the apply area is in place.
        showJobDetails(state.job)
        updateSkills(state.skills)
        handleLoadingState(state.loadingState)
        updateApplyState(state.applyState)
        handleSubmitState(state.submitState)
        updateTrainingCourseSection(state.trainingCourseApplyState)
    }

    private fun showJobDetails(job: Job) {
        binding.contentContainer.visibility = View.VISIBLE
        binding.applyButton.visibility = View.VISIBLE
        binding.placeholderFragment.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        binding.toolbarTitle.text = job.title
        // A new offset listener is added on each bind. It uses the separate title view, which
        // shows the job title when the toolbar collapses.
        binding.collapsingToolbarLayout.addOnOffsetChangedListener(
            ToolbarTitleOffsetListener(binding.toolbar, binding.toolbarTitle)
        )
        imageLoader.load(binding.jobDetailsContentRoot.logoImage) {
            url = job.logoUrl
        }
        binding.jobDetailsContentRoot.jobTitle.text = job.title
        binding.jobDetailsContentRoot.employerName.text = job.employerName
        binding.jobDetailsContentRoot.location.text = job.locationName
        binding.jobDetailsContentRoot.jobDetailsFromJobExternalSite.text = job.jobType
        binding.jobDetailsContentRoot.salary.text = formatSalary(
            requireContext(),
            job.salary,
            job.salaryPeriod(),
            true
        )
        showPostedOn(job)
        showDescription(job)
        binding.jobDetailsContentRoot.jobDetailsNewStatus.isVisible = job.isNew
        updateStatusBadge(job.applicationStatus)
        updateStatusText(
            status = job.applicationStatus,
            date = job.applicationDate
        )
        showBrandedMedia(
            media = job.branding?.media ?: emptyList(),
            brandName = job.employerName
        )
        applyHeaderStyle(job)
        // The reference line is formatted from a string resource with the job id as its argument.
        binding.jobDetailsContentRoot.relevantLink.text =
            getString(R.string.jobDetailsReferenceText, job.id)
        updateSaveButton(job)
        updateHideButton(job)
        // The listener captures this state's job, so sharing uses the data most recently bound.
        binding.jobDetailsContentRoot.btnShare.setOnClickListener { onShareButtonClick(job) }
    }

    private fun onShareButtonClick(job: Job) {
        trackEvent("share_job_tapped", AnalyticsEventType.TAP)
        viewModel.shareJob(job)
    }

    private fun onImageLoaded(image: Bitmap) {
        // Palette runs on the computation dispatcher, and the result is applied back in the view
        // lifecycle scope. getDominantColor returns the given transparent default when no dominant
        // swatch is found.
        viewLifecycleScope.launch {
            val color = withContext(computationDispatcher) {
                Palette.from(image).generate().getDominantColor(Color.TRANSPARENT)
            }
            setHeaderGradient(color)
        }
    }

    private fun showSkillSaveFailed(skill: SkillViewObject) {
        // A failed save keeps the chip in an error state and tells the user to retry. The removal
        // failure below mirrors this with its own text.
        showErrorSnackbarWithDescription(
            binding.coordinatorLayout,
            getString(R.string.skillNotSaved),
            getString(R.string.retryToastText),
            binding.actionButtons
        )

        binding.jobDetailsContentRoot.skillsContainer.showErrorLoading(skill)
    }

    private fun showSkillRemoveFailed(skill: SkillViewObject) {
        showErrorSnackbarWithDescription(
            binding.coordinatorLayout,
            getString(R.string.skillNotRemoved),
            getString(R.string.retryToastText),
            binding.actionButtons
        )

        binding.jobDetailsContentRoot.skillsContainer.showErrorLoading(skill)
    }

    private fun observeViewModel() {
        // The sign-in loading flag shares loadingLink with SubmitState.Loading, so turning it off
        // also closes a submit progress dialog.
        viewModel.signInLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showLoadingDialog(getString(R.string.signInLoadingText))
            } else {
                dismissLoadingDialog()
            }
        }
        viewModel.signInError.observeNotNull(viewLifecycleOwner) { shouldShowError ->
            showSnackbarIfNeeded(shouldShowError)
        }
        viewModel.authResult.observeNotNull(viewLifecycleOwner) { authResult ->
            handleAuthResult(authResult)
        }
    }

    private fun showSnackbarIfNeeded(shouldShowError: Boolean) {
        if (shouldShowError) {
            // This snackbar is anchored to bottomNavView, unlike the other error snackbars, which
            // use actionButtons.
            showNetworkErrorSnackbar(requireView(), binding.bottomNavView)
        }
    }

    private fun handleAuthResult(authResult: AuthResult) {
        // SignedIn retries the application straight away. Registered goes to the profile popup
        // with the registration details, and observeProfileResult retries once a result comes
        // back. Cancellation is only tracked.
        Do exhaustive when (authResult) {
            is AuthResult.SignedIn -> {
                trackSignIn(authResult.signInMethod, "ApplyWelcomeView")
                viewModel.applyForJob()
            }

            is AuthResult.Registered ->
                findNavController().safeNavigate(
                    R.id.action_jobDetailsFragment_to_profilePopupFragment,
                    PostRegistrationProfileArgs(
                        PostRegistrationProfileState.FillUpProfileWithPostRegistration(authResult.registrationDetails)
                    ).toBundle()
                )

            AuthResult.Failure.NetworkError -> {
                showNetworkErrorSnackbar(requireView(), binding.actionButtons)
            }

            AuthResult.Failure.GenericError -> {
                showGenericErrorSnackbar(requireView(), binding.actionButtons)
            }

            AuthResult.Failure.Cancelled ->
                trackEvent("auth_cancelled_by_user", AnalyticsEventType.KEY)
        }
    }

    private fun observeProfileResult() {
        // Any value posted from the postRegistrationProfile destination retries applyForJob. The
        // value itself is ignored.
        viewLifecycleScope.launchWhenStarted {
            findNavController().collectResultFromDestination(
                viewLifecycleOwner,
                intArrayOf(
                    R.id.jobDetailsFragment,
                    R.id.postRegistrationProfile
                )
            ) { _: Any ->
                viewModel.applyForJob()
            }
        }
    }

    private fun openDirectionsWithOrigin(destination: LatLng, origin: String) {
        // Builds a Google Maps directions link. For example, a destination of 51.5, -0.1 becomes
        // destination=51.5,-0.1, and the origin string is appended exactly as given.
        showMapConfirmation(
            "https://www.google.com/maps/dir/?api=1&destination=${destination.latitude},${destination.longitude}&origin=$origin"
        )
    }

    private fun openMapsSearch(location: LatLng) {
        // Builds a Google Maps search link for the coordinates, which opens only after the user
        // confirms.
        showMapConfirmation(
            "https://www.google.com/maps/search/?api=1&query=${location.latitude},${location.longitude}"
        )
    }

    private fun navigateToSimilarJob(jobId: Long) {
        // In a nested flow, the target id travels in the NavigateToSimilarJob reason.
        // setupCoroutineListeners later passes it to openSimilarJob, the same method the direct
        // path calls.
        if (isInNestedFlow()) {
            sendMessageToApplicationJourney(
                MessageToApplicationJourney.UserWantToLeaveJobDetails(
                    LeaveJobDetailsReason.NavigateToSimilarJob(jobId)
                )
            )
        } else {
            openSimilarJob(jobId)
        }
    }
}
