/*
 * Shows the skills card inside the profile group screen by wrapping the binding in a
 * SkillsCardView and running two coroutines on the view lifecycle. One passes every
 * SkillsCardState from the view model's skills flow to the view's render. The other hands each
 * ConnectivityAction from the view model's state flow to EventHandler. Clicks on the empty
 * background and on the edit icon are forwarded to the view model. Of the resulting actions,
 * Disconnected reports a network error to the parent group and Connected navigates to the skill
 * editor.
 */
package com.jalderex.jobs.feature.profile.skills.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.databinding.SkillsBinding
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class SkillsCardFragment : Fragment(R.layout.fragment_profile_card_skills) {

    private val viewModel by viewModel<SkillsCardViewModel>()
    private val binding by viewBinding(SkillsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is built on each onViewCreated, so it always wraps the binding of the current view.
        val cardView = SkillsCardView(binding)
        // A collect call suspends until its flow ends, so each flow gets its own launch; in a
        // single coroutine the second collection would wait behind the first.
        viewLifecycle.launch {
            viewModel.skills
                .collect(StateCollector(cardView))
        }

        viewLifecycle.launch {
            viewModel.state.collectConsumable(EventHandler(this@SkillsCardFragment))
        }

        binding.emptyBackground.setOnClickListener(::onAddSkillsClick)
        binding.iconEdit.setOnClickListener(::onEditSkillsClick)
    }

    private fun onAddSkillsClick(view: View) {
        viewModel.onAddClicked()
    }

    private fun onEditSkillsClick(view: View) {
        viewModel.onEditClicked()
    }

    class StateCollector(private val view: SkillsCardView) :
        FlowCollector<SkillsCardViewModel.SkillsCardState> {
        override suspend fun emit(value: SkillsCardViewModel.SkillsCardState) =
            emitState(value)

        fun emitState(state: SkillsCardViewModel.SkillsCardState) {
            view.render(state)
        }
    }

    /**
     * This implements the function type that is passed to collectConsumable, so one instance
     * handles every action delivered there.
     */
    class EventHandler(private val fragment: SkillsCardFragment) :
        (SkillsCardViewModel.ConnectivityAction) -> Unit {
        override fun invoke(events: SkillsCardViewModel.ConnectivityAction) =
            handleEvent(events)

        fun handleEvent(events: SkillsCardViewModel.ConnectivityAction) = when (events) {
            SkillsCardViewModel.ConnectivityAction.Disconnected -> fragment.sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
            SkillsCardViewModel.ConnectivityAction.Connected -> fragment.findNavController()
                .navigateSafeDirections(ProfileGroupDirections.editSkillsAction())
        }
    }
}
