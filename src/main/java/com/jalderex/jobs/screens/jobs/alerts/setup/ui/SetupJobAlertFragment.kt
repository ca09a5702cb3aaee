/*
 * Hosts a bottom-sheet screen for setting up job alerts, forwarding its click, switch and
 * frequency listeners to SetupJobAlertViewModel and drawing that view model's state through
 * JobAlertSetupRenderer. Two coroutines in the view scope collect from the view model. One streams
 * UI state into the renderer once awaitIdle has returned for the view. The other turns one-off
 * events into snackbars, messages or a navigation result. Expanded and hidden sheet states go back
 * to the view model, while a second callback passes sheet changes to the injected
 * BottomSheetController.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.R
import com.jalderex.jobs.components.notifications.showMessage
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.viewScope
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.BottomSheetController
import com.jalderex.jobs.core.ui.BottomSheetControllerCallback
import com.jalderex.jobs.core.ui.utils.awaitIdle
import com.jalderex.jobs.databinding.FragmentSetupJobAlertBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SetupJobAlertFragment : BaseFragment() {

    override val screenName: String = "JobAlertView"

    /**
     * Injected sheet controller: its peek height sizes the renderer, and it also receives sheet
     * state changes through BottomSheetControllerCallback.
     */
    private val layoutProvider: BottomSheetController by inject()

    /**
     * The binding is built from requireView, so it may only be read while the fragment has a view,
     * from onViewCreated onward.
     */
    private val bindings by viewBinding { fragment -> FragmentSetupJobAlertBinding.bind(fragment.requireView()) }

    private val navArgs: JobAlertSetupArgs by navArgs()
    /**
     * Koin builds the view model with the keywords from the navigation arguments as its parameter.
     */
    private val viewModel: SetupJobAlertViewModel by viewModel {
        parametersOf(navArgs.keywords)
    }


    override val layoutId: Int = R.layout.fragment_setup_job_alert

    private fun setupBottomSheet() {
        val behavior = BottomSheetBehavior.from(bindings.setupJobAlertBottomSheetContent).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}

                // Only the expanded and hidden states reach the view model; other states such as
                // dragging or collapsed are ignored here.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            viewModel.onBottomSheetExpanded()
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            viewModel.onBottomSheetHidden()
                        }
                    }
                }
            })
            // Both callbacks are registered on the same behavior, so each state change reaches the
            // view model and the controller.
            addBottomSheetCallback(BottomSheetControllerCallback(layoutProvider))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onScreenResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val renderer = JobAlertSetupRenderer(bindings, layoutProvider.peekHeight())

        viewScope.launch {
            // Collection starts only after awaitIdle returns for this view, so no state is
            // rendered before then.
            awaitIdle(view)
            viewModel.uiState().collect { renderer.render(it) }
        }

        // Events are collected in their own coroutine because collecting uiState suspends
        // indefinitely, so a single coroutine could never reach the events.
        observeViewModelState()

        bindings.continueButton.setOnClickListener(::onPrimaryClick)
        bindings.frequencyPicker.setOnSwitchListener { enabled ->
            viewModel.onAlertEnabledChanged(enabled)
        }
        bindings.frequencyPicker.setOnFrequencyChangeListener { frequency ->
            viewModel.onAlertFrequencyChanged(frequency)
        }
        bindings.frequencyPickerSecond.setOnSwitchListener { enabled ->
            viewModel.onSecondAlertEnabledChanged(enabled)
        }
        bindings.frequencyPickerSecond.setOnFrequencyChangeListener { frequency ->
            viewModel.onSecondAlertFrequencyChanged(frequency)
        }
        bindings.secondaryTrigger.setOnClickListener(::onSecondaryClick)
        bindings.buttonStates.setOnPositiveButtonClick { viewModel.onPositiveClicked() }
        bindings.buttonStates.setOnNegativeButtonClick { viewModel.onNegativeClicked() }
        bindings.tertiaryButton.setOnClickListener(::onTertiaryClick)
        setupBottomSheet()
        // The ready callback is registered last, after the listeners and the bottom sheet are in
        // place.
        renderer.setOnReady { viewModel.onRendererReady() }
    }

    private fun onPrimaryClick(view: View) {
        viewModel.onPrimaryClicked()
    }

    private fun onSecondaryClick(view: View) {
        viewModel.onSecondaryClicked()
    }

    private fun onTertiaryClick(view: View) {
        viewModel.onTertiaryClicked()
    }

    private fun observeViewModelState() {
        viewScope.launch {
            viewModel.events().collect { event ->
                KotlinDefaults exhaustive when (event) {
                    // Saved and Failed both show a snackbar on the root layout, passing the
                    // secondary trigger view as well.
                    SetupJobAlertViewModel.Event.Saved -> showSnackbar(
                        bindings.setupJobAlertRoot,
                        bindings.secondaryTrigger,
                    )

                    SetupJobAlertViewModel.Event.Failed -> showErrorSnackbar(
                        bindings.setupJobAlertRoot,
                        bindings.secondaryTrigger,
                    )

                    is SetupJobAlertViewModel.Event.Result -> {
                        // The result is attached to the navigation controller first, and only then
                        // is t() called on that same controller.
                        val controller = findNavController()
                        controller.setNavigationResult(event.result)
                        controller.t()
                    }

                    is SetupJobAlertViewModel.Event.Message -> showMessage(
                        event.message,
                    )
                }
            }
        }
    }
}
