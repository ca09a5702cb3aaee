package com.jalderex.jobs.feature.settings.account.changepassword

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showErrorWithMessages
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.databinding.FragmentChangePasswordBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.CurrentPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.bindFlowToEditText
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.showKeyboard
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment(), BottomNavVisibility {

    override val layoutId = R.layout.fragment_change_password
    private val binding by viewBinding(FragmentChangePasswordBinding::bind)
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        binding.saveButton.setOnClickListener {
            // The keyboard is closed first so the saving overlay and any snackbar are not covered
            // by it.
            hideKeyboard()
            viewModel.submit()
        }
        observeViewModelEvents()
        bindCurrentPasswordField()
        bindNewPasswordField()
        bindConfirmPasswordField()
    }

    private fun observeViewModelEvents() {
        viewLifecycle.launch {
            viewModel.uiState.collect { uiState ->
                when (uiState) {
                    ChangePasswordViewModel.ChangePasswordState.Idle -> {
                        showKeyboard(binding.currentPasswordInput.editText)
                        // Idle focuses the current password field and opens the keyboard, then
                        // asks the view model to reset its UI state.
                        viewModel.resetUiState()
                    }

                    ChangePasswordViewModel.ChangePasswordState.Submitting -> showSaving()
                    ChangePasswordViewModel.ChangePasswordState.Completed -> hideSaving()
                    // Both the completed and the invalid outcomes end a submission, so both remove
                    // the saving overlay.
                    ChangePasswordViewModel.ChangePasswordState.Invalid.InvalidFields -> hideSaving()
                }
            }
        }

        viewLifecycle.launch {
            // Navigation events are collected as consumables, so each one is acted on only once.
            viewModel.navigationEvents.collectConsumable { event ->
                when (event) {
                    ChangePasswordViewModel.NavigationEvent.PasswordChanged -> {
                        // The result is set on the back stack before leaving, so it is there when
                        // the previous destination resumes.
                        findNavController().setBackStackResult(PasswordSuccessfullyUpdatedResult())
                        navigateBack()
                    }

                    // Connection and failure messages are shown on the root layout. The user stays
                    // on this screen.
                    ChangePasswordViewModel.NavigationEvent.NoConnection -> {
                        showNoInternet(binding.changePasswordRootLayout)
                    }

                    ChangePasswordViewModel.NavigationEvent.ChangeFailed -> {
                        showErrorWithMessages(binding.changePasswordRootLayout)
                    }
                }
            }
        }
    }

    private fun showSaving() {
        binding.changePasswordSavingView.visibility = View.VISIBLE
    }

    private fun hideSaving() {
        binding.changePasswordSavingView.visibility = View.GONE
    }

    /**
     * Two-way binding: setValue writes values from the view model's flow into the field, and
     * onChange sends user edits back through setCurrentPassword.
     */
    fun bindCurrentPasswordField() {
        bindFlowToEditText(
            binding.currentPasswordInput.editText,
            viewModel.currentPassword,
            setValue = { binding.currentPasswordInput.setText(it) },
            onChange = { viewModel.setCurrentPassword(it) }
        )
        viewLifecycle.launch {
            viewModel.currentPasswordValidation.collect { validation ->
                val valid = validation is CurrentPasswordResult.Valid
                binding.currentPasswordInput.error = when (validation) {
                    is CurrentPasswordResult.Valid -> null
                    is CurrentPasswordResult.Empty -> getString(R.string.emptyPasswordError)
                    is CurrentPasswordResult.Incorrect -> getString(R.string.currentPasswordIncorrect)
                }
                // Clearing the error text alone keeps the error line's space reserved. Disabling
                // errors on a valid result removes that space. A non-null error turns the error
                // state back on.
                if (valid) {
                    binding.currentPasswordInput.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * Same two-way binding as the current password field. Validation here is a list of rule
     * violations rather than a single result.
     */
    fun bindNewPasswordField() {
        bindFlowToEditText(
            binding.newPasswordInput.editText,
            viewModel.newPassword,
            setValue = { binding.newPasswordInput.setText(it) },
            onChange = { viewModel.setNewPassword(it) }
        )

        // Runs for every emission, so bullet and text styles are recomputed from scratch each
        // time.
        viewLifecycle.launch {
            viewModel.newPasswordErrors.collect { rules ->
                if (rules == listOf(PasswordRuleViolation.None)) {
                    binding.changePasswordNewPasswordErrorsGroup.visibility = View.GONE
                    binding.newPasswordInput.error = null
                    binding.newPasswordInput.isErrorEnabled = false
                } else {
                    // Each rule below is styled independently. Any rule not in the list is drawn
                    // as met, so an empty list shows all four as met.
                    binding.changePasswordNewPasswordErrorsGroup.visibility = View.VISIBLE
                    // A blank message puts the field into its error state without error text,
                    // because the broken rules are listed in the group below instead.
                    binding.newPasswordInput.error = " "
                    binding.newPasswordInput.isErrorEnabled = true
                    // Broken rules are highlighted, met rules are struck through
                    if (rules.contains(PasswordRuleViolation.TooShort)) {
                        binding.changePasswordAtLeast8BulletPointView.setErrorBulletBackground()
                        binding.changePasswordAtLeast8TextView.setErrorTextStyle()
                    } else {
                        binding.changePasswordAtLeast8BulletPointView.setNeutralBulletBackground()
                        binding.changePasswordAtLeast8TextView.setNeutralTextStyle()
                    }

                    if (rules.contains(PasswordRuleViolation.MissingLowercase)) {
                        binding.changePasswordLowerCaseLettersBulletPointView.setErrorBulletBackground()
                        binding.changePasswordLowerCaseLettersTextView.setErrorTextStyle()
                    } else {
                        binding.changePasswordLowerCaseLettersBulletPointView.setNeutralBulletBackground()
                        binding.changePasswordLowerCaseLettersTextView.setNeutralTextStyle()
                    }

                    if (rules.contains(PasswordRuleViolation.MissingUppercase)) {
                        binding.changePasswordUpperCaseLettersBulletPointView.setErrorBulletBackground()
                        binding.changePasswordUpperCaseLettersTextView.setErrorTextStyle()
                    } else {
                        binding.changePasswordUpperCaseLettersBulletPointView.setNeutralBulletBackground()
                        binding.changePasswordUpperCaseLettersTextView.setNeutralTextStyle()
                    }

                    if (rules.contains(PasswordRuleViolation.MissingDigit)) {
                        binding.changePasswordNumbersBulletPointView.setErrorBulletBackground()
                        binding.changePasswordNumbersTextView.setErrorTextStyle()
                    } else {
                        binding.changePasswordNumbersBulletPointView.setNeutralBulletBackground()
                        binding.changePasswordNumbersTextView.setNeutralTextStyle()
                    }
                }
            }
        }
    }

    fun bindConfirmPasswordField() {
        bindFlowToEditText(
            binding.confirmPasswordInput.editText,
            viewModel.confirmPassword,
            setValue = { binding.confirmPasswordInput.setText(it) },
            onChange = { viewModel.setConfirmPassword(it) }
        )

        viewLifecycle.launch {
            viewModel.confirmPasswordValidation.collect { validation ->
                val valid = validation is ConfirmPasswordResult.Match
                binding.confirmPasswordInput.error = when (validation) {
                    is ConfirmPasswordResult.Match -> null
                    is ConfirmPasswordResult.Empty -> getString(R.string.confirmPasswordEmpty)
                    is ConfirmPasswordResult.Mismatch -> getString(R.string.confirmPasswordNotMatch)
                }
                // Same as the current password field: error space is only released once the
                // passwords match.
                if (valid) {
                    binding.confirmPasswordInput.isErrorEnabled = false
                }
            }
        }
    }

    private fun View.setNeutralBulletBackground() {
        setBackgroundResource(R.drawable.bg_neutrals_130_circle)
    }

    private fun TextView.setNeutralTextStyle() {
        setTextColor(ContextCompat.getColor(context, R.color.neutrals_100_neutrals_70))
        // Assigns rather than adds, so strike-through becomes the only paint flag set. The error
        // style assigns 0 to drop it again.
        paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun View.setErrorBulletBackground() {
        setBackgroundResource(R.drawable.bg_red_circle)
    }

    private fun TextView.setErrorTextStyle() {
        setTextColor(ContextCompat.getColor(context, R.color.shade_01))
        paintFlags = 0
    }
}
