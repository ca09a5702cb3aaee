/*
 * Runs the change-password screen: three text fields are bound both ways to view model flows,
 * validation flows from the view model become field errors and a rule checklist, and the save
 * button submits. Screen state drives the saving overlay and the first keyboard focus. One-shot
 * events either return to the previous screen with a success result or show a snackbar.
 * onViewCreated sets the click listeners first and then starts every collector in the view
 * lifecycle scope, so each collector stops when the view is destroyed.
 */
package com.jalderex.jobs.feature.settings.account.changepassword

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.databinding.ChangePasswordBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation
import com.jalderex.jobs.utils.extensions.bindFlowToEditText
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.showKeyboard
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment(), BottomNavVisibility {

    /**
     * BaseFragment is given this layout id, and the binding is bound to that layout's view.
     */
    override val layoutId = R.layout.fragment_change_password
    /**
     * The binding is used only from view callbacks and view-lifecycle coroutines, so it is never
     * touched once the view is gone.
     */
    private val binding by viewBinding(ChangePasswordBinding::bind)
    private val viewModel: ChangePasswordViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { navigateBack() }
        // The keyboard is hidden before submitting. The outcome comes back through screenState and
        // events, not as a return value of submit.
        binding.saveButton.setOnClickListener {
            hideKeyboard()
            viewModel.submit()
        }
        observeViewModelEvents()
        bindCurrentPasswordField()
        bindNewPasswordField()
        bindConfirmPasswordField()
    }

    private fun observeViewModelEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Submitting shows the saving view, while Completed and InvalidFields both hide it.
            // For example, a submit that fails validation goes from Submitting to InvalidFields,
            // and the overlay is removed.
            viewModel.screenState.collect { uiState ->
                when (uiState) {
                    ChangePasswordViewModel.ChangePasswordState.Idle -> {
                        showKeyboard(binding.currentPasswordInput.editText)
                        // Idle focuses the current password field and opens the keyboard, then
                        // asks the view model to leave Idle.
                        viewModel.leaveIdle()
                    }

                    ChangePasswordViewModel.ChangePasswordState.Submitting -> showSaving()
                    ChangePasswordViewModel.ChangePasswordState.Completed -> hideSaving()
                    // Only the overlay changes here; the field messages come from the per-field
                    // validation collectors below.
                    ChangePasswordViewModel.ChangePasswordState.Invalid.InvalidFields -> hideSaving()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Events are collected as consumables and the event type is nullable, so a null value
            // falls through to the no-op branch.
            viewModel.events.collectConsumable { event ->
                when (event) {
                    ChangePasswordViewModel.ChangePasswordEvent.PasswordChanged -> {
                        // The success result is set before navigateBack runs, so it is already in
                        // place when the previous destination is shown again.
                        findNavController().setBackStackResult(PasswordSuccessfullyUpdatedResult())
                        navigateBack()
                    }

                    ChangePasswordViewModel.ChangePasswordEvent.NoConnection -> {
                        showNoInternet(binding.root)
                    }

                    ChangePasswordViewModel.ChangePasswordEvent.ChangeFailed -> {
                        showSomethingWrong(binding.root)
                    }

                    null -> Unit
                }
            }
        }
    }

    private fun showSaving() {
        binding.savingView.visibility = View.VISIBLE
    }

    private fun hideSaving() {
        binding.savingView.visibility = View.GONE
    }

    fun bindCurrentPasswordField() {
        // updateView writes the view model's value into the field, and updateViewModel passes
        // typed text to setCurrentPassword.
        bindFlowToEditText(
            binding.currentPasswordInput.editText,
            viewModel.currentPasswordInput,
            updateView = { binding.currentPasswordInput.setText(it) },
            updateViewModel = { viewModel.setCurrentPassword(it) }
        )
        viewLifecycleOwner.lifecycleScope.launch {
            // The current password is checked with the NewPasswordResult type. Empty shows
            // emptyPasswordError, Pending shows currentPasswordIncorrect, and Valid clears the
            // message.
            viewModel.currentPasswordResult.collect { validation ->
                val valid = validation is NewPasswordResult.NewPasswordValid
                binding.currentPasswordInput.setError(when (validation) {
                    is NewPasswordResult.NewPasswordValid -> null
                    is NewPasswordResult.NewPasswordEmpty -> getString(R.string.emptyPasswordError)
                    is NewPasswordResult.NewPasswordPending -> getString(R.string.currentPasswordIncorrect)
                })
                // Error display is turned off only on Valid; it stays as it was in every other
                // case.
                if (valid) {
                    binding.currentPasswordInput.setErrorEnabled(false)
                }
            }
        }
    }

    fun bindNewPasswordField() {
        bindFlowToEditText(
            binding.newPasswordInput.editText,
            viewModel.newPasswordInput,
            updateView = { binding.newPasswordInput.setText(it) },
            updateViewModel = { viewModel.setNewPassword(it) }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // A field counts as valid only when the list is exactly [PasswordRuleSatisfied]. Any
            // other list, including an empty one, shows the checklist.
            viewModel.newPasswordViolations.collect { rules ->
                if (rules == listOf(PasswordRuleViolation.PasswordRuleSatisfied)) {
                    binding.newPasswordErrorsGroup.visibility = View.GONE
                    binding.newPasswordInput.setError(null)
                    binding.newPasswordInput.setErrorEnabled(false)
                } else {
                    binding.newPasswordErrorsGroup.visibility = View.VISIBLE
                    // A single space puts the field into its error state without a message of its
                    // own, because the reasons are shown in the checklist group.
                    binding.newPasswordInput.setError(" ")
                    binding.newPasswordInput.setErrorEnabled(true)
                    // Broken rules are highlighted, met rules are struck through
                    if (rules.contains(PasswordRuleViolation.TooShort)) {
                        // Each rule is styled on its own. For example, [TooShort, MissingDigit]
                        // gives red bullets and plain text for length and digits, while lowercase
                        // and uppercase get neutral bullets and struck-through text.
                        binding.atLeast8Bullet.setErrorBulletBackground()
                        binding.atLeast8Text.setErrorTextStyle()
                    } else {
                        binding.atLeast8Bullet.setNeutralBulletBackground()
                        binding.atLeast8Text.setNeutralTextStyle()
                    }

                    if (rules.contains(PasswordRuleViolation.MissingLowercase)) {
                        binding.lowerCaseBullet.setErrorBulletBackground()
                        binding.lowerCaseText.setErrorTextStyle()
                    } else {
                        binding.lowerCaseBullet.setNeutralBulletBackground()
                        binding.lowerCaseText.setNeutralTextStyle()
                    }

                    if (rules.contains(PasswordRuleViolation.MissingUppercase)) {
                        binding.upperCaseBullet.setErrorBulletBackground()
                        binding.upperCaseText.setErrorTextStyle()
                    } else {
                        binding.upperCaseBullet.setNeutralBulletBackground()
                        binding.upperCaseText.setNeutralTextStyle()
                    }

                    if (rules.contains(PasswordRuleViolation.MissingDigit)) {
                        binding.numbersBullet.setErrorBulletBackground()
                        binding.numbersText.setErrorTextStyle()
                    } else {
                        binding.numbersBullet.setNeutralBulletBackground()
                        binding.numbersText.setNeutralTextStyle()
                    }
                }
            }
        }
    }

    fun bindConfirmPasswordField() {
        bindFlowToEditText(
            binding.confirmPasswordInput.editText,
            viewModel.confirmPasswordInput,
            updateView = { binding.confirmPasswordInput.setText(it) },
            updateViewModel = { viewModel.setConfirmPassword(it) }
        )

        viewLifecycleOwner.lifecycleScope.launch {
            // Same pattern as the current password field. Empty shows confirmPasswordEmpty,
            // Mismatch shows confirmPasswordNotMatch, and Match clears the message.
            viewModel.confirmPasswordResult.collect { validation ->
                val valid = validation is ConfirmPasswordResult.ConfirmPasswordMatch
                binding.confirmPasswordInput.setError(when (validation) {
                    is ConfirmPasswordResult.ConfirmPasswordMatch -> null
                    is ConfirmPasswordResult.ConfirmPasswordEmpty -> getString(R.string.confirmPasswordEmpty)
                    is ConfirmPasswordResult.ConfirmPasswordMismatch -> getString(R.string.confirmPasswordNotMatch)
                })
                // As with the current password, error display is turned off only once the fields
                // match.
                if (valid) {
                    binding.confirmPasswordInput.setErrorEnabled(false)
                }
            }
        }
    }

    /**
     * Neutral bullets mark rules that are met and pair with setNeutralTextStyle.
     */
    private fun View.setNeutralBulletBackground() {
        setBackgroundResource(R.drawable.bg_neutrals_130_circle)
    }

    private fun TextView.setNeutralTextStyle() {
        setTextColor(ContextCompat.getColor(context, R.color.neutrals_100_neutrals_70))
        // Adds strike-through to the existing paint flags. The error style clears only that flag
        // again.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    private fun View.setErrorBulletBackground() {
        setBackgroundResource(R.drawable.bg_red_circle)
    }

    /**
     * Masking with the inverted flag clears only strike-through and keeps every other paint flag.
     * Applying either style again leaves the text unchanged, so re-rendering the same list is
     * harmless.
     */
    private fun TextView.setErrorTextStyle() {
        setTextColor(ContextCompat.getColor(context, R.color.shade_01))
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
