/*
 * Shows the work-experience card inside the profile group screen and turns the view model's output
 * into UI and navigation. The card view renders each state from cardFlow and reports item clicks
 * back to the view model. The view model's navigation channel drives three outcomes: opening the
 * edit screen for an existing id, opening it in add mode, or asking the parent to show a network
 * error. Results returned from the edit screen become success toasts sent to the parent.
 */
package com.jalderex.jobs.feature.workexperience.presentation.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.databinding.WorkExperienceCardBinding
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceResult
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceState
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkExperienceCardFragment : Fragment(R.layout.fragment_profile_card_work_experience) {
    private val viewModel by viewModel<WorkExperienceCardViewModel>()

    private val binding by viewBinding(WorkExperienceCardBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item click handler is set before collection starts, so the first rendered state
        // already routes clicks to onItemClicked.
        val contentView = WorkExperienceCardView(binding).apply {
            onItemClick = { workExperience ->
                viewModel.onItemClicked(workExperience)
            }
        }

        viewLifecycle.launch {
            viewModel.cardFlow.collect {
                contentView.renderState(it)
            }
        }

        viewLifecycle.launch {
            // Events are consumed from the channel, so an event that has been delivered is not
            // delivered again to a later collector.
            viewModel.navigationEvents.receiveAsFlow().collect {
                when (it) {
                    is WorkExperienceCardViewModel.NavigationEvent.OpenEditWorkExperienceScreen -> {
                        // Editing wraps the entry's id in EditWorkExperience, while adding passes
                        // the AddWorkExperience state, which carries no id.
                        findNavController().navigateSafeDirections(
                            ProfileGroupDirections.toEditWorkExperienceAction(
                                EditWorkExperienceState.EditWorkExperience(it.workExperienceId)
                            )
                        )
                    }
                    WorkExperienceCardViewModel.NavigationEvent.AddWorkExperience -> {
                        findNavController().navigateSafeDirections(
                            ProfileGroupDirections.toEditWorkExperienceAction(EditWorkExperienceState.AddWorkExperience)
                        )
                    }
                    // No navigation happens in this case; the parent profile group is sent its
                    // NetworkError event instead.
                    WorkExperienceCardViewModel.NavigationEvent.ShowOfflineMessage -> {
                        sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                    }
                }
            }
        }

        // Tapping the empty background and the edit icon both start adding a new
        // entry.
        binding.workExperienceCardEmptyBackground.setOnClickListener { viewModel.onEmptyCardClick() }
        binding.workExperienceCardIconEdit.setOnClickListener { viewModel.onAddClick() }

        observeNavigationResults()
    }

    private fun observeNavigationResults() {
        viewLifecycle.launch {
            // Results are observed for both the profile group and edit screen destinations. Empty
            // is ignored, while a save and a removal each send the parent a success toast with its
            // own message.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.profileGroupFragment, R.id.editWorkExperienceFragment),
                handler = {
                    when (it) {
                        EditWorkExperienceResult.Empty -> Unit
                        EditWorkExperienceResult.WorkExperienceWasSaved -> {
                            sendChildrenEvent(
                                ProfileGroupFragment.ChildrenEvents.SuccessfulToast(R.string.workExperienceSavedSnackbarMessage)
                            )
                        }
                        EditWorkExperienceResult.WorkExperienceWasRemoved -> {
                            sendChildrenEvent(
                                ProfileGroupFragment.ChildrenEvents.SuccessfulToast(R.string.workExperienceDeletedSnackbarMessage)
                            )
                        }
                    }
                }
            )
        }
    }
}
