/*
 * Shows the profile card for status and availability. Everything is wired up in onViewCreated: the
 * view model's events are rendered into the card, and its navigation events either open the
 * profile group editor or report a network error. Taps on the two rows are passed back to the view
 * model.
 */
package com.jalderex.jobs.screens.manage.profile.availability.card

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.databinding.FragmentProfileCardStatusAndAvailabilityBinding
import com.jalderex.jobs.screens.manage.profile.availability.AvailabilityStateHolder
import com.jalderex.jobs.screens.manage.profile.availability.card.StatusAndAvailabilityViewModel.Event
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.screens.manage.profile.profilegroup.handleChildrenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatusAndAvailabilityProfileCardFragment :
    Fragment(R.layout.fragment_profile_card_status_and_availability) {

    private val binding by viewBinding(FragmentProfileCardStatusAndAvailabilityBinding::bind)
    private val viewModel: StatusAndAvailabilityViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new state holder is made each time the view is created, so any state it keeps lasts
        // only as long as this view.
        val viewBinder = StatusAndAvailabilityViewBinder(binding, AvailabilityStateHolder())

        // collect suspends for as long as its flow keeps running, so each flow gets its own
        // coroutine and neither one blocks the other.
        CoroutineScopes.of(this).launch {
            viewModel.events.collect {
                viewBinder.render(it)
            }
        }

        CoroutineScopes.of(this).launch {
            viewModel.navigationEvents.collectEvents { event ->
                when (event) {
                    Event.Navigate -> NavigationHelper.navigate(
                        findNavController(),
                        ProfileGroupDirections.editProfileGroup()
                    )
                    // The error is not shown here; it is handed on as the profile group's
                    // NetworkError child event.
                    Event.NetworkError -> handleChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                }
            }
        }

        // Row taps only notify the view model, and any change they cause comes back through the
        // events collected above.
        binding.statusRow.setOnClickListener { viewModel.onStatusClick() }
        binding.availabilityRow.setOnClickListener { viewModel.onAvailabilityClick() }
    }
}
