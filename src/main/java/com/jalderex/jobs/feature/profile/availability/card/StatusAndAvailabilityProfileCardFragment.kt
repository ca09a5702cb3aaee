/*
 * Profile card that shows the user's status and availability and passes taps to its view model.
 * Once the view exists, it collects two flows on the view lifecycle. Profile states go to a
 * renderer built with the known-notice filter. Sign-in events either raise a network-error event
 * to the parent profile group (when signed in) or navigate to the status and availability screen
 * (when signed out).
 */
package com.jalderex.jobs.feature.profile.availability.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.databinding.StatusAndAvailabilityBinding
import com.jalderex.jobs.feature.profile.availability.AvailableWithKnownNoticeFilter
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.kotlin.KotlinUtils.exhaustive
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatusAndAvailabilityProfileCardFragment : Fragment(R.layout.fragment_profile_card_status_and_availability) {

    private val viewModel: AvailabilityCardViewModel by viewModel()
    private val binding: StatusAndAvailabilityBinding by viewBinding(StatusAndAvailabilityBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The filter is passed as the renderer's notice period visibility helper; it returns true
        // only for employed users whose notice period is known.
        val renderer = AvailabilityCardRenderer(
            binding = binding,
            noticePeriodVisibilityHelper = AvailableWithKnownNoticeFilter()
        )

        // Each collector runs in its own coroutine, because collect suspends until the flow ends
        // and would otherwise block the second collection.
        viewLifecycle.launch {
            viewModel.getStatusFlow().collect {
                renderer.render(it)
            }
        }

        viewLifecycle.launch {
            // When signed in, this raises a network error on the parent group; when signed out, it
            // navigates with the status and availability action.
            viewModel.signInStatusFlow.collectConsumable {
                when (it) {
                    AvailabilityCardViewModel.SignInStatus.SignedInStatus -> sendChildrenEvent(
                        ProfileGroupFragment.ChildrenEvents.NetworkError
                    )
                    AvailabilityCardViewModel.SignInStatus.SignedOutStatus -> findNavController().navigateSafeDirections(
                        ProfileGroupDirections.statusAndAvailabilityAction()
                    )
                    // A null event does nothing.
                    null -> Unit
                }.exhaustive
            }
        }

        // Tapping the empty background opens the editor when online.
        binding.statusAndAvailabilityEmptyBackground.setOnClickListener {
            viewModel.onEmptyCardClicked()
        }

        // The edit icon opens the editor the same way.
        binding.statusAndAvailabilityIconEdit.setOnClickListener {
            viewModel.onEditClicked()
        }
    }
}
