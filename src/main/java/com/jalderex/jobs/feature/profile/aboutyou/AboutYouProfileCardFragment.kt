/*
 * Shows the About You card inside the profile group by driving an AboutYouCardView from two
 * view-model flows, each collected in its own coroutine tied to the view lifecycle. The card-state
 * flow switches between the loading section and the filled fields. A separate consumable event
 * flow carries one-off actions: network errors go to the parent profile group, and
 * OpenAboutYouScreen opens the About You screen. Tapping edit only notifies the view model, so
 * navigation happens only when that event arrives.
 */
package com.jalderex.jobs.feature.profile.aboutyou

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.databinding.AboutYouProfileBinding
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupDirections
import com.jalderex.jobs.feature.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.feature.profile.profilegroup.sendChildrenEvent
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutYouProfileCardFragment : Fragment(R.layout.fragment_about_you_profile_card) {

    private val viewModel: AboutYouViewModel by viewModel()

    private val binding by viewBinding(AboutYouProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new card view is made each time the view is created, so it always wraps the current
        // binding.
        val cardView = AboutYouCardView(binding)

        observeCardState(cardView)
        viewLifecycle.launch {
            viewModel.uiStateReadOnly.collectConsumable { event ->
                when (event) {
                    AboutYouViewModel.NavigationEvent.NetworkError -> {
                        sendChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                    }
                    AboutYouViewModel.NavigationEvent.OpenAboutYouScreen -> {
                        findNavController().navigateSafeDirections(ProfileGroupDirections.aboutYouAction())
                    }
                    // A null event is ignored.
                    null -> Unit
                }
            }
        }

        // The method reference satisfies the listener's View parameter, which onEditClicked does
        // not use.
        binding.aboutYouEdit.setOnClickListener(::onEditClicked)
    }

    private fun observeCardState(
        cardView: AboutYouCardView,
    ) {
        viewLifecycle.launch {
            viewModel.aboutYouStateLazy.collect { state ->
                when (state) {
                    is AboutYouViewModel.UiState.DataReady -> cardView.bind(state.aboutYouProfileCard)
                    AboutYouViewModel.UiState.Loading -> cardView.showCardOnly()
                    // An error state leaves whatever the card already shows unchanged.
                    AboutYouViewModel.UiState.Error -> Unit
                }
            }
        }
    }

    private fun onEditClicked(view: View) {
        viewModel.onEditClicked()
    }

}
