/*
 * Drives the job alert setup bottom sheet from a ScreenState. Each update first passes the sheet
 * position to the BottomSheetBehavior, then redraws the content only if the alert part of the
 * state differs from the last one drawn. Rendering switches between a loading indicator and the
 * loaded form. The loaded form fills the push and email config views, the search text, the filter
 * chips and the action buttons. When the behavior is null, all sheet calls are skipped.
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.components.ui.ClickableTextSpan
import com.jalderex.jobs.components.ui.applySpans
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState
import com.jalderex.jobs.components.ui.bottomsheet.setBottomSheetState
import com.jalderex.jobs.databinding.SetupJobAlertBinding
import com.jalderex.jobs.feature.alerts.setup.ui.SetupJobAlertViewModel.JobAlertState
import com.jalderex.jobs.feature.alerts.setup.ui.SetupJobAlertViewModel.JobAlertState.ReadyToSetup
import com.jalderex.jobs.feature.alerts.setup.ui.SetupJobAlertViewModel.ScreenState

class SetupJobAlertRenderer(
    peekHeight: Int,
    private val viewBindings: SetupJobAlertBinding,
    private val bottomSheetBehavior: BottomSheetBehavior<*>?,
    private val onSettingsClickedListener: () -> Unit
) {

    /**
     * Peek height and dragging are set once here at construction; later updates change only the
     * sheet state.
     */
    init {
        bottomSheetBehavior?.peekHeight = peekHeight
        bottomSheetBehavior?.isDraggable = true
    }

    fun update(state: ScreenState) = with(state) {
        setBottomSheetState(bottomSheetState)
        // Only re-render when the alert state actually changed
        if (jobAlertState != lastViewState) {
            // The comparison uses equals, so a new but equal state instance is skipped.
            // lastViewState starts as null, so the first update always renders.
            render(jobAlertState)
            lastViewState = jobAlertState
        }
    }

    fun setBottomSheetState(state: BottomSheetState) {
        bottomSheetBehavior?.setBottomSheetState(state)
    }

    private var lastViewState: JobAlertState? = null

    private fun render(state: JobAlertState) {
        when (state) {
            JobAlertState.Loading -> {
                viewBindings.setupJobAlertLoadingIndicator.isVisible = true
                // isInvisible keeps the content's layout space while loading, unlike the isVisible
                // setter used elsewhere, which removes the view from layout.
                viewBindings.setupJobAlertContent.isInvisible = true
            }

            is ReadyToSetup -> showLoaded(state)
        }
    }

    private fun showLoaded(state: ReadyToSetup) {
        viewBindings.setupJobAlertLoadingIndicator.isVisible = false
        viewBindings.setupJobAlertContent.isVisible = true
        viewBindings.setupJobAlertPushNotificationConfig.render(state.pushNotification)
        viewBindings.setupJobAlertEmailNotificationView.render(state.emailNotification)
        viewBindings.setupJobAlertSearchCriteria.run {
            isVisible = true
            text = state.keyWords.describe(resources)
        }
        viewBindings.setupJobAlertFilters.setChips(state.filters)
        viewBindings.setupJobAlertSaveButton.isVisible = true
        viewBindings.setupJobAlertDeleteButton.isVisible = state.showDeleteButton
        viewBindings.turnOnPushNotificationsGroup.isVisible = state.showTurnOnPushNotifications

        // The settings link span is rebuilt on every loaded render, even when the push
        // notification group is hidden.
        with(viewBindings.root.context) {
            viewBindings.turnOnPushNotificationsMessage.applySpans(
                text = getString(com.jalderex.jobs.R.string.turnOnPushNotificationsMessage),
                ClickableTextSpan(
                    text = getString(com.jalderex.jobs.R.string.turnOnPushNotificationsMessageSettingWord),
                    colorRef = getColor(com.jalderex.jobs.R.color.brand_02_110_brand_02_120),
                    onClickListener = onSettingsClickedListener
                )
            )
        }
    }
}
