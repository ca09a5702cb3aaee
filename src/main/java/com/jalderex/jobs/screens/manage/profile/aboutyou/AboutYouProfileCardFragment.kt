/*
 * Shows the about-you profile card and connects its view model to the screen. When the view is
 * created, it starts two collectors in viewScope. One renders state through an
 * AboutYouProfileRenderer bound to this view's binding. The other turns view-model events into
 * either navigation to the employment status screen or a network-error notice passed on through
 * handleChildrenEvent. The edit button only forwards the click to onConfirmClicked, so anything
 * that follows comes back as an event.
 */
package com.jalderex.jobs.screens.manage.profile.aboutyou

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.core.coroutines.viewScope
import com.jalderex.jobs.core.extensions.collectWith
import com.jalderex.jobs.core.navigation.navigateTo
import com.jalderex.jobs.databinding.FragmentAboutYouProfileCardBinding
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupFragment
import com.jalderex.jobs.screens.manage.profile.profilegroup.ProfileGroupFragmentDirections
import com.jalderex.jobs.screens.manage.profile.profilegroup.handleChildrenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutYouProfileCardFragment : Fragment(R.layout.fragment_about_you_profile_card) {

    private val viewModel: AboutYouProfileViewModel by viewModel()
    private val binding: FragmentAboutYouProfileCardBinding by viewBinding(FragmentAboutYouProfileCardBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The renderer is created here because the binding can only be bound once the fragment's
        // view exists.
        observeState(AboutYouProfileRenderer(binding))

        viewScope().launchWhenStarted {
            viewModel.events.collectWith {
                when (it) {
                    AboutYouProfileViewModel.Event.Navigate ->
                        findNavController().navigateTo(ProfileGroupFragmentDirections.toEmploymentStatus())
                    AboutYouProfileViewModel.Event.NetworkError ->
                        handleChildrenEvent(ProfileGroupFragment.ChildrenEvents.NetworkError)
                }
            }
        }

        binding.editButton.setOnClickListener {
            viewModel.onConfirmClicked()
        }
    }

    private fun observeState(renderer: AboutYouProfileRenderer) {
        viewScope().launchWhenStarted {
            // Only Error and Loading change the display, and Idle leaves whatever is shown
            // untouched.
            viewModel.state.collect { state ->
                when (state) {
                    is AboutYouProfileViewModel.State.Error ->
                        renderer.showError(state.message)
                    AboutYouProfileViewModel.State.Idle -> Unit
                    AboutYouProfileViewModel.State.Loading ->
                        renderer.showLoading()
                }
            }
        }
    }
}
