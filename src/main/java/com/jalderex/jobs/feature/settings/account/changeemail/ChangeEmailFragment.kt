package com.jalderex.jobs.feature.settings.account.changeemail

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showDefaultSnackbar
import com.jalderex.jobs.components.ui.snackbar.showEmailInUseSnackbar
import com.jalderex.jobs.databinding.FragmentChangeEmailBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.settings.account.changeemail.ChangeEmailViewModel.ChangeEmailState
import com.jalderex.jobs.feature.settings.account.changeemail.ChangeEmailViewModel.Effect
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.bindFlowToEditText
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeEmailFragment : BaseFragment(), BottomNavVisibility {

    override val layoutId: Int = R.layout.fragment_change_email
    private val viewModel: ChangeEmailViewModel by viewModel()
    private val binding by viewBinding(FragmentChangeEmailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }
        binding.saveButton.setOnClickListener {
            hideKeyboard()
            viewModel.submit()
        }
        observeUiState()
        bindEmailField()
        bindPasswordField()
    }

    private fun observeUiState() {
        // Collection runs only while the view is at least STARTED and ends with the view
        // lifecycle, so the binding is never touched after the view is destroyed.
        viewLifecycle().launchWhenStarted {
            viewModel.state.collect { state ->
                when (state) {
                    // The keyboard opens on the new-email field each time Idle is collected, and
                    // resetToIdle is then called from within this branch.
                    ChangeEmailState.Idle -> {
                        showKeyboard(binding.changeEmailNewEmailEditText)
                        viewModel.resetToIdle()
                    }

                    // Done only hides the progress view. Leaving the screen is driven by the
                    // EmailUpdated effect instead.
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
        viewLifecycle().launchWhenStarted {
            // Effects are one-off events, kept apart from the state so that recollecting state
            // does not repeat a snackbar or a navigation.
            collectConsumable(viewModel.effectFlow) { effect ->
                when (effect) {
                    is ChangeEmailViewModel.Effect.EmailUpdated -> findNavController().setResultAndPop(EmailSuccessfullyUpdatedResult.Updated(effect.newEmail))
                    // Offline and unexpected errors show the same default snackbar.
                    Effect.ShowOffline -> showDefaultSnackbar(binding.changeEmailRootLayout)
                    Effect.ShowEmailInUse -> showEmailInUseSnackbar(binding.changeEmailRootLayout)
                    Effect.ShowUnexpectedError -> showDefaultSnackbar(binding.changeEmailRootLayout)
                }
            }
        }
    }

    fun bindEmailField() {
        bindFlowToEditText(
            binding.changeEmailNewEmailEditText,
            flow = viewModel.email,
            setValue = { binding.changeEmailNewEmailEditText.setText(it) },
            onValueChanged = { viewModel.onEmailChanged(it) }
        )
        viewLifecycle().launchWhenStarted {
            viewModel.emailValidation.collect { state ->
                binding.newEmailInputLayout.error = when (state) {
                    is EmailValidationResult.Checking -> getString(R.string.existEmailError)
                    is EmailValidationResult.Empty -> getString(R.string.emptyEmailError)
                    is EmailValidationResult.Valid -> null
                    is EmailValidationResult.Invalid -> getString(R.string.invalidEmailError)
                }
                // Setting the error text to null does not free the space the input layout keeps
                // for it. Disabling the error removes that space.
                if (state is EmailValidationResult.Valid) {
                    binding.newEmailInputLayout.isErrorEnabled = false
                }
            }
        }
    }

    fun bindPasswordField() {
        bindFlowToEditText(
            binding.confirmPasswordInput.editText,
            flow = viewModel.password,
            setValue = { binding.confirmPasswordInput.setText(it) },
            onValueChanged = { viewModel.onPasswordChanged(it) }
        )
        viewLifecycle().launchWhenStarted {
            viewModel.passwordValidation.collect { state ->
                binding.confirmPasswordInput.error = when (state) {
                    is NewPasswordResult.NewPasswordEmpty -> getString(R.string.emptyPasswordError)
                    is NewPasswordResult.NewPasswordPending -> getString(R.string.currentPasswordIncorrect)
                    is NewPasswordResult.NewPasswordValid -> null
                }
                // As with the email field, disabling the error frees the space left by a cleared
                // error.
                if (state is NewPasswordResult.NewPasswordValid) {
                    binding.confirmPasswordInput.isErrorEnabled = false
                }
            }
        }
    }

    private fun showSavingView() {
        binding.changeEmailSavingView.visibility = View.VISIBLE
    }

    private fun hideSavingView() {
        binding.changeEmailSavingView.visibility = View.GONE
    }
}
