/*
 * Shows the profile screen as a stack of child card fragments (skills, work experience, education,
 * CV review) and an error block, driven by flows from ProfileGroupViewModel. Each visibility flow
 * both toggles its container view and adds or removes the matching child fragment, while the
 * profile state flow swaps between the cards group and the error block. Child fragments report
 * back through a fragment result on the "CHILDREN_EVENTS_CHANNEL" key carrying a ChildrenEvents
 * parcelable, which the host turns into CV upload callbacks, snackbars or a layout transition.
 * Button clicks and one-off view-model events close the loop between the screen and the view
 * model.
 */
package com.jalderex.jobs.screens.manage.profile.profilegroup

import android.os.Bundle
import android.os.Parcelable
import android.transition.TransitionManager
import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.snackbar.showGenericErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showNetworkErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSuccessSnackbar
import com.jalderex.jobs.core.coroutines.viewScope
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.databinding.FragmentProfileGroupBinding
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewFragment
import com.jalderex.jobs.feature.cvreview.presentation.CvReviewInputState
import com.jalderex.jobs.feature.education.presentation.card.EducationCardFragment
import com.jalderex.jobs.feature.workexperience.presentation.card.WorkExperienceCardFragment
import com.jalderex.jobs.screens.manage.cv.upload.onCvProcessingError
import com.jalderex.jobs.screens.manage.cv.upload.onCvReplaced
import com.jalderex.jobs.screens.manage.cv.upload.onCvUploadError
import com.jalderex.jobs.screens.manage.cv.upload.onCvUploaded
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupViewModel.ProfileEvent
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupViewModel.ProfileState
import com.jalderex.jobs.screens.manage.profile.skills.card.SkillsCardFragment
import kotlinx.android.parcel.Parcelize
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileGroupFragment : BaseFragment() {

    /**
     * Binds lazily to requireView(), so it must only be read while the fragment has a view, from
     * onViewCreated until the view is destroyed; before or after that, requireView() throws
     * IllegalStateException.
     */
    private val binding by viewBinding { FragmentProfileGroupBinding.bind(requireView()) }

    private val viewModel by viewModel<ProfileGroupViewModel>()

    override val layoutId = R.layout.fragment_profile_group

    override val screenName = "ProfileScreenView"

    /**
     * All collectors and listeners are set up here, after super, so the binding and
     * viewLifecycleOwner already exist when they are touched.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectProfileFlows()
        collectProfileData()
        registerChildrenEventsListener()
        setupPrimaryButton(binding)
        setupSecondaryButton(binding)
        // One-off events from the view model: Close pops the screen, and the two error events
        // become snackbars anchored on the root view.
        viewScope.g {
            viewModel.events.collectEvents { event ->
                Do exhaustive when (event) {
                    ProfileEvent.Close -> navigateBack()
                    ProfileEvent.NetworkError -> showNetworkErrorSnackbar(binding.root)
                    ProfileEvent.SomethingWentWrong -> showGenericErrorSnackbar(binding.root)
                }
            }
        }
    }

    /**
     * The error block and the cards group are always shown opposite to each other; the default of
     * false restores the cards.
     */
    private fun updateErrorVisibility(hasError: Boolean = false) {
        binding.errorMessage.root.isVisible = hasError
        binding.profileGroupCardsGroup.isVisible = !hasError
    }

    private fun collectProfileFlows() {
        viewScope.g {
            // Each true emission makes a fresh SkillsCardFragment that replaces whatever sits in
            // the container, so repeated true values recreate the card. A false value hides the
            // container and removes the current child only if one is there; the transaction is
            // still committed when it holds nothing.
            viewModel.skillsVisibility.collect { showSkills ->
                binding.skillsProfileCard.isVisible = showSkills
                childFragmentManager.beginTransaction().apply {
                    if (showSkills) {
                        replace(R.id.skillsProfileCard, SkillsCardFragment())
                    } else {
                        childFragmentManager.findFragmentById(R.id.skillsProfileCard)?.let {
                            remove(it)
                        }
                    }
                }.commit()
            }
        }

        viewScope.g {
            // Same show or replace and hide or remove pattern as the skills card, applied to the
            // work experience container.
            viewModel.workExperienceVisibility.collect { showWorkExperience ->
                binding.workExperienceProfileCard.isVisible = showWorkExperience
                childFragmentManager.beginTransaction().apply {
                    if (showWorkExperience) {
                        replace(R.id.workExperienceProfileCard, WorkExperienceCardFragment())
                    } else {
                        childFragmentManager.findFragmentById(R.id.workExperienceProfileCard)?.let {
                            remove(it)
                        }
                    }
                }.commit()
            }
        }

        viewScope.g {
            // Same pattern again for the education container.
            viewModel.educationVisibility.collect { showEducation ->
                binding.educationProfileCard.isVisible = showEducation
                childFragmentManager.beginTransaction().apply {
                    if (showEducation) {
                        replace(R.id.educationProfileCard, EducationCardFragment())
                    } else {
                        childFragmentManager.findFragmentById(R.id.educationProfileCard)?.let {
                            remove(it)
                        }
                    }
                }.commit()
            }
        }

        viewScope.g {
            // Only the state's type matters here; any payload carried by Content is not read by
            // this fragment.
            viewModel.profileState.collect { cvState ->
                Do exhaustive when (cvState) {
                    is ProfileState.Content -> updateErrorVisibility()
                    ProfileState.Error -> updateErrorVisibility(hasError = true)
                }
            }
        }
    }

    private fun collectProfileData() {
        viewScope.g {
            // The CV review card is created through its factory with the Profile input state, so
            // the child knows it is embedded in the profile screen.
            viewModel.cvReviewVisibility.collect { showCvReview ->
                binding.profileGroupCVReviewProfileCard.isVisible = showCvReview
                childFragmentManager.beginTransaction().apply {
                    if (showCvReview) {
                        replace(
                            R.id.profileGroupCVReviewProfileCard,
                            CvReviewFragment.newInstance(CvReviewInputState.Profile)
                        )
                    } else {
                        childFragmentManager.findFragmentById(R.id.profileGroupCVReviewProfileCard)
                            ?.let {
                                remove(it)
                            }
                    }
                }.commit()
            }
        }
    }

    private fun registerChildrenEventsListener() {
        // Registered on childFragmentManager, so only results that child fragments set with this
        // exact key arrive here, and it is bound to viewLifecycleOwner so it stops when the view
        // is destroyed.
        childFragmentManager.setFragmentResultListener(
            "CHILDREN_EVENTS_CHANNEL",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            handleChildrenEvent(requestKey, bundle)
        }
    }

    private fun handleChildrenEvent(requestKey: String, bundle: Bundle) {
        // The event is read from the "ARG_CHILDREN_EVENT" entry; if the bundle lacks that entry,
        // getParcelable returns null and the null branch ignores it. A SuccessfulToast carries a
        // string resource id that is resolved with getString before it is shown.
        Do exhaustive when (val event = bundle.getParcelable<ChildrenEvents>("ARG_CHILDREN_EVENT")) {
            ChildrenEvents.CvReplaced -> onCvReplaced()
            ChildrenEvents.CvUploadError -> onCvUploadError()
            ChildrenEvents.CvUploaded -> onCvUploaded()
            ChildrenEvents.CvProcessingError -> onCvProcessingError()
            ChildrenEvents.NetworkError -> showNetworkErrorSnackbar(binding.root)
            ChildrenEvents.SomethingWentWrong -> showGenericErrorSnackbar(binding.root)
            // Animates the next layout changes under the root, for example when a child card grows
            // or shrinks after it sends this event.
            ChildrenEvents.RunTransition -> TransitionManager.beginDelayedTransition(binding.root)
            is ChildrenEvents.SuccessfulToast -> showSuccessSnackbar(
                this.requireView(),
                this.getString(event.message)
            )

            null -> { /* do nothing */
            }
        }
    }

    private fun setupPrimaryButton(binding: FragmentProfileGroupBinding) {
        binding.primaryButton.setOnClickListener {
            viewModel.onPrimaryClick()
        }
    }

    private fun setupSecondaryButton(binding: FragmentProfileGroupBinding) {
        // The retry button lives inside the error block, so it is only reachable while the state
        // is Error.
        binding.errorMessage.button.setOnClickListener {
            viewModel.onSecondaryClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sealed and Parcelable so every event a child can send fits in a fragment result Bundle and
     * the host's when can match all cases.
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
         * The message must be a string resource id, since the host passes it straight to
         * getString.
         */
        @Parcelize
        data class SuccessfulToast(@StringRes val message: Int) : ChildrenEvents()
    }
}
