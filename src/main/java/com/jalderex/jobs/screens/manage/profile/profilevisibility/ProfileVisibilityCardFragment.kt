/*
 * Shows a profile-visibility switch card inside a parent profile group screen. onViewCreated
 * starts two coroutines. One collects visibility state and renders it through
 * ProfileVisibilityView while the switch listener is detached. The other turns view-model error
 * events into the parent's child events. User toggles reach the view model through the listener
 * that is reattached after each render.
 */
package com.jalderex.jobs.screens.manage.profile.profilevisibility

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.core.coroutines.forFragment
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.databinding.FragmentProfileVisibilityCardBinding
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.screens.manage.profile.profilegroup.sendChildEvent
import com.jalderex.jobs.screens.manage.profile.profilevisibility.ProfileVisibilityViewModel.ProfileVisibilityErrorEvent
import com.jalderex.jobs.screens.manage.profile.profilevisibility.data.VisibilityMapper
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileVisibilityCardFragment : Fragment(R.layout.fragment_profile_visibility_card) {

    /**
     * Binds to requireView(), so the binding is usable only while the fragment's view exists.
     */
    private val binding by viewBinding { fragment: Fragment ->
        FragmentProfileVisibilityCardBinding.bind(fragment.requireView())
    }
    private val viewModel by viewModel<ProfileVisibilityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Passed to the presenter so it can ask the parent group to run its transition.
        val runTransition = { sendChildEvent(ProfileGroupFragment.ChildrenEvents.RunTransition) }
        val presenter = ProfileVisibilityView(binding, runTransition)

        forFragment().launch {
            // The switch has no listener until the first state is rendered, so toggles before then
            // are not reported.
            viewModel.visibilityState().collect { state ->
                withoutCheckedListener {
                    presenter.render(state)
                }
            }
        }

        forFragment().launch {
            viewModel.childEvents().collectEvents { event ->
                val targetEvent = when (event) {
                    ProfileVisibilityErrorEvent.NetworkErrorEvent -> ProfileGroupFragment.ChildrenEvents.NetworkError
                    ProfileVisibilityErrorEvent.SomethingWentWrongEvent -> ProfileGroupFragment.ChildrenEvents.SomethingWentWrong
                }

                sendChildEvent(targetEvent)
            }
        }
    }

    // Detaches the listener while rendering so programmatic state changes are not reported back.
    private fun withoutCheckedListener(action: () -> Unit) {
        binding.profileVisibilitySwitch.setOnCheckedChangeListener(null)
        action()
        // Reattached after each render, so only user toggles reach onVisibilityChanged, converted
        // through VisibilityMapper.
        binding.profileVisibilitySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onVisibilityChanged(VisibilityMapper.toVisibility(isChecked))
        }
    }
}
