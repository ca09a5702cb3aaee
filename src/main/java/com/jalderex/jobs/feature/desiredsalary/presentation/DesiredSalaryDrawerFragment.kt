/*
 * Shows a bottom-sheet drawer where the user enters a desired salary, picks annual or hourly pay,
 * and saves it. The view model owns the data. Its screen state feeds two consumers: a Compose view
 * that draws the form, and a lifecycle-bound collector that sets the sheet's position and shows or
 * hides a saving dialog. One-off effects from the view model trigger navigation, hide the keyboard
 * or show snackbars. onViewCreated sets up every observer before telling the view model the drawer
 * is shown.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.AppTheme
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.bottomsheet.setBottomSheetState
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.DesiredSalaryDrawerBinding
import com.jalderex.jobs.feature.desiredsalary.presentation.ui.DesiredSalaryReadyStateContent
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DesiredSalaryDrawerFragment : BaseBottomSheetDialog() {
    override fun layoutResId(): Int = R.layout.fragment_desired_salary_drawer

    private val viewBinding by viewBinding(DesiredSalaryDrawerBinding::bind)

    private val viewModel: DesiredSalaryDrawerViewModel by viewModel()

    /**
     * Handle to the loading dialog on screen; it is null when no dialog is showing.
     */
    private var progressDialog: LifecycleDisposable? = null

    private val sheetListener: AnimationController by inject()

    /**
     * Read fresh on each access through requireDialog(), so it can only be used while the dialog
     * exists.
     */
    private val bottomSheetBehavior get() = (requireDialog() as BottomSheetDialog).behavior

    @Composable
    fun ScreenContent(screenState: DesiredSalaryState) {
        AppTheme {
            when (val state = screenState) {
                DesiredSalaryState.Initial -> Unit
                is DesiredSalaryState.Ready -> {
                    DesiredSalaryReadyStateContent(
                        salaryState = state.salaryTypeState,
                        salaryValue = state.salaryValue,
                        salaryValidation = state.salaryValidation,
                        onCancelClick = viewModel::onCancelClicked,
                        onAnnuallyClick = viewModel::selectAnnually,
                        onHourlyClick = viewModel::selectHourly,
                        onValueChange = viewModel::onSalaryChanged,
                        onSaveClick = viewModel::onSaveClicked
                    )
                }
            }
        }
    }

    private fun setupComposeContent() {
        viewBinding.desiredSalaryDrawerComposeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it ends with
            // the view and not with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Initial is shown until the view model's flow emits its first state.
                val screenState by viewModel.observeScreenState().collectAsState(
                    initial = DesiredSalaryState.Initial
                )

                ScreenContent(screenState = screenState)
            }
        }
    }

    private fun showSavingDialog() {
        // Closes any open dialog before opening a new one. A state can change in other fields
        // while still Submitting, which would call this method again and stack dialogs.
        progressDialog.dismissAndClear()
        progressDialog = showLoadingDialog(getString(R.string.profileSavingModalLabel))
    }

    private fun dismissSavingDialog() {
        progressDialog.dismissAndClear()
        progressDialog = null
    }

    private fun collectEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns,
            // so effects are not handled while the view is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getEffectsFlow().collectConsumable { event ->
                    when (event) {
                        DesiredSalaryEffect.SalarySaved -> {
                            // Hands DesiredSalaryDrawerResult back and leaves the drawer in a
                            // single navigation call.
                            findNavController().setResultAndPop(result = DesiredSalaryDrawerResult)
                        }
                        DesiredSalaryEffect.SaveStarted -> hideKeyboard()
                        DesiredSalaryEffect.DismissDrawer -> findNavController().navigateUp()
                        DesiredSalaryEffect.SalaryRejectedFeedback -> showNoInternet(viewBinding.root)
                        DesiredSalaryEffect.SaveFailedFeedback -> showSomethingWrong(viewBinding.root)
                        // The consumable collector can pass null; nothing happens in that case.
                        null -> Unit
                    }
                }
            }
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior.apply {
            isDraggable = true
            // Two callbacks are attached. The first forwards sheet motion to the shared
            // AnimationController. The second only reports hiding.
            addBottomSheetCallback(BottomSheetStateListener(sheetListener))
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Only a fully hidden sheet is reported, such as one dragged all the way
                        // down. Expanded, collapsed and dragging states are ignored.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            viewModel.onSheetHidden()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

                }
            )
        }
    }

    private fun observeScreenState() {
        // distinctUntilChanged drops states equal to the previous one, so the sheet state and
        // dialog are not applied again for them. flowWithLifecycle pauses collection while the
        // view is below STARTED.
        viewModel.observeScreenState().distinctUntilChanged()
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach { screenState ->
                when (screenState) {
                    DesiredSalaryState.Initial -> {
                        // Initial carries no loading information, so any saving dialog is closed.
                        dismissSavingDialog()
                    }

                    is DesiredSalaryState.Ready -> {
                        // Each new Ready state also moves the sheet to the position the view model
                        // asks for.
                        bottomSheetBehavior.setBottomSheetState(screenState.bottomSheetState)

                        when (screenState.loadingModalState) {
                            SubmitState.Idle -> dismissSavingDialog()
                            SubmitState.Submitting -> showSavingDialog()
                        }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeContent()
        collectEvents()
        // Callbacks are attached here, after the dialog exists, because bottomSheetBehavior needs
        // requireDialog().
        setupBottomSheet()
        observeScreenState()
        // Called last, so any state or effect the view model produces in response already has a
        // collector waiting for it.
        viewModel.onDrawerShown()
    }
}
