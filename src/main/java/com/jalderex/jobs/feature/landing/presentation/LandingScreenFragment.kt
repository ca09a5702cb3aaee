/*
 * Landing screen that turns three button clicks into view model calls and reacts to the navigation
 * events the view model sends back. Clicks are wired and the event channel is collected in
 * onViewCreated. Every event leads to the jobs search destination, differing only in the authEvent
 * argument passed along: empty for skip, and a sign-up or sign-in marker otherwise. Collection is
 * tied to the view lifecycle, so it ends when the view is destroyed.
 */
package com.jalderex.jobs.feature.landing.presentation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.databinding.OnboardingBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.viewmodel.ext.android.viewModel

class LandingScreenFragment : BaseFragment(), BottomNavVisibility {
    override val layoutResId = R.layout.fragment_landing_screen

    val binding: OnboardingBinding by viewBinding { fragment ->
        OnboardingBinding.bind(fragment.requireView())
    }
    private val viewModel: LandingViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
        observeEvents()
    }

    fun bindClicks() {
        with(binding) {
            skipButton.setOnClickListener { viewModel.onSkipClicked() }
            registerButton.setOnClickListener { viewModel.onRegisterClicked() }
            signInButton.setOnClickListener { viewModel.onSignInClicked() }
        }
    }

    private fun observeEvents() {
        // launchWhenStarted suspends collection while the view is below STARTED, so navigation is
        // not attempted from a stopped fragment.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // receiveAsFlow hands each sent event to a single collector, so an event is consumed
            // once rather than replayed when the view is recreated.
            viewModel.eventReceiver.receiveAsFlow().collect { event ->
                when (event) {
                    // Skip relies on the default empty authEvent.
                    LandingViewModel.NavigationEvent.GoToJobsSearch ->
                        findNavController().navigateSafeDirections(
                            LandingScreenFragmentDirections.actionToJobsSearch()
                        )
                    LandingViewModel.NavigationEvent.GoToRegister ->
                        findNavController().navigateSafeDirections(
                            LandingScreenFragmentDirections.actionToJobsSearch("auth_sign_up_event")
                        )
                    LandingViewModel.NavigationEvent.GoToSignIn ->
                        findNavController().navigateSafeDirections(
                            LandingScreenFragmentDirections.actionToJobsSearch("auth_sign_in_event")
                        )
                }
            }
        }
    }
}
