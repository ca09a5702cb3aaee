/*
 * Shows the profile's education card and turns its clicks and the view model's events into
 * navigation or into messages for the parent profile group. Once the view exists, one coroutine
 * renders each emitted list of educations and another consumes one-shot navigation events. A third
 * coroutine listens for results sent back from the edit screen. Clicks are forwarded to
 * EducationCardViewModel, which decides what to emit, and the fragment keeps no state of its own.
 */
package com.jalderex.jobs.feature.education.presentation.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.databinding.EducationCardBinding
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationResult
import com.jalderex.jobs.feature.education.presentation.edit.EditEducationState
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EducationCardFragment : Fragment(R.layout.fragment_profile_card_education) {

    private val viewModel by viewModel<EducationCardViewModel>()
    private val binding by viewBinding(EducationCardBinding::bind)




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Item clicks pass the clicked item's value straight to onEditClicked, and the view model
        // decides which event, if any, follows.
        val educationCardView = EducationCardView(binding).apply {
            onItemClick = {
                viewModel.onEditClicked(it)
            }
        }

        viewLifecycle.launch {
            viewModel.educations.collect {
                educationCardView.showState(it)
            }
        }

        viewLifecycle.launch {
            // Events come from a channel through receiveAsFlow, so each one is consumed once
            // rather than held and replayed like state.
            viewModel.events.receiveAsFlow().collect { event ->
                when(event) {
                    EducationCardViewModel.NavigationEvent.NavigateBack -> sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                    // Adding and editing share one destination. The EditEducationState argument,
                    // either AddEducation or EditEducation with the id, tells the edit screen
                    // which mode to open in.
                    EducationCardViewModel.NavigationEvent.NavigateToAddEducation -> findNavController().navigateSafeDirections(ProfileGroupDirections.toAddEducationAction(EditEducationState.AddEducation))
                    is EducationCardViewModel.NavigationEvent.OpenEditEducationScreen -> findNavController().navigateSafeDirections(ProfileGroupDirections.toAddEducationAction(EditEducationState.EditEducation(event.educationId)))
                }
            }
        }

        binding.emptyBackground.setOnClickListener {
            viewModel.onEmptyCardClicked()
        }
        binding.iconEdit.setOnClickListener {
            viewModel.onAddClicked()
        }

        collectState()
    }

    private fun collectState() {
        viewLifecycle.launch {
            // Results are observed using the profile group and edit education destination ids. The
            // is check ignores any other result type, and each successful save or removal becomes
            // a toast request sent to the parent.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.profileGroupFragment, R.id.editEducationFragment),
            ) {
                if (it is EditEducationResult) when (it) {
                    EditEducationResult.EducationWasRemoved -> sendChildrenEvent(
                        ProfileGroupFragment.ChildrenEvents.SuccessfulToast(R.string.qualificationDeletedSnackbarMessage)
                    )
                    EditEducationResult.EducationWasSaved -> sendChildrenEvent(
                        ProfileGroupFragment.ChildrenEvents.SuccessfulToast(R.string.qualificationSavedSnackbarMessage)
                    )
                    EditEducationResult.Empty -> {}
                }
            }
        }
    }
}
