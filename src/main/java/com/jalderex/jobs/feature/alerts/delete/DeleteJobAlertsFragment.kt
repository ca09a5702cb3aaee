/*
 * Shows a bottom-sheet dialog for deleting selected job alerts, rendering view model state and
 * reacting to its one-off events. onViewCreated wires state observation, event collection, click
 * listeners and sheet callbacks, and both collectors run on the view lifecycle only while it is
 * STARTED. Each state goes to DeleteJobAlertsView for rendering, and its loadingModalState drives
 * a single loading dialog held in loadingDialog. Events either navigate up with a back-stack
 * result or show snackbars anchored on the cancel button, while button clicks and a swipe-to-hide
 * are forwarded to the view model.
 */
package com.jalderex.jobs.feature.alerts.delete

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.showLoading
import com.jalderex.jobs.components.ui.snackbar.showInternetRestored
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.DeleteJobAlertsBinding
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsViewModel.UiEvent
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteJobAlertsFragment : BaseBottomSheetDialog() {
    override fun layoutResId(): Int = R.layout.fragment_delete_job_alerts

    private val component: AnimationController by inject()
    private val bindings: DeleteJobAlertsBinding by viewBinding(DeleteJobAlertsBinding::bind)
    private val viewModel: DeleteJobAlertsViewModel by viewModel()
    /**
     * Recomputed on every access by casting requireDialog(), so it is only usable once the dialog
     * exists; requireDialog throws if there is none.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*> get() = (requireDialog() as BottomSheetDialog).behavior

    /**
     * Holds at most one shown loading dialog across state emissions, and is null while none is
     * shown.
     */
    private var loadingDialog: LifecycleDisposable? = null

    /**
     * Row-click callback given to the view. It holds this fragment and has the view model recount the
     * selected alerts.
     */
    private class RetryAction(
        private val fragment: DeleteJobAlertsFragment
    ) : () -> Unit {
        override fun invoke() {
            fragment.viewModel.updateSelectedCount()
        }
    }

    private fun setupClickListeners() {
        bindings.deleteButton.setOnClickListener(::onDeleteClick)
        bindings.cancelButton.setOnClickListener(::onCancelClick)
    }


    private fun observeUiState() {
        // Built anew on each onViewCreated with the current bindings and sheet behaviour, and
        // peekHeight is read from component.frameIndex.
        val view = DeleteJobAlertsView(
            peekHeight = component.frameIndex,
            viewBindings = bindings,
            bottomSheet = bottomSheetBehavior,
            onJobAlertClicked = RetryAction(this),
        )
        val owner = viewLifecycleOwner
        // flowWithLifecycle pauses collection below STARTED, and launchIn on the view's
        // lifecycleScope cancels it when the view is destroyed.
        viewModel.uiState
            .flowWithLifecycle(owner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                view.render(state)
                // Runs on every emission, so a repeated LoadingVisible reuses the stored dialog
                // instead of opening a second one.
                updateLoadingState(state.loadingModalState)
            }
            .launchIn(owner.lifecycleScope)
    }

    private fun updateLoadingState(uiState: DeleteJobAlertsViewModel.UiState) {
        // LoadingVisible shows and stores a dialog unless one is already stored. LoadingHidden
        // dismisses the stored dialog and clears the reference.
        loadingDialog = when (uiState) {
            DeleteJobAlertsViewModel.UiState.LoadingHidden -> {
                loadingDialog.dismissAndClear()
                null
            }
            DeleteJobAlertsViewModel.UiState.LoadingVisible ->
                loadingDialog ?: showLoading(getString(R.string.loading))
        }
    }

    private fun observeEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle restarts this collection each time the view reaches STARTED and
            // cancels it when the view drops below that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collectConsumable { event ->
                    when (event) {
                        is UiEvent.GoBack -> {
                            findNavController().apply {
                                // The result is set before navigateUp, while this destination is
                                // still the current one.
                                setBackStackResult(event.result)
                                navigateUp()
                            }
                        }
                        UiEvent.ShowMessageSnackbar -> showInternetRestored(bindings.root, bindings.cancelButton)
                        UiEvent.ShowErrorSnackbar -> showSomethingWrong(bindings.root, bindings.cancelButton)
                        // A null event is ignored.
                        null -> Unit
                    }
                }
            }
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            // A sheet swiped away counts as dismissed
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Hiding goes through the view model, which decides the result to navigate
                    // back with.
                    viewModel.navigateBackWithResult()
                }
            }
        })
        // A second callback forwards the same sheet's state changes to BottomSheetStateListener,
        // using the injected component.
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateListener(component))
    }

    private fun onCancelClick(view: View) {
        viewModel.onCloseClicked()
    }

    private fun onDeleteClick(view: View) {
        viewModel.deleteSelectedAlerts()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // By onViewCreated the dialog exists, which bottomSheetBehavior needs for the view setup
        // and the sheet callbacks.
        observeUiState()
        observeEvents()
        setupClickListeners()
        setupBottomSheet()
    }
}
