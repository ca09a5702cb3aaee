/*
 * A screen where the user writes feedback and submits it. The text field is bound both ways to the
 * view model's live input, and submission starts from the toolbar menu item or its action view. A
 * state observer shows or dismisses the loading dialog and enables or disables the field. On a
 * validation error or a failure it shows an alert whose OK button resets the state, and on success
 * it navigates up. The typing limit and the hint text below the field both come from the view
 * model's maxLength.
 */
package com.jalderex.jobs.feature.feedback.send

import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.showLoading
import com.jalderex.jobs.components.ui.utils.ToolbarConfiguration
import com.jalderex.jobs.components.ui.utils.applyConfiguration
import com.jalderex.jobs.databinding.SendFeedbackBinding
import com.jalderex.jobs.feature.feedback.send.SendFeedbackViewModel.ViewState
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.extensions.bindEditText
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendFeedbackFragment :
    BaseFragment(),
    BottomNavVisibility {
    override val layoutId: Int = R.layout.fragment_send_feedback

    private val bindings by viewBinding(SendFeedbackBinding::bind)

    private val viewModel: SendFeedbackViewModel by viewModel()
    /**
     * Handle of the shown loading dialog, null until the first one is shown; every non-loading
     * state dismisses it through dismissAndClear.
     */
    private var loadingDialog: LifecycleDisposable? = null

    private fun showLoadingDialog() {
        // Any earlier dialog is dismissed before a new one is assigned, so a repeated loading
        // state does not leave an orphaned dialog behind.
        loadingDialog.dismissAndClear()
        loadingDialog = showLoading(getString(R.string.submitApplicationLoadingText))
    }

    private fun observeState() {
        viewModel.getState().observe(viewLifecycleOwner) { state ->
            when (state) {
                ViewState.ViewStateIdle -> {
                    loadingDialog.dismissAndClear()
                    bindings.feedbackText.isEnabled = true
                }

                // The field is disabled while loading, so the text cannot be edited while it is
                // being submitted.
                ViewState.ViewStateLoading ->
                    showLoadingDialog().also {
                        bindings.feedbackText.isEnabled = false
                    }

                ViewState.ViewStateSuccess -> {
                    loadingDialog.dismissAndClear()
                    bindings.feedbackText.isEnabled = true
                    // The field is re-enabled before leaving, matching every other non-loading
                    // state.
                    findNavController().navigateUp()
                }

                is ViewState.ValidationError -> {
                    loadingDialog.dismissAndClear()
                    bindings.feedbackText.isEnabled = true
                    // The OK button calls resetState, so the view model leaves the validation
                    // error state only once the user dismisses the alert.
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.sendFeedbackEmptyFeedbackValidationMessage)
                        .setPositiveButton(R.string.dialogActionOk) { _, _ -> viewModel.resetState() }
                        .show()
                }

                ViewState.ViewStateFailure -> {
                    loadingDialog.dismissAndClear()
                    bindings.feedbackText.isEnabled = true
                    MaterialAlertDialogBuilder(requireContext())
                        .setMessage(R.string.sendFeedbackErrorMessage)
                        .setPositiveButton(R.string.dialogActionOk) { _, _ -> viewModel.resetState() }
                        .show()
                }

            }
        }
    }

    private fun setupToolbar() {
        bindings.toolbar.applyConfiguration(
            ToolbarConfiguration(
                titleResId = R.string.sendFeedbackTitle,
                menuResId = R.menu.send_feedback_menu,
                menuItemClick = { menuItemClick ->
                    when (menuItemClick.itemId) {
                        // This handles a plain menu item click; the action view below gets its own
                        // listener that calls the same submitFeedback.
                        R.id.sendFeedbackAction -> {
                            viewModel.submitFeedback()
                            true
                        }

                        else -> false
                    }
                },
                applyOnCreate = mutableMapOf(R.id.sendFeedbackAction to fun(menuItem: MenuItem) {
                    // The action view is looked up on every state change, it may not exist yet
                    viewModel.getState().observe(viewLifecycleOwner) { state ->
                        menuItem.actionView?.isEnabled = state !is ViewState.ViewStateLoading
                    }
                    // A custom action view takes its clicks itself instead of passing them to
                    // menuItemClick, so it needs a separate listener.
                    menuItem.actionView?.setOnClickListener {
                        viewModel.submitFeedback()
                    }
                }),
                homeIconResId = R.drawable.ic_arrow_back,
                homeClick = { findNavController().navigateUp() }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Values from inputTextLive are written into the field with setText, and the user's edits
        // flow back through setInputText.
        bindEditText(
            bindings.feedbackText,
            viewModel.inputTextLive,
            { bindings.feedbackText.setText(it) },
            viewModel::setInputText
        )
        setupToolbar()
        observeState()
        // The filter drops typed or pasted characters beyond maxLength. For example, with a
        // maxLength of 500, the 501st character is refused, and the same 500 is formatted into the
        // limitation text.
        bindings.feedbackText.filters = arrayOf(InputFilter.LengthFilter(viewModel.maxLength))
        bindings.validationDescription.text =
            String.format(getString(R.string.sendFeedbackMessageLimitation), viewModel.maxLength)
    }
}
