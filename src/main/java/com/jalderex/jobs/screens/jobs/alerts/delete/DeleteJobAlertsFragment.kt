/*
 * Runs the bottom sheet screen for deleting job alerts, forwarding button clicks, selection
 * changes and sheet state changes to DeleteJobAlertsViewModel. The view model's state stream goes
 * to DeleteJobAlertsBinder for rendering. A separate event stream shows error or no-changes
 * snackbars, or finishes the screen with a navigation result. The fragment keeps no state of its
 * own; it only wires views, binder and view model together.
 */
package com.jalderex.jobs.screens.jobs.alerts.delete

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showNoChangesSnackbar
import com.jalderex.jobs.core.coroutines.scopeOf
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.kotlin.KotlinDefaults.exhaustive
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.BottomSheetController
import com.jalderex.jobs.core.ui.BottomSheetControllerCallback
import com.jalderex.jobs.core.ui.utils.awaitRecyclerIdle
import com.jalderex.jobs.databinding.FragmentDeleteJobAlertsBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteJobAlertsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_delete_job_alerts
    override val screenName: String = "AlertLimitReached"

    private val coreComponent: BottomSheetController by inject()
    private val bindings by viewBinding(FragmentDeleteJobAlertsBinding::bind)
    private val viewModel by viewModel<DeleteJobAlertsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binder gets the bottom offset from the injected BottomSheetController. Its selection
        // listener tells the view model that something changed but passes no selection data.
        val binder = DeleteJobAlertsBinder(bindings, coreComponent.bottomOffset())
        binder.setOnSelectionChangedListener { viewModel.onSelectionChanged() }

        scopeOf().launch {
            // State collection starts only after awaitRecyclerIdle returns, so the first render
            // happens after that point.
            view.awaitRecyclerIdle()
            viewModel.state.collect { state -> binder.render(state) }
        }

        observeNavigation()

        bindings.deleteJobAlertsCloseButton.setOnClickListener {
            viewModel.onCloseClicked()
        }

        bindings.deleteJobAlertsDeleteButton.setOnClickListener {
            viewModel.onDeleteClicked()
        }

        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        // Two callbacks go on the same behavior. The first forwards only the expanded and hidden
        // states to the view model and ignores every other state and all slide offsets. The second
        // passes sheet changes to the BottomSheetController.
        BottomSheetBehavior.from(bindings.deleteJobAlertsBottomSheetContent).apply {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> viewModel.onBottomSheetExpanded()
                        BottomSheetBehavior.STATE_HIDDEN -> viewModel.onBottomSheetHidden()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
            addBottomSheetCallback(BottomSheetControllerCallback(coreComponent))
        }
    }

    private fun observeNavigation() {
        scopeOf().g {
            viewModel.events.collectEvents { event ->
                when (event) {
                    // Both snackbars attach to the root view and are anchored to the delete
                    // button.
                    DeleteJobAlertsViewModel.Event.ShowError -> showErrorSnackbar(
                        bindings.deleteJobAlertsRoot,
                        bindings.deleteJobAlertsDeleteButton
                    )

                    DeleteJobAlertsViewModel.Event.ShowNoChanges -> showNoChangesSnackbar(
                        bindings.deleteJobAlertsRoot,
                        bindings.deleteJobAlertsDeleteButton
                    )

                    is DeleteJobAlertsViewModel.Event.Finish -> {
                        // The result is set on the same controller before t() is called on it.
                        val controller = findNavController()
                        controller.setNavigationResult(event.result)
                        controller.t()
                    }
                }.exhaustive
            }
        }
    }
}
