/*
 * Lets the user change their account email. Typed email and password go into ChangeEmailViewModel,
 * and the fragment renders what the view model emits back. While the view is started it collects
 * several streams: the overall state shows or hides a saving overlay and opens the keyboard,
 * one-shot effects either pop back with the new address or show a snackbar, and per-field
 * validation results set or clear input errors. Each text field is bound both ways, so view-model
 * values and user edits stay in step.
 */
package com.jalderex.jobs.feature.settings.account.changeemail

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.ChangeEmailBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.settings.account.changeemail.ChangeEmailViewModel.ChangeEmailState
import com.jalderex.jobs.feature.settings.account.changeemail.ChangeEmailViewModel.Effect
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult
import com.jalderex.jobs.utils.extensions.bindFlowToEditText
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailFragment : BaseFragment(), BottomNavVisibility {

    override val layoutId: Int = R.layout.fragment_change_email
    private val viewModel: ChangeEmailViewModel by viewModel()
    private val binding by viewBinding(ChangeEmailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.changeEmailToolbar.setNavigationOnClickListener {
            navigateBack()
        }
        // The keyboard is hidden before submitting so it does not cover the saving overlay or the
        // snackbar that may follow.
        binding.changeEmailSaveButton.setOnClickListener {
            hideKeyboard()
            viewModel.submit()
        }
        // All collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and launched again when it is recreated, and launchWhenStarted suspends them
        // while the fragment is stopped.
        observeUiState()
        bindEmailField()
        bindPasswordField()
    }

    private fun observeUiState() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    // The keyboard opens on the new-email field each time Idle is collected, and
                    // leaveIdle is then called from within this branch.
                    ChangeEmailState.Idle -> {
                        showKeyboard(binding.changeEmailNewEmailEditText)
                        viewModel.leaveIdle()
                    }

                    // Done and ValidationFailed only remove the overlay; leaving the screen on
                    // success is driven by the EmailSuccessfullyUpdated effect, not by this state.
                    ChangeEmailState.Done -> {
                        hideSavingView()
                    }

                    ChangeEmailState.Loading -> {
                        showSavingView()
                    }

                    ChangeEmailState.ValidationError.ValidationFailed -> {
                        hideSavingView()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Effects arrive through a consumable wrapper, so each one is handled once; a null
            // item means nothing is pending and is ignored.
            viewModel.effectFlow.collectConsumable { effect ->
                when (effect) {
                    is ChangeEmailViewModel.Effect.EmailSuccessfullyUpdated -> findNavController().setResultAndPop(EmailSuccessfullyUpdatedResult.Updated(effect.newEmail))
                    // Offline and unexpected failures share the generic snackbar; only the in-use
                    // case shows a specific message.
                    Effect.ShowOffline -> showSomethingWrong(binding.changeEmailRoot)
                    Effect.ShowEmailInUse -> showError(binding.changeEmailRoot, getString(R.string.existEmailError))
                    Effect.ShowUnexpectedError -> showSomethingWrong(binding.changeEmailRoot)
                    null -> Unit
                }
            }
        }
    }

    fun bindEmailField() {
        // updateView pushes the view-model value into the field and updateViewModel reports each
        // edit, so a restored or programmatic value and typing both go through one path.
        bindFlowToEditText(
            binding.changeEmailNewEmailEditText,
            stateFlow = viewModel.email,
            updateView = { binding.changeEmailNewEmailEditText.setText(it) },
            updateViewModel = { viewModel.onEmailChanged(it) }
        )
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.emailValidation.collect { state ->
                binding.changeEmailNewEmailInputLayout.error = when (state) {
                    is EmailValidationResult.Checking -> getString(R.string.existEmailError)
                    is EmailValidationResult.Empty -> getString(R.string.emptyEmailError)
                    is EmailValidationResult.Valid -> null
                    is EmailValidationResult.Invalid -> getString(R.string.invalidEmailError)
                }
                // Clearing the error text alone can leave the layout's error area in place, so
                // error display is switched off as well once the email is valid.
                if (state is EmailValidationResult.Valid) {
                    binding.changeEmailNewEmailInputLayout.isErrorEnabled = false
                }
            }
        }
    }

    fun bindPasswordField() {
        // Edits are read from the inner EditText of the confirm-password input, while text and
        // errors are written through the wrapper component.
        bindFlowToEditText(
            binding.changePasswordConfirmPasswordInput.editText,
            stateFlow = viewModel.password,
            updateView = { binding.changePasswordConfirmPasswordInput.setText(it) },
            updateViewModel = { viewModel.onPasswordChanged(it) }
        )
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.passwordValidation.collect { state ->
                binding.changePasswordConfirmPasswordInput.setError(when (state) {
                    is NewPasswordResult.NewPasswordEmpty -> getString(R.string.emptyPasswordError)
                    is NewPasswordResult.NewPasswordPending -> getString(R.string.currentPasswordIncorrect)
                    is NewPasswordResult.NewPasswordValid -> null
                })
                // As with the email field, a valid password also disables the error area rather
                // than only nulling its text.
                if (state is NewPasswordResult.NewPasswordValid) {
                    binding.changePasswordConfirmPasswordInput.setErrorEnabled(false)
                }
            }
        }
    }

    /**
     * GONE rather than INVISIBLE lets the layout reclaim the overlay's space when it is hidden.
     */
    private fun showSavingView() {
        binding.changeEmailSavingView.visibility = View.VISIBLE
    }

    private fun hideSavingView() {
        binding.changeEmailSavingView.visibility = View.GONE
    }
}
