/*
 * Binds the delete-alerts bottom sheet views to screen state. The constructor sets up the sheet
 * behaviour and the alert list once. After that, render is called with each new ScreenState.
 * Render always applies the sheet state and the delete button's enabled flag. It redraws the
 * spinner and the list only when the list state differs from the one kept in lastState.
 */
package com.jalderex.jobs.feature.alerts.delete

import android.content.Context
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState
import com.jalderex.jobs.components.ui.bottomsheet.setBottomSheetState
import com.jalderex.jobs.databinding.DeleteJobAlertsBinding
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsViewModel.DeleteButtonState
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsViewModel.ListState
import com.jalderex.jobs.feature.alerts.delete.DeleteJobAlertsViewModel.ScreenState
import com.jalderex.jobs.feature.alerts.delete.list.AlertForDeleteAdapter
import com.jalderex.jobs.utils.extensions.scrollingEdgeThreshold

class DeleteJobAlertsView(
    peekHeight: Int,
    private val viewBindings: DeleteJobAlertsBinding,
    private val bottomSheet: BottomSheetBehavior<*>?,
    onJobAlertClicked: () -> Unit
) {

    /**
     * Holds the last list state drawn; it is null until the first render, so that first call
     * always draws the list.
     */
    private var lastState: ListState? = null
    private val context: Context get() = viewBindings.root.context

    init {
        bottomSheet?.peekHeight = peekHeight
        bottomSheet?.isDraggable = true

        viewBindings.recyclerView.apply {
            adapter = AlertForDeleteAdapter(onJobAlertClicked)
            layoutManager = LinearLayoutManager(this@DeleteJobAlertsView.context)
            scrollingEdgeThreshold()
        }
    }

    /**
     * Empty uses isInvisible, so the hidden content keeps its layout space. ReadyToShow uses
     * isGone, so the spinner's space is freed.
     */
    private fun showLoadState(loadState: ListState) = when (loadState) {
        ListState.Empty -> {
            viewBindings.loadingIndicator.isVisible = true
            viewBindings.content.isInvisible = true
        }

        is ListState.ReadyToShow -> {
            viewBindings.loadingIndicator.isGone = true
            viewBindings.content.isVisible = true
            // Formats the selected count into the label, then hands the alerts to the adapter set
            // in init. The safe cast turns the submit into a no-op if a different adapter is
            // attached.
            viewBindings.selectedAlerts.text = context.getString(R.string.jobAlertSelectedCount, loadState.selectedJobAlertCount)
            (viewBindings.recyclerView.adapter as? AlertForDeleteAdapter)?.submitList(loadState.jobAlerts)
        }
    }

    private fun renderSheetState(sheetState: BottomSheetState) {
        // Does nothing when the view was built without a sheet behaviour.
        bottomSheet?.run {
            setBottomSheetState(sheetState)
        }
    }

    fun render(state: ScreenState) {
        renderSheetState(state.bottomSheetState)
        // Compares by equality, so a new but equal list state skips the redraw.
        if (state.listState != lastState) {
            showLoadState(state.listState)
            lastState = state.listState
        }
        when (state.deleteButtonState) {
            DeleteButtonState.Enabled -> viewBindings.deleteButton.isEnabled = true
            DeleteButtonState.Disabled -> viewBindings.deleteButton.isEnabled = false
        }
    }
}
