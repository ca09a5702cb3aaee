/*
 * Shows the looking-for card on the profile screen and connects it to its view model, the edit
 * screen and the parent profile group. On view creation it starts listening for navigation results
 * and binds a view holder whose clicks call the view model. It renders each state the view model
 * emits and turns one-off view events into either navigation to the edit screen or events sent to
 * the parent. All collection runs in coroutines tied to the view lifecycle.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.databinding.LookingForBinding
import com.jalderex.jobs.feature.lookingfor.presentation.LookingForNavigationParameters
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.kotlin.Do
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LookingForProfileCardFragment : Fragment(R.layout.fragment_profile_card_looking_for) {

    private val viewModel: LookingForCardViewModel by viewModel()
    private val binding: LookingForBinding by viewBinding { fragment ->
        LookingForBinding.bind(fragment.requireView())
    }

    /**
     * Listens for results delivered to the profile group or edit destinations. Only
     * LookingForNavigationParameters are handled: SuccessfulToast is forwarded to the parent with
     * its message, and Empty is ignored.
     */
    private fun observeNavigationResult() {
        viewLifecycle.launch {
            findNavController().observeResults(
                lifecycleOwner = viewLifecycleOwner,
                intArrayOf(R.id.profileGroupFragment, R.id.editLookingForFragment)
            ) { result ->
                if (result is LookingForNavigationParameters) Do exhaustive when (result) {
                    is LookingForNavigationParameters.SuccessfulToast -> {
                        sendChildrenEvent(
                            ProfileGroupFragment.ChildrenEvents.SuccessfulToast(result.message)
                        )
                    }
                    LookingForNavigationParameters.Empty -> Unit
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on each view creation because the observer is registered with the current
        // viewLifecycleOwner.
        observeNavigationResult()

        val viewHolder = LookingForCardViewHolder(
            binding = binding,
            onClickCardListener = viewModel::checkNetworkAndEmit,
            onClickAutoUpdateToggleListener = viewModel::toggleAutoUpdate
        )

        viewLifecycle.launch {
            viewModel.stateFlow.collect { state ->
                viewHolder.render(state)
            }
        }

        viewLifecycle.launch {
            // Reading events through receiveAsFlow means each event is consumed once by a single
            // collector rather than replayed to later collectors.
            viewModel.events.receiveAsFlow().collect { event ->
                Do exhaustive when (event) {
                    LookingForCardViewModel.ViewEvent.NetworkError -> {
                        sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                    }
                    LookingForCardViewModel.ViewEvent.OpenLookingForScreen -> {
                        findNavController().navigateSafeDirections(
                            ProfileGroupDirections.editLookingForAction()
                        )
                    }
                    LookingForCardViewModel.ViewEvent.SomethingWentWrong -> {
                        sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.SomethingWentWrong)
                    }
                }
            }
        }
    }
}
