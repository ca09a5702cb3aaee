/*
 * Hosts the profile group screen. Once the view is created, it starts one collector per view model
 * stream, and each collector toggles a card container and its child fragment or the loading
 * layout. It also listens for results posted by child fragments, which show snackbars or animate
 * layout changes. The collectors reach back into the fragment through its internal binding and
 * setLoadingVisibility. Toolbar and retry clicks are forwarded to the view model.
 */
package com.jalderex.jobs.feature.profile.profilegroup

import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.StringRes
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.ProfileGroupBinding
import com.jalderex.jobs.feature.cv.upload.showNoInternetSnackbar
import com.jalderex.jobs.feature.cv.upload.showReplaceSuccessSnackbar
import com.jalderex.jobs.feature.cv.upload.showSubmitFailedSnackbar
import com.jalderex.jobs.feature.cv.upload.showUploadSuccessSnackbar
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileGroupFragment : BaseFragment() {

    override val layoutResId = R.layout.fragment_profile_group

    /**
     * Internal rather than private because the collector classes in this package read the card
     * containers and root view through it.
     */
    internal val binding by viewBinding(ProfileGroupBinding::bind)

    private val viewModel: ProfileGroupViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeSectionVisibility()
        observeCvReviewVisibility()
        observeLookingForVisibility()
        registerChildrenListener()
        bindNavigation(binding)
        bindActions(binding)
        viewLifecycle.launch {
            viewModel.storeState.collectConsumable(ProfileEventsCollector(fragment = this@ProfileGroupFragment))
        }
    }

    private fun registerChildrenListener() {
        // Bound to viewLifecycleOwner, so results are delivered only while the view is at least
        // started, and the listener is removed when the view is destroyed. A child must use this
        // exact request key for its bundle to arrive here.
        childFragmentManager.setFragmentResultListener("CHILDREN_EVENTS_CHANNEL", viewLifecycleOwner) { _, result ->
            onChildrenEvent(result)
        }
    }

    private fun onChildrenEvent(result: Bundle) {
        // A bundle without the event key yields null and is ignored.
        when (result.getParcelable<ChildrenEvents>("ARG_CHILDREN_EVENT")) {
            ChildrenEvents.CvReplaced -> showReplaceSuccessSnackbar()
            ChildrenEvents.CvUploadError -> showNoInternetSnackbar()
            ChildrenEvents.CvUploaded -> showUploadSuccessSnackbar()
            ChildrenEvents.CvProcessingError -> showSubmitFailedSnackbar()
            ChildrenEvents.NetworkError -> showNoInternet(binding.root)
            ChildrenEvents.SomethingWentWrong -> showSomethingWrong(binding.root)
            // Animates the layout changes that happen under the root on the next frame.
            ChildrenEvents.RunTransition -> TransitionManager.beginDelayedTransition(binding.root)
            is ChildrenEvents.SuccessfulToast -> {
                // Reads the same bundle key again to get the typed event. The branch already
                // matched SuccessfulToast, so the non-null assertion holds, and its message is a
                // string resource id resolved with getString.
                showSuccess(requireView(), text = getString((result.getParcelable<ChildrenEvents.SuccessfulToast>("ARG_CHILDREN_EVENT")!!.message)))
            }
            null -> Unit
        }
    }

    /**
     * Each stream gets its own coroutine, because collect suspends for as long as the flow keeps
     * emitting.
     */
    private fun observeSectionVisibility() {
        viewLifecycle.launch { viewModel.skillsState.collect(SkillsVisibilityCollector(fragment = this@ProfileGroupFragment)) }
        viewLifecycle.launch { viewModel.workExperienceState.collect(WorkExperienceVisibilityCollector(fragment = this@ProfileGroupFragment)) }
        viewLifecycle.launch { viewModel.educationState.collect(EducationVisibilityCollector(fragment = this@ProfileGroupFragment)) }
        viewLifecycle.launch { viewModel.deferredUiState.collect(LoadingStateCollector(fragment = this@ProfileGroupFragment)) }
    }

    private fun observeCvReviewVisibility() {
        viewLifecycle.launch { viewModel.cvReviewState.collect(CvReviewVisibilityCollector(fragment = this@ProfileGroupFragment)) }
    }

    private fun observeLookingForVisibility() {
        viewLifecycle.launch { viewModel.lookingForState.collect(LookingForVisibilityCollector(fragment = this@ProfileGroupFragment)) }
    }

    private fun bindNavigation(binding: ProfileGroupBinding) {
        binding.profileGroupToolbar.setNavigationOnClickListener(::onNavigationClick)
    }

    private fun bindActions(binding: ProfileGroupBinding) {
        binding.errorMessage.jobsLoadingErrorRetryButton.setOnClickListener(::onActionClick)
    }

    /**
     * Called with true for Loading and false for Idle. The errorMessage block and the cards group
     * are always set to opposite visibilities.
     */
    internal fun setLoadingVisibility(isVisible: Boolean = false) {
        binding.errorMessage.root.visibility = if (isVisible) VISIBLE else GONE
        binding.profileGroupCardsGroup.visibility = if (isVisible) GONE else VISIBLE
    }

    private fun onNavigationClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.navigateBack()
    }

    private fun onActionClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.reload()
    }

    /**
     * Events that child fragments put in a result bundle under ARG_CHILDREN_EVENT. Each is
     * Parcelable so it can travel in a Bundle, and onChildrenEvent maps each case to one UI
     * reaction.
     */
    sealed class ChildrenEvents : Parcelable {

        @Parcelize
        object CvUploaded : ChildrenEvents()

        @Parcelize
        object CvUploadError : ChildrenEvents()

        @Parcelize
        object CvReplaced : ChildrenEvents()

        @Parcelize
        object CvProcessingError : ChildrenEvents()

        @Parcelize
        object NetworkError : ChildrenEvents()

        @Parcelize
        object SomethingWentWrong : ChildrenEvents()

        @Parcelize
        object RunTransition : ChildrenEvents()

        /**
         * Carries a string resource id that onChildrenEvent resolves to the success message text.
         */
        @Parcelize
        data class SuccessfulToast(@StringRes val message: Int) : ChildrenEvents()
    }
}
