/*
 * Runs a form for changing the account email. It binds a new-email field and a current-password
 * field to the view model, shows validation errors under each field, and shows a saving overlay
 * while a save is in progress. onViewCreated wires the toolbar and save button, launches the
 * collectors, binds both fields, and calls onScreenShown last. The state flow drives keyboard
 * focus and the overlay. The one-shot event flow drives analytics, snackbars and the navigation
 * result that carries the new email.
 */
package com.jalderex.jobs.screens.manage.settings.account.changeemail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.bindScope
import com.jalderex.jobs.core.extensions.bindEditText
import com.jalderex.jobs.core.extensions.collectWhenStarted
import com.jalderex.jobs.core.extensions.focusAndShowKeyboard
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.setOnTapListener
import com.jalderex.jobs.core.kotlin.Do
import com.jalderex.jobs.core.navigation.result.setResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.bind
import com.jalderex.jobs.databinding.FragmentChangeEmailBinding
import com.jalderex.jobs.screens.manage.settings.account.changeemail.ChangeEmailViewModel.ChangeEmailEvent
import com.jalderex.jobs.screens.manage.settings.account.changeemail.ChangeEmailViewModel.ChangeEmailState
import com.jalderex.jobs.screens.manage.settings.account.validation.CurrentPasswordState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailFragment : BaseFragment() {

    override val screenName: String = "ChangeEmailView"

    override val layoutResId: Int = R.layout.fragment_change_email

    private val viewModel: ChangeEmailViewModel by viewModel()
    /**
     * The binding is read from the fragment's view, so it is only usable between onViewCreated and
     * view destruction.
     */
    private val binding: FragmentChangeEmailBinding by viewBinding(FragmentChangeEmailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind(
            binding.changeEmailToolbar,
            ToolbarConfig(
                onNavigationClick = {
                    this@ChangeEmailFragment.track("back_arrow_tapped", AnalyticsEventType.TAP)
                    navigateBack()
                }
            )
        )
        binding.changeEmailSaveButton.setOnClickListener { onSaveClicked(it) }
        observeViewModel()
        bindEmailField()
        bindPasswordField()
        // Called after every collector and field binding has been registered here, so anything it
        // triggers has listeners set up.
        viewModel.onScreenShown()
    }

    private fun onSaveClicked(view: View) {
        track("save_email_tapped", AnalyticsEventType.TAP)
        // The keyboard is dismissed before the save request, so it does not cover the saving
        // overlay or snackbars.
        hideKeyboard()
        viewModel.saveNewEmail()
    }

    private fun hideSavingView() {
        binding.changeEmailSavingView.visibility = View.GONE
    }

    private fun observeViewModel() {
        bindScope(this).launchWhenStarted {
            viewModel.state.collect {
                Do exhaustive when (it) {
                    ChangeEmailState.FocusNewEmail -> {
                        // Focusing is handled as a one-shot request. After focusing,
                        // onNewEmailFocused reports back so the view model can move out of
                        // FocusNewEmail.
                        focusAndShowKeyboard(binding.changeEmailNewEmailEditText)
                        viewModel.onNewEmailFocused()
                    }

                    ChangeEmailState.Idle -> hideSavingView()
                    ChangeEmailState.Saving -> showSavingView()
                    // A failed save only hides the overlay here. Any user-facing message for a
                    // failure arrives separately through the events flow.
                    ChangeEmailState.Failed.Unknown -> hideSavingView()
                }
            }
        }
        bindScope(this).launchWhenStarted {
            collectWhenStarted(viewModel.events) { event ->
                Do exhaustive when (event) {
                    is ChangeEmailEvent.Success -> {
                        track("email_address_change_successful", AnalyticsEventType.TAP)
                        // The new email is handed back through the NavController result mechanism
                        // wrapped in Updated. This branch does not call navigateBack itself.
                        setResult(findNavController(), EmailSuccessfullyUpdatedResult.Updated(event.newEmail))
                    }
                    ChangeEmailEvent.ShowMessage -> {
                        showSnackbar(binding.changeEmailRootLayout)
                    }
                    ChangeEmailEvent.ShowError -> {
                        // ShowError, Failed and FailedWithMessage log the same failure event. They
                        // differ only in whether a snackbar is shown and which kind.
                        track("email_address_change_failed", AnalyticsEventType.TAP)
                        showErrorSnackbar(binding.changeEmailRootLayout)
                    }
                    ChangeEmailEvent.Failed -> {
                        track("email_address_change_failed", AnalyticsEventType.TAP)
                    }
                    ChangeEmailEvent.TapNewEmail -> {
                        // This event does not log a tap itself. It installs a tap listener on the
                        // field, and that listener logs each later tap. If the event arrives
                        // again, the listener is installed again.
                        binding.changeEmailNewEmailEditText.setOnTapListener {
                            track("new_email_address_tapped", AnalyticsEventType.TAP)
                        }
                    }
                    ChangeEmailEvent.FailedWithMessage -> {
                        track("email_address_change_failed", AnalyticsEventType.TAP)
                        showSnackbar(binding.changeEmailRootLayout)
                    }
                }
            }
        }
    }

    private fun bindEmailField() {
        // Two-way binding. invalidateView pushes view-model text into the EditText, and
        // updateState forwards user edits to onNewEmailChanged.
        bindEditText(
            binding.changeEmailNewEmailEditText,
            viewModel.newEmail,
            invalidateView = { binding.changeEmailNewEmailEditText.setText(it) },
            updateState = { viewModel.onNewEmailChanged(it) },
        )
        bindScope(this).launchWhenStarted {
            viewModel.emailValidationState.collect { state ->
                val errorMessage =
                    when (state) {
                        is EmailValidationState.Invalid -> getString(R.string.invalidEmailError)
                        is EmailValidationState.Empty -> getString(R.string.emptyEmailError)
                        is EmailValidationState.Valid -> null
                        is EmailValidationState.Existing -> getString(R.string.existEmailError)
                    }
                // A null message clears the error text. Valid also turns isErrorEnabled off so the
                // layout drops the space it reserves for an error line. For example, Existing
                // shows existEmailError, and a later Valid clears it and collapses the space.
                binding.changeEmailNewEmailInputLayout.error = errorMessage
                if (state is EmailValidationState.Valid) binding.changeEmailNewEmailInputLayout.isErrorEnabled =
                    false
            }
        }
    }

    private fun bindPasswordField() {
        // The password field is bound the same way as the email field, but to the input's inner
        // editText, while invalidateView writes through the input's own setText.
        bindEditText(
            binding.changeEmailPasswordInput.editText,
            viewModel.password,
            invalidateView = { binding.changeEmailPasswordInput.setText(it) },
            updateState = {
                viewModel.onPasswordChanged(it)
            }
        )
        bindScope(this).launchWhenStarted {
            viewModel.passwordState.collect { state ->
                binding.changeEmailPasswordInput.error =
                    when (state) {
                        is CurrentPasswordState.Valid -> null
                        is CurrentPasswordState.Empty -> getString(R.string.emptyPasswordError)
                        is CurrentPasswordState.Incorrect -> getString(R.string.currentPasswordIncorrect)
                    }
                if (state is CurrentPasswordState.Valid) binding.changeEmailPasswordInput.isErrorEnabled = false
            }
        }
        // This analytics hook fires when the password field gains focus, not on each keystroke.
        binding.changeEmailPasswordInput.setOnPasswordFocusListener {
            track("password_tapped", AnalyticsEventType.TAP)
        }
    }

    private fun showSavingView() {
        // The overlay is shown only for the Saving state. Idle and Failed.Unknown both hide it
        // again.
        binding.changeEmailSavingView.visibility = View.VISIBLE
    }
}
