/*
 * Shows a bottom-sheet dialog with a Compose form for country, address, phone number and right to
 * work. Once the view exists, the form is placed into a ComposeView from the bound layout. The
 * form draws the view model's stateFlow and sends each user input to a view-model method. A
 * LaunchedEffect collects the view model's one-off events to dismiss the sheet, hide the keyboard,
 * show snackbars, or pass CompleteProfileResult back through navigation. onViewCreated then opens
 * the sheet fully expanded.
 */
package com.jalderex.jobs.feature.aboutyouself.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.snackbar.AppSnackbarHost
import com.jalderex.jobs.components.compose.snackbar.SnackbarDelegate
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.databinding.AboutYouComposeBinding
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfEvent
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfState
import com.jalderex.jobs.utils.extensions.hideKeyboard
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutYourselfBottomSheetFragment : BaseBottomSheetDialog() {
    override fun layoutResId(): Int = R.layout.fragment_about_you_drawer

    /**
     * The binding calls requireView(), so it only works after the view is created; reading it
     * earlier throws.
     */
    private val viewBinding by viewBinding { fragment: AboutYourselfBottomSheetFragment ->
        AboutYouComposeBinding.bind(fragment.requireView())
    }

    private val viewModel by viewModel<AboutYourselfViewModel>()

    private fun setupComposeContent() {
        viewBinding.aboutYouComposeView.apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when that
            // view is destroyed rather than when the view is detached from a window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                AppTheme {
                    // remember keeps one delegate across recompositions, so snackbars shown
                    // through it are not lost when the state changes.
                    val snackbarDelegate = remember { SnackbarDelegate(SnackbarHostState()) }

                    Scaffold(
                        modifier = Modifier.fillMaxWidth(),
                        snackbarHost = {
                            AppSnackbarHost(
                                modifier = Modifier.padding(bottom = 80.dp),
                                snackbarDelegate = snackbarDelegate,
                            )
                        },
                        content = { paddingValues ->
                            val state by viewModel.stateFlow.collectAsState(initial = AboutYourselfState())
                            AboutYourselfScreen(
                                state,
                                onCountryClicked = viewModel::onCountryClicked,
                                onCountrySelected = viewModel::onCountryChanged,
                                onAddressChanged = viewModel::onAddressChanged,
                                onPhoneNumberChanged = viewModel::onPhoneChanged,
                                onRightToWorkChanged = viewModel::onEligibilityChanged,
                                onDoneClicked = viewModel::showAboutYourselfBottomSheet,
                                modifier = Modifier.padding(paddingValues),
                            )

                            LaunchedEffect(Unit) {
                                // The LaunchedEffect key is Unit, so collection starts once and
                                // runs for as long as this content stays composed. collectLatest
                                // cancels an unfinished handler for an earlier event when a newer
                                // event arrives.
                                viewModel.eventFlow.collectLatest { effect ->
                                    when (effect) {
                                        AboutYourselfEvent.GoBack -> dismiss()
                                        AboutYourselfEvent.HideKeyboard -> hideKeyboard()
                                        AboutYourselfEvent.ProfileSaved -> {
                                            // The result is passed to the navigation helper before
                                            // dismiss(), so it is set while the nav controller can
                                            // still be reached from this fragment.
                                            findNavController().setResultAndPop(CompleteProfileResult)
                                            dismiss()
                                        }
                                        is AboutYourselfEvent.ShowSnackbar ->
                                            snackbarDelegate.showSnackbar(
                                                effect.snackbarState,
                                            )
                                    }
                                }
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, because the binding needs the created view.
        setupComposeContent()

        // The cast assumes the base class creates a BottomSheetDialog; any other dialog type
        // throws ClassCastException here.
        val dialog = requireDialog() as BottomSheetDialog
        val behavior = dialog.behavior
        // Fit-to-contents together with STATE_EXPANDED opens the sheet at its full content height,
        // with no half-expanded step.
        behavior.isFitToContents = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
