/*
 * Shows a card with a switch that sets the profile to public or private, driven by
 * ProfileVisibilityViewModel. Each state the view model emits is rendered through
 * ProfileVisibilityBinder while the switch listener is detached. The listener is then reattached,
 * so later toggles by the user reach changeVisibility. The binder's callback and every error from
 * the view model are passed up to the parent group as children events. Both collections are
 * launched in viewLifecycle.
 */
package com.jalderex.jobs.feature.profile.profilevisibility

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.ProfileVisibilityBinding
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileVisibilityCardFragment : Fragment(R.layout.fragment_profile_visibility_card) {

    private val viewModel: ProfileVisibilityViewModel by viewModel()
    private val binding by viewBinding(ProfileVisibilityBinding::bind)

    // Detaches the switch listener while rendering so programmatic changes are not reported as user input
    private fun runWithoutCheckedListener(function: () -> Unit) {
        binding.visibilitySwitch.setOnCheckedChangeListener(null)
        function.invoke()
        // The listener is set again after every render, so only toggles made between renders are
        // reported. The boolean is turned into a ProfileVisibility through fromBoolean.
        binding.visibilitySwitch.setOnCheckedChangeListener { _, isPublic ->
            viewModel.changeVisibility(ProfileVisibility.fromBoolean(isPublic))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda asks the parent group to run its transition; ProfileVisibilityBinder decides
        // when to call it.
        val binder = ProfileVisibilityBinder(binding) {
            sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.RunTransition)
        }

        viewLifecycle.launch {
            viewModel.state.collect { state -> runWithoutCheckedListener { binder.render(state) } }
        }
        viewLifecycle.launch {
            // Each error is mapped by the when to the parent group's matching event, and only that
            // event is sent.
            viewModel.errors.collectConsumable { state ->
                val errorEvent = when (state) {
                    ProfileVisibilityViewModel.ErrorState.NetworkError -> ProfileGroupFragment.ChildrenEvents.NetworkError
                    ProfileVisibilityViewModel.ErrorState.SomethingWentWrongError -> ProfileGroupFragment.ChildrenEvents.SomethingWentWrong
                }
                sendChildrenEvent(errorEvent)
            }
        }
    }
}
