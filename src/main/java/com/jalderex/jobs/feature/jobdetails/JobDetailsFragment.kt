/*
 * Shows a single job's details and turns the user's taps and the view model's output into UI
 * changes. onViewCreated binds the layout, sends clicks to JobDetailsViewModel and starts
 * collectors in the view lifecycle scope. ScreenEventCollector and MapLocationCollector both
 * collect uiFlow, and the similar jobs flow feeds its adapter. Effects go through
 * EventHandlerReference, and navigation results from the cancel-application and post-registration
 * profile screens go to their handlers. The rendering and effect methods are internal so helper
 * classes in the module can call them. The binding exists only between onViewCreated and
 * onDestroyView, so every path that touches views must run in that window.
 */
package com.jalderex.jobs.feature.jobdetails

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.text.HtmlCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavArgsLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.ExpandableTextView
import com.jalderex.jobs.components.ui.utils.sendEmail
import com.jalderex.jobs.databinding.JobDetailsBinding
import com.jalderex.jobs.feature.application.ApplicationProcessState
import com.jalderex.jobs.feature.auth.AuthenticationSignInType
import com.jalderex.jobs.feature.application.cancel.CancelApplicationResult
import com.jalderex.jobs.feature.application.profile.PostRegistrationProfileState
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsFragment
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsListener
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsResult
import com.jalderex.jobs.feature.jobs.data.ScreeningQuestion
import androidx.fragment.app.commit
import com.jalderex.jobs.feature.application.submit.SubmitApplicationParameter
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationState
import com.jalderex.jobs.feature.main.auth.presentation.AuthViewModel
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.profile.ProfileSuccessfullyUpdatedResult
import com.google.android.material.chip.Chip
import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsAdapter
import com.jalderex.jobs.feature.appliedjobs.ui.list.labelRes
import com.jalderex.jobs.feature.jobdetails.ui.BrandedMediaAdapter
import com.jalderex.jobs.feature.jobdetails.ui.BulletSpan
import com.jalderex.jobs.feature.jobdetails.ui.JobDetailsCallbacks
import com.jalderex.jobs.feature.jobdetails.ui.WithdrawApplicationDialog
import com.jalderex.jobs.feature.jobdetails.ui.chipsDiffer
import com.jalderex.jobs.feature.jobdetails.ui.populateSkillChips
import com.jalderex.jobs.feature.jobdetails.ui.toggleChipForSkill
import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsState
import com.jalderex.jobs.feature.jobs.data.BrandedJobAppearance
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.getWorkPatterns
import com.jalderex.jobs.feature.jobs.getJobTypeLabel
import com.jalderex.jobs.feature.jobs.getPostedDateText
import com.jalderex.jobs.utils.clipboard.ClipboardWriter
import com.jalderex.jobs.utils.extensions.daysBetween
import com.jalderex.jobs.utils.extensions.formatDayMonthYear
import com.jalderex.jobs.utils.extensions.observeConsumable
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/**
 * The job details screen. The state comes from [JobDetailsViewModel]; the helper classes in this
 * package (ScreenEventCollector, MapLocationCollector, ToolbarContent, image loaders, result
 * handlers) call back into it.
 */
class JobDetailsFragment : Fragment(R.layout.job_details), ApplicationQuestionsListener {

    /**
     * Read lazily from the fragment's arguments on first access, so it must not be touched before
     * arguments are set. jobId, source and showSimilarJobs come from here.
     */
    private val args: JobDetailsFragmentArgs by NavArgsLazy(JobDetailsFragmentArgs::class, ArgumentsProvider(this))

    /**
     * NONE mode does no locking, so the first access must come from a single thread, here the main
     * thread. The view model is created with jobId, false and source as Koin parameters, in that
     * order.
     */
    internal val viewModel: JobDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        KoinViewModelProvider(this, null, FragmentProvider(this), null) {
            parametersOf(args.jobId, false, args.source)
        }() as JobDetailsViewModel
    }

    /**
     * Resolved once, with locking. It is shared by the branded media adapter and the banner load
     * in showDataReady.
     */
    private val imageLoader: ImageLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED, GlideProvider(this, null, null))

    /**
     * The dispatcher registered under the "COMPUTATION DISPATCHER" qualifier; onBannerBitmapReady
     * moves its bitmap work here so the main thread is not blocked.
     */
    private val computationDispatcher: CoroutineDispatcher by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        CoroutineScopeProvider(this, named("COMPUTATION DISPATCHER"), null)
    )

    /**
     * Tied to the activity through ActivityProvider. In this class it is used only to start
     * sign-in when an application is blocked because the user is not signed in.
     */
    private val authViewModel: AuthViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        AuthViewModelProvider(this, null, ActivityProvider(this), null, null)
    )

    /**
     * Set in onViewCreated and cleared in onDestroyView. Outside that window, binding fails on !!,
     * so callbacks that arrive after the view is gone must not reach it.
     */
    private var _binding: JobDetailsBinding? = null
    internal val binding: JobDetailsBinding
        get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound before anything else, since every later step and every callback reads binding.
        _binding = JobDetailsBinding.bind(view)

        binding.toolbar.apply {
            // Ties the Compose toolbar's composition to the view lifecycle, so it is disposed with
            // the view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { ToolbarContent(this@JobDetailsFragment)() } }
        }
        // Apply only forwards to the view model; showApplyState decides the button's label and
        // whether it is enabled.
        binding.applyButton.setOnClickListener { viewModel.onApplyClicked() }
        binding.jobDetailsWithdrawTextView.setOnClickListener { showWithdrawDialog() }
        binding.jobDetailsContentRoot.hideButton.setOnClickListener { viewModel.onHideClicked() }
        binding.jobDetailsContentRoot.jobDetailsTrainingCourseHideButton.setOnClickListener {
            viewModel.onHideTrainingCoursesClicked()
        }
        binding.jobDetailsContentRoot.jobDetailsTrainingCourseCloseButton.setOnClickListener {
            viewModel.onTrainingCourseNoteClosed()
        }
        binding.jobDetailsContactTextView.setText(R.string.jobDetailsContactRecruiter)
        with(binding.jobDetailsContentRoot) {
            // Copies the job id together with the reference text shown, then reports the copy to
            // the view model.
            disclaimerReference.setOnClickListener {
                ClipboardWriter(requireContext()).copyToClipboard(viewModel.jobId.toString(), disclaimerReference.text.toString())
                viewModel.onReferenceCopied()
            }
            // The cover over the last lines hides as soon as expanding starts. After either
            // animation ends, showDescriptionToggle brings the cover and button back in line with
            // the new state. Collapse start does nothing, so the cover returns only once
            // collapsing has finished.
            jobDescription.onExpandListener = object : ExpandableTextView.ExpandListener {
                override fun onExpandStart(view: ExpandableTextView) {
                    collapsedTextCover.isVisible = false
                }

                override fun onCollapseEnd(view: ExpandableTextView) = showDescriptionToggle()

                override fun onCollapseStart(view: ExpandableTextView) = Unit

                override fun onExpandEnd(view: ExpandableTextView) = showDescriptionToggle()
            }
            toggleTextCollapsingButton.setOnClickListener { jobDescription.toggle() }
        }

        binding.jobDetailsContentRoot.brandedMedia.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A tap opens the item's video URL when it has one, and its image URL otherwise, in
            // whatever app handles ACTION_VIEW.
            adapter = BrandedMediaAdapter(imageLoader) { item ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.videoUrl ?: item.imageUrl)))
            }
        }
        // Kept in a local so the similar-jobs collector below can replace its content.
        val similarJobsAdapter = SimilarJobsAdapter { job -> viewModel.onSimilarJobClicked(job) }
        binding.jobDetailsContentRoot.similarJobsRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = similarJobsAdapter
        }

        // Each collector runs in the view lifecycle scope, so it stops with the view and is
        // started again for a new view. ScreenEventCollector gets this fragment so it can render
        // each screen state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiFlow.collect(ScreenEventCollector(this@JobDetailsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Any state other than the SimilarJobs content gives an empty list. The group shows
            // only when the navigation args allow similar jobs and at least one job came back.
            viewModel.similarJobsFlow.collect { state ->
                val jobs = (state as? SimilarJobsState.Content.SimilarJobs)?.jobs.orEmpty()
                binding.jobDetailsContentRoot.similarJobsGroup.isVisible =
                    args.showSimilarJobs && jobs.isNotEmpty()
                similarJobsAdapter.content = jobs
            }
        }
        (childFragmentManager.findFragmentById(R.id.jobMapFragment) as? SupportMapFragment)?.let { mapFragment ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Only reached when the child map fragment is found. The map is awaited in a
                // separate async child so the second collector on uiFlow starts at once, with
                // MapLocationCollector holding the pending map.
                val map = async { MapFragmentAwaiter(mapFragment)() }
                viewModel.uiFlow.collect(MapLocationCollector(this@JobDetailsFragment, map))
            }
        }
        // Effects are observed with the view lifecycle owner through EventHandlerReference, which
        // holds this fragment.
        viewModel.effects.observeConsumable(viewLifecycleOwner, EventHandlerReference(this))
        viewLifecycleOwner.lifecycleScope.launch {
            // Listens for results from the cancel-application and post-registration profile
            // destinations; result types other than the two matched are ignored.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.cancelApplicationFragment, R.id.postRegistrationProfile)
            ) { result ->
                when (result) {
                    is CancelApplicationResult -> CancelApplicationResultHandler(this@JobDetailsFragment)(result)
                    is ProfileSuccessfullyUpdatedResult -> ProfileUpdateResultHandler(this@JobDetailsFragment)(result)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone, so the fragment does not hold the old view
        // tree; any later binding access fails.
        _binding = null
    }

    /**
     * showLoading, showFailed and showDataReady each leave exactly one of loader, error and
     * content visible.
     */
    internal fun showLoading() {
        binding.jobDetailsLoadingIndicator.isVisible = true
        binding.jobDetailsContent.isVisible = false
        binding.loadingError.isVisible = false
    }

    internal fun showFailed() {
        binding.jobDetailsLoadingIndicator.isVisible = false
        binding.jobDetailsContent.isVisible = false
        binding.loadingError.isVisible = true
    }

    /**
     * Fills the content block from a DataReady state, then renders the description, badges, apply
     * state, logo and banner.
     */
    internal fun showDataReady(state: ScreenState.DataReady) {
        val job = state.job
        binding.jobDetailsLoadingIndicator.isVisible = false
        binding.loadingError.isVisible = false
        binding.jobDetailsContent.isVisible = true
        with(binding.jobDetailsContentRoot) {
            jobDetailsJobTitle.text = job.jobTitle
            companyNameText.text = job.companyName
            salaryText.text = job.displaySalary
            location.text = job.displayLocation
            // The label combines the job type with the work patterns derived from the job.
            jobTypeText.text = requireContext().getJobTypeLabel(job.jobType, getWorkPatterns(job))
            // A job with no posted date hides the line and gets null text; otherwise the text
            // comes from the days between that date and now.
            postedOnText.isVisible = job.postedOn != null
            postedOnText.text = job.postedOn?.let { requireContext().getPostedDateText(it.daysBetween(Date())) }
            disclaimerReference.text = getString(R.string.jobDetailsReferenceText, job.jobId.toString())
            // Shown only for the NoteState variant of the training course state.
            jobDetailsTrainingCourseGroup.isVisible =
                state.trainingCourseNoteState is TrainingCourseNoteState.NoteState
            val skills = viewModel.skillViewObjects(state)
            // An empty skills list hides the whole skills section.
            skillsGroup.isVisible = skills.isNotEmpty()
            // Chips are rebuilt only when chipsDiffer reports a change; when the skills match, the
            // existing chips stay as they are.
            if (skillsContainer.chipsDiffer(skills)) {
                // Each chip is inflated without attaching it to the container, and its add and
                // remove actions go to the view model.
                skillsContainer.populateSkillChips(
                    skills,
                    { layout -> layoutInflater.inflate(layout, skillsContainer, false) as Chip },
                    viewModel::onAddSkillClicked,
                    viewModel::onRemoveSkillClicked,
                )
            }
            // A job without branded details gets an empty list, which hides the group and hands
            // the adapter nothing to show.
            val media = job.brandedDetails?.content.orEmpty()
            brandedMediaGroup.isVisible = media.isNotEmpty()
            (brandedMedia.adapter as? BrandedMediaAdapter)?.items = media
        }
        showDescription(job.description)
        showStatusBadges(job)
        // A withdrawn job hides the apply button altogether. Every other status leaves it visible
        // for showApplyState to label and enable.
        binding.applyButton.isVisible = job.jobState != JobStatus.WITHDRAWN
        showApplyState(state.applyForJobUiState, job)
        // Loaded through Glide with this fragment, so the request follows the fragment's
        // lifecycle.
        LogoImageLoader(job, this)(Glide.with(this)).into(binding.jobDetailsContentRoot.logoImage)
        // Only the two appearances that carry an image give a banner; any other appearance, or
        // none, leaves brandedJobImage untouched.
        when (val appearance = job.brandedDetails?.appearance) {
            is BrandedJobAppearance.ImageOnly -> appearance.image
            is BrandedJobAppearance.ImageAndColor -> appearance.image
            else -> null
        }?.let { banner ->
            imageLoader.loadInto(binding.brandedJobImage, BannerImageLoader(banner, true, this))
        }
    }

    /**
     * The description's HTML as text, its list items with the screen's own bullets; the read-more button and the
     * cover over the last lines only when the text is longer than the collapsed view.
     */
    private fun showDescription(description: String) = with(binding.jobDetailsContentRoot) {
        // FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM puts single line breaks after list items. The
        // result is copied into a builder because its spans are replaced below.
        val text = SpannableStringBuilder(
            HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM)
        )
        // Each platform BulletSpan from the HTML is removed and replaced, over the same range, by
        // the screen's own BulletSpan with radius and gap from dimension resources.
        text.getSpans(0, text.length, android.text.style.BulletSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(
                BulletSpan(
                    radius = resources.getDimensionPixelSize(R.dimen.jobDetailsBulletRadius),
                    gapWidth = resources.getDimensionPixelSize(R.dimen.jobDetailsBulletGap)
                ),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        // Trimming removes leading and trailing whitespace, such as the breaks the HTML conversion
        // leaves.
        jobDescription.text = text.trim()
        // canBeExpanded means something only once layout has measured the text, so the button, the
        // cover and the label are set in doOnLayout. A description that fits hides both the button
        // and the cover.
        jobDescription.doOnLayout {
            toggleTextCollapsingButton.isVisible = jobDescription.canBeExpanded
            collapsedTextCover.isVisible = jobDescription.canBeExpanded
            if (jobDescription.canBeExpanded) showDescriptionToggle()
        }
    }

    /**
     * Expanded shows "show less" with an up chevron and no cover; collapsed shows "show more" with
     * a down chevron and the cover.
     */
    private fun showDescriptionToggle() = with(binding.jobDetailsContentRoot) {
        val expanded = jobDescription.isExpanded
        collapsedTextCover.isVisible = !expanded
        toggleTextCollapsingButton.setText(if (expanded) R.string.showLess else R.string.showMore)
        toggleTextCollapsingButton.setIconResource(
            if (expanded) R.drawable.ic_chevron_up_for_button else R.drawable.ic_chevron_down_for_button
        )
    }

    /** Each badge with the label the results rows give the same status, shown when the job has that status. */
    private fun showStatusBadges(job: Job) = with(binding.jobDetailsContentRoot) {
        // Each triple holds a badge view, its label resource and whether it applies. The label is
        // set every time and visibility follows the flag, so a badge hides again when a later
        // state drops that status.
        listOf(
            Triple(jobDetailsNewStatus, R.string.jobStatusNew, job.isNew()),
            Triple(jobDetailsFeaturedStatus, R.string.jobStatusFeatured, JobStatus2.FEATURED in job.statuses),
            Triple(jobDetailsEasyApplyStatus, R.string.easyApply, JobStatus2.EASY_APPLY in job.statuses),
            Triple(jobDetailsEndingSoonStatus, R.string.endingSoon, job.hasEndingSoon()),
            Triple(jobDetailsEarlyBirdStatus, R.string.earlyBird, JobStatus2.EARLY_BIRD in job.statuses),
            Triple(jobDetailsEndedStatus, R.string.ended, JobStatus2.ENDED in job.statuses),
        ).forEach { (badge, label, shown) ->
            badge.setText(label)
            badge.isVisible = shown
        }
    }

    /**
     * Maps the application state to the button label, the applied-on line, the recruiter contact
     * and which parts are shown. The when has no else, so every ApplicationState subtype must have
     * a label here.
     */
    private fun showApplyState(applyState: ApplicationState, job: Job) {
        val text = when (applyState) {
            // Internal and external differ only in their label; both enable the button below.
            ApplicationState.ApplicationExitSource.Internal -> R.string.applyButtonReadyToApply
            ApplicationState.ApplicationExitSource.External -> R.string.applyButtonApplyOnExternalSite
            is ApplicationState.AppliedOn, is ApplicationState.Withdrawn,
            ApplicationState.ApplicationProcessStarted -> R.string.applyButtonAlreadyApplied
            ApplicationState.NotEligibleToApply -> R.string.applyButtonNotEligible
            ApplicationState.Offline -> R.string.applyButtonOffline
            ApplicationState.Ended -> R.string.applyButtonJobEnded
        }
        // Both AppliedOn and Withdrawn carry the applied date. For any other state it is null, so
        // the label's format argument becomes an empty string, as for ReadyToApply.
        val appliedOn = (applyState as? ApplicationState.AppliedOn)?.appliedOnDate ?: (applyState as? ApplicationState.Withdrawn)?.appliedOnDate
        binding.applyButton.text = getString(text, appliedOn?.formatDayMonthYear().orEmpty())
        // Applied or withdrawn: the application's line (its status as the applied jobs show it) and the recruiter's mail.
        val email = (applyState as? ApplicationState.AppliedOn)?.emailForApplications
            ?: (applyState as? ApplicationState.Withdrawn)?.emailForApplications
        // The status line and the contact link depend only on an email being present, and only
        // AppliedOn and Withdrawn can supply one.
        binding.jobDetailsContentRoot.jobDetailsApplicationStatus.isVisible = email != null
        // Withdrawn comes before any status. Without a status, the line repeats the applied-on
        // label. Otherwise the status label and its update date are joined with " • ", and a
        // missing date leaves just the label.
        binding.jobDetailsContentRoot.jobDetailsApplicationStatus.text = when {
            applyState is ApplicationState.Withdrawn -> getString(R.string.withdrawnJobText)
            job.applicationStatus == null -> getString(R.string.applyButtonAlreadyApplied, appliedOn?.formatDayMonthYear().orEmpty())
            else -> listOfNotNull(
                getString(job.applicationStatus.labelRes()),
                job.applicationStatusUpdatedOn?.formatDayMonthYear()
            ).joinToString(" • ")
        }
        binding.jobDetailsContactTextView.isVisible = email != null
        // The listener is replaced on each state; without an email a click does nothing.
        binding.jobDetailsContactTextView.setOnClickListener { email?.let { sendEmail(it) } }
        // Only the exit-source states, internal and external, enable the button. Applied,
        // withdrawn, started, offline, ended and not eligible all leave it disabled.
        binding.applyButton.isEnabled = applyState is ApplicationState.ApplicationExitSource
        // The not-eligible note appears only for NotEligibleToApply.
        binding.notEligibleTextView.isVisible = applyState == ApplicationState.NotEligibleToApply
        // The applied group and withdraw link show only for AppliedOn, so the withdraw link is
        // hidden once the state is Withdrawn.
        binding.jobDetailsAppliedJobGroup.isVisible = applyState is ApplicationState.AppliedOn
        binding.jobDetailsWithdrawTextView.isVisible = applyState is ApplicationState.AppliedOn
    }

    /**
     * Asks before withdrawing: the positive button withdraws, the negative one or cancelling keeps
     * the application.
     */
    private fun showWithdrawDialog() {
        // lateinit lets the callbacks refer to the dialog before it is assigned. Both buttons
        // dismiss it, and only withdraw calls the view model.
        lateinit var dialog: WithdrawApplicationDialog
        dialog = WithdrawApplicationDialog(requireContext(), object : JobDetailsCallbacks {
            override fun onCancelClicked() = dialog.dismiss()

            override fun onWithdrawClicked() {
                dialog.dismiss()
                viewModel.withdrawJobApplication()
            }
        })
        dialog.show()
    }

    /**
     * Computes a colour from the bitmap on the computation dispatcher and applies it to the
     * gradient back on the main thread. The job runs in the view scope, so it is cancelled if the
     * view is destroyed first.
     */
    internal fun onBannerBitmapReady(bitmap: Bitmap) {
        viewLifecycleOwner.lifecycleScope.launch {
            val color = withContext(computationDispatcher) { BitmapConversionCoroutine(bitmap)() }
            binding.brandedJobImageGradient.setBackgroundColor(color)
        }
    }

    /**
     * Clears earlier markers so only one remains, and centres the camera on the position without
     * animating. It also replaces the click listener, so a click reports the newest position.
     */
    internal fun addMapMarker(map: GoogleMap, position: LatLng) {
        map.clear()
        map.addMarker(MarkerOptions().position(position))
        map.moveCamera(CameraUpdateFactory.newLatLng(position))
        map.setOnMapClickListener { viewModel.onMapClicked(position) }
    }

    internal fun saveJob() {
        viewModel.onSaveClicked()
    }

    /**
     * Carries out each effect the view model emits: navigation, external intents, steps of the
     * application journey or a short message. Skill failures also toggle that skill's chip.
     */
    internal fun handleEvent(effect: JobDetailsEffect) {
        // ShareJob wraps a plain-text ACTION_SEND in a chooser with no title. Both map effects
        // open the same geo URI built from the location alone. NavigateToSimilarJob reopens this
        // screen for the other job id with the same source. A started application goes to the
        // submit screen with the application, the source and the registration flag. A user who is
        // not signed in goes to the activity's auth view model with the job id, the questions and
        // the origin.
        when (effect) {
            JobDetailsEffect.GoBack -> findNavController().navigateUp()
            is JobDetailsEffect.ShareJob -> startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, effect.message),
                    null
                )
            )
            is JobDetailsEffect.OpenExternalLink ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.externalLink)))
            is JobDetailsEffect.OpenMapWithOriginPoint -> openMap(effect.location)
            is JobDetailsEffect.OpenMapWithoutOriginPoint -> openMap(effect.location)
            is JobDetailsEffect.NavigateToSimilarJob -> findNavController().navigate(
                JobDetailsFragmentDirections.actionJobDetailsFragmentSelf(effect.jobId, args.source)
            )
            is JobDetailsEffect.StartedApplicationJourney -> when (val result = effect.startApplicationProcessResult) {
                is ApplicationProcessState.ApplicationProcessStarted -> findNavController().navigateSafeDirections(
                    JobDetailsFragmentDirections.actionJobDetailsFragmentToSubmitApplicationFragment(
                        SubmitApplicationParameter(result.application, args.source, effect.isRegistrationUsed)
                    )
                )
                is ApplicationProcessState.ApplicationProcessBlocked.UserNotSignedIn -> authViewModel.onSignInClicked(
                    UserCameToAuthFrom.ApplicationJourney(result.jobId, result.questions, result.userCameFrom),
                    AuthenticationSignInType.SIGN_IN
                )
                is ApplicationProcessState.ApplicationProcessBlocked.QuestionsNotAnswered -> childFragmentManager.commit {
                    // Screening questions open in the child container, and only ScreeningQuestion
                    // items are passed on. This fragment implements ApplicationQuestionsListener,
                    // whose onResult forwards the answers to the view model.
                    replace(
                        R.id.childScreenContainer,
                        ApplicationQuestionsFragment.newInstance(result.questions.filterIsInstance<ScreeningQuestion>())
                    )
                }
                // A closed application process opens the profile popup in its FillUpProfile state.
                // Any other journey result falls through to the generic error message.
                ApplicationProcessState.ApplicationProcessBlocked.ApplicationProcessClosed -> findNavController().navigateSafeDirections(
                    JobDetailsFragmentDirections.actionJobDetailsFragmentToProfilePopupFragment(
                        PostRegistrationProfileState.FillUpProfile
                    )
                )
                else -> showMessage(R.string.somethingWentWrongToast)
            }
            is JobDetailsEffect.ShowCancelApplication -> findNavController().navigateSafeDirections(
                JobDetailsFragmentDirections.actionJobDetailsFragmentToCancelApplicationFragment(
                    effect.leaveJobDetailsReason,
                    effect.showSaveButton
                )
            )
            // The effects from here down show a short Snackbar; the two skill failures first
            // toggle the chip.
            JobDetailsEffect.ShowOfflineMessage -> showMessage(R.string.noInternetConnectionMessagePrimary)
            JobDetailsEffect.ShowSkillAdded -> showMessage(R.string.skillAdded)
            JobDetailsEffect.ShowSkillRemoved -> showMessage(R.string.skillRemoved)
            is JobDetailsEffect.FailedToAddSkill -> {
                // toggleChipForSkill runs for the skill the view model could not add, then the
                // failure message shows.
                binding.jobDetailsContentRoot.skillsContainer.toggleChipForSkill(effect.skill)
                showMessage(R.string.skillNotSaved)
            }
            is JobDetailsEffect.FailedToRemoveSkill -> {
                // Same as a failed add: the chip is toggled for the skill before the message.
                binding.jobDetailsContentRoot.skillsContainer.toggleChipForSkill(effect.skill)
                showMessage(R.string.skillNotRemoved)
            }
            JobDetailsEffect.ShowNoLongerSavedMessage -> showMessage(R.string.unSaveJobActionSuccessMessage)
            JobDetailsEffect.SomethingWentWrong -> showMessage(R.string.somethingWentWrongToast)
            JobDetailsEffect.ApplicationWithdrawn -> showMessage(R.string.withdrawSuccessfulHeader)
            JobDetailsEffect.ShowReferenceCopied -> showMessage(R.string.jobDetailsReferenceCopied)
            else -> Unit
        }
    }

    /**
     * Answers from the questions child fragment go straight to the view model.
     */
    override fun onResult(applicationQuestionsResult: ApplicationQuestionsResult) {
        viewModel.onQuestionsResult(applicationQuestionsResult)
    }

    /**
     * Every message is a short Snackbar on the coordinator layout, so it needs a live binding.
     */
    private fun showMessage(message: Int) {
        Snackbar.make(binding.coordinatorLayout, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Opens any maps app with a geo URI; latitude 51.5 and longitude -0.12 give "geo:51.5,-0.12".
     * No origin point is passed.
     */
    private fun openMap(location: LatLng) {
        startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("geo:${location.latitude},${location.longitude}"))
        )
    }
}
