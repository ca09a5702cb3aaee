/*
 * Hosts the Compose feature-flag screen inside a Fragment, gets its view model from Koin and sends
 * the back action to the navigation controller.
 */
package com.jalderex.jobs.feature.dev.featureFlags.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.components.compose.newComposeView
import org.koin.androidx.compose.koinViewModel

class FeatureFlagsFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = newComposeView(requireContext()) {
        // Resolved from Koin during composition, so the view model is created only once the
        // compose view composes.
        val viewModel = koinViewModel<FeatureFlagsViewModel>()

        // popBackStack returns false when there is nothing to pop, and onBack ignores that result.
        FeatureFlagsScreen(
            viewModel = viewModel,
            onBack = { findNavController().popBackStack() }
        )
    }
}
