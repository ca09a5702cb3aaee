/*
 * Lets the user type feedback and submit it from a toolbar action, with the UI driven by the view
 * model's state LiveData. onViewCreated binds the text field to the view model, sets up the
 * toolbar, starts observing state and caps input at the view model's maximum length. A submit
 * moves state to Loading, which shows a loading dialog and locks the field and the send action.
 * Success navigates back, while ValidationError and Error show a message dialog whose OK button
 * notifies the view model.
 */
package com.jalderex.jobs.screens.feedback.send

import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.DialogFactory
import com.jalderex.jobs.core.extensions.bindTextInput
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.cleanup
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarBinder
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.databinding.FragmentSendFeedbackBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SendFeedbackFragment : BaseFragment() {

    override val analyticsName = "FeedbackView"

    @LayoutRes
    override val layoutId: Int = R.layout.fragment_send_feedback

    /**
     * Link for the loading dialog; null until the first Loading state, then replaced on each later
     * one.
     */
    private var loadingLink: LinkToObjectWithLifecycle? = null

    private val viewModel by viewModel<SendFeedbackViewModel>()
    private val bindings by viewBinding(FragmentSendFeedbackBinding::bind)

    private fun observeState() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // bindings are not touched afterward. Every state other than Loading cleans up the loading
        // link and re-enables the text field.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                SendFeedbackViewModel.State.Idle -> {
                    loadingLink.cleanup()
                    bindings.feedbackText.isEnabled = true
                }
                SendFeedbackViewModel.State.Loading -> {
                    showLoading()
                    bindings.feedbackText.isEnabled = false
                }

                SendFeedbackViewModel.State.Success -> {
                    loadingLink.cleanup()
                    bindings.feedbackText.isEnabled = true
                    findNavController().navigateUp()
                }
                is SendFeedbackViewModel.State.ValidationError -> {
                    loadingLink.cleanup()
                    bindings.feedbackText.isEnabled = true
                    showError(
                        message = R.string.sendFeedbackEmptyFeedbackValidationMessage
                    )
                }
                SendFeedbackViewModel.State.Error -> {
                    loadingLink.cleanup()
                    bindings.feedbackText.isEnabled = true
                    showError(
                        message = R.string.sendFeedbackErrorMessage
                    )
                }
            }
        }
    }

    private fun showLoading() {
        // The previous link is cleaned up before being overwritten, so a repeated Loading state
        // does not leave an earlier dialog's link unhandled.
        loadingLink.cleanup()
        loadingLink = DialogFactory.showLoadingDialog(
            fragment = this,
            loadingMessage = getString(R.string.submitApplicationLoadingText)
        )
    }

    private fun setupToolbar() {
        val toolbar = bindings.sendFeedbackToolbar

        ToolbarBinder.bind(
            toolbar,
            ToolbarConfig(
                title = R.string.sendFeedbackTitle,
                menuRes = R.menu.send_feedback_menu,
                menuClickListener = { menuItem ->
                    when (menuItem.itemId) {
                        R.id.sendFeedbackAction -> {
                            viewModel.sendFeedback()

                            true
                        }
                        else -> false
                    }
                },
                menuActionViews = mapOf(
                    R.id.sendFeedbackAction to { menuItem: MenuItem ->
                        viewModel
                            .state
                            .observe(viewLifecycleOwner) { state ->
                                menuItem.actionView.isEnabled =
                                    state !is SendFeedbackViewModel.State.Loading
                            }
                        // Taps on a custom action view do not reach the toolbar's menu click
                        // listener, so the view needs its own listener that calls sendFeedback.
                        menuItem.actionView.setOnClickListener {
                            viewModel.sendFeedback()
                        }
                    }
                ),
                navIcon = R.drawable.ic_arrow_back,
                onNavClick = { this.findNavController().navigateUp() }
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The afterTextChanged callback hands each edit to the view model's feedbackTextUpdated,
        // and onTextChanged writes the given text into the field.
        bindTextInput(
            bindings.feedbackText,
            viewModel.feedbackText,
            onTextChanged = {
                bindings.feedbackText.setText(it)
            },
            afterTextChanged = viewModel::feedbackTextUpdated
        )

        setupToolbar()

        observeState()

        // LengthFilter stops input past maxFeedbackLength characters, and the same value fills the
        // limitation label, so with a maximum of 500 the label states 500.
        bindings.feedbackText.filters = arrayOf(
            InputFilter.LengthFilter(viewModel.maxFeedbackLength)
        )

        bindings
            .messageLimitation
            .text = String.format(
                getString(R.string.sendFeedbackMessageLimitation),
                viewModel.maxFeedbackLength
            )
    }

    /**
     * Only the OK button reports the dismissal to the view model; closing the dialog another way
     * does not call onDialogDismissed.
     */
    private fun showError(
        @StringRes message: Int
    ) {
        MaterialAlertDialogBuilder(
            requireContext()
        ).setMessage(
            message
        ).setPositiveButton(
            R.string.dialogActionOk
        ) { _, _ ->
            viewModel.onDialogDismissed()
        }.show()
    }

}
