/*
 * Runs the change-password screen: three input fields (current, new, confirm) are two-way bound to
 * view model flows through bindTo, and validation flows are turned into field errors and a
 * four-row checklist for the new password. Two more collectors react to the view model: one shows
 * or hides the saving overlay and focuses the current password field, and the other handles
 * one-shot submit outcomes with analytics, snackbars, or a navigation result followed by going
 * back. Every collector runs in the view lifecycle scope with launchWhenStarted, so it only
 * collects while the view is at least started. onViewCreated wires the toolbar, the save button,
 * the observers and all three bindings, and calls prefillConfirmPassword last.
 */
package com.jalderex.jobs.screens.manage.settings.account.changepassword

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.snackbar.showSavingFailedSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSomethingWentWrongSnackbar
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.bindTo
import com.jalderex.jobs.core.extensions.collectEvents
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.showKeyboard
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.navigation.result.setResult
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.ToolbarConfig
import com.jalderex.jobs.core.ui.utils.bind
import com.jalderex.jobs.databinding.FragmentChangePasswordBinding
import com.jalderex.jobs.screens.manage.settings.account.changepassword.ChangePasswordViewModel.SubmitResult
import com.jalderex.jobs.screens.manage.settings.account.changepassword.ChangePasswordViewModel.ViewModelEvent
import com.jalderex.jobs.screens.manage.settings.account.validation.ConfirmPasswordState
import com.jalderex.jobs.screens.manage.settings.account.validation.CurrentPasswordState
import com.jalderex.jobs.screens.manage.settings.account.validation.NewPasswordRule
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseFragment() {

    private val viewModel by viewModel<ChangePasswordViewModel>()
    override val layoutId: Int = R.layout.fragment_change_password
    /**
     * Bound to the view inflated from layoutId, so it is only usable while that view exists, from
     * onViewCreated onward.
     */
    private val binding by viewBinding(FragmentChangePasswordBinding::bind)
    override val screenName = "ChangePasswordView"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.changePasswordToolbar.apply {
            // Tapping the left toolbar icon records the tap and goes back without setting any
            // navigation result, unlike a successful save.
            bind(
                ToolbarConfig(
                    onLeftClick = {
                        this@ChangePasswordFragment.track("back_arrow_tapped", AnalyticsEventType.TAP)
                        navigateBack()
                    }
                )
            )
        }

        binding.changePasswordSaveButton.setOnClickListener { onSaveClicked(it) }

        observeViewModel()
        bindCurrentPassword()
        bindNewPassword()
        bindConfirmNewPassword()

        // Requested only after every field is bound, so whatever the view model fills in reaches
        // the screen through the same render paths as user edits.
        viewModel.prefillConfirmPassword()
    }

    /**
     * Does not validate here: the view model runs the check and the save, and the outcome comes
     * back through submitResult as one SubmitResult case.
     */
    private fun onSaveClicked(it: View) {
        track("save_password_tapped", AnalyticsEventType.TAP)
        hideKeyboard()
        viewModel.onSaveClick()
    }

    private fun observeViewModel() {

        // The event flow alone controls the saving overlay: Saving shows it, and both Done and
        // Idle hide it.
        viewLifecycleScope().launchWhenStarted {
            viewModel.event().collect { event ->
                KotlinDefaults exhaustive when (event) {
                    ViewModelEvent.Finished.Done -> hideSavingView()
                    ViewModelEvent.Saving -> showSavingView()
                    ViewModelEvent.FocusCurrentPassword -> {
                        showKeyboard(binding.changePasswordCurrentPasswordInput.editText)
                        // Called right after the keyboard opens so the view model can move off
                        // FocusCurrentPassword once it has been handled.
                        viewModel.resetEvent()
                    }

                    ViewModelEvent.Idle -> hideSavingView()
                }
            }
        }

        viewLifecycleScope().launchWhenStarted {
            // collectEvents delivers the submit outcomes one by one, and each case below decides
            // its own feedback.
            viewModel.submitResult().collectEvents { event ->
                KotlinDefaults exhaustive when (event) {
                    SubmitResult.GenericError -> {
                        showSomethingWentWrongSnackbar(binding.changePasswordRootLayout)
                    }

                    // SaveFailed and ValidationFailed send the same analytics name, but only
                    // SaveFailed shows a snackbar; a validation failure is shown by the field
                    // errors instead.
                    SubmitResult.SaveFailed -> {
                        this@ChangePasswordFragment.track("password_change_failed", AnalyticsEventType.TAP)
                        showSavingFailedSnackbar(binding.changePasswordRootLayout)
                    }

                    SubmitResult.Success -> {
                        this@ChangePasswordFragment.track("password_change_successful", AnalyticsEventType.TAP)
                        // The result is set before navigateBack, so it is already stored on the
                        // nav controller when the previous screen comes back.
                        findNavController().setResult(PasswordSuccessfullyUpdatedResult())
                        navigateBack()
                    }

                    SubmitResult.ValidationFailed -> {
                        this@ChangePasswordFragment.track("password_change_failed", AnalyticsEventType.TAP)
                    }

                    SubmitResult.Initialized -> {
                        // The current password tap listener is attached only when Initialized
                        // arrives, while the new and confirm fields attach theirs directly in
                        // their bind methods.
                        binding.changePasswordCurrentPasswordInput.setOnTapListener {
                            this@ChangePasswordFragment.track("current_password_tapped", AnalyticsEventType.TAP)
                        }
                    }
                }
            }
        }
    }

    private fun bindCurrentPassword() {
        // Field edits go to onCurrentPasswordChange, and values from currentPassword() are written
        // back into the field through render.
        bindTo(
            editText = binding.changePasswordCurrentPasswordInput.editText,
            flow = viewModel.currentPassword(),
            render = { binding.changePasswordCurrentPasswordInput.setText(it) },
            onChange = { viewModel.onCurrentPasswordChange(it) }
        )
        viewLifecycleScope().launchWhenStarted {
            viewModel.currentPasswordState().collect { state ->
                binding.changePasswordCurrentPasswordInput.error = when (state) {
                    is CurrentPasswordState.Empty -> getString(R.string.emptyPasswordError)
                    is CurrentPasswordState.Incorrect -> getString(R.string.currentPasswordIncorrect)
                    is CurrentPasswordState.Valid -> null
                }
                // Error display is turned off only for Valid; the other states set error text and
                // leave isErrorEnabled unchanged.
                if (state is CurrentPasswordState.Valid) binding.changePasswordCurrentPasswordInput.isErrorEnabled = false
            }
        }
    }

    private fun bindNewPassword() {
        bindTo(
            editText = binding.changePasswordNewPasswordInput.editText,
            flow = viewModel.newPassword(),
            render = { binding.changePasswordNewPasswordInput.setText(it) },
            onChange = { viewModel.onNewPasswordChange(it) }
        )

        viewLifecycleScope().launchWhenStarted {
            viewModel.newPasswordRules().collect { rules ->
                when {
                    // Only a list equal to exactly [Valid] counts as passing; any other list, even
                    // an empty one, shows the checklist. For example, [MinLength, Digit] marks the
                    // 8-character and numbers rows (red bullet, plain text) and neutralizes the
                    // lowercase and uppercase rows (grey bullet, struck-through text).
                    rules == listOf(NewPasswordRule.Valid) -> {
                        binding.changePasswordNewPasswordErrorsGroup.visibility = View.GONE
                        binding.changePasswordNewPasswordInput.error = null
                        binding.changePasswordNewPasswordInput.isErrorEnabled = false
                    }
                    else -> {
                        binding.changePasswordNewPasswordErrorsGroup.visibility = View.VISIBLE
                        // A single space puts the field into its error state without visible text,
                        // because the checklist below holds the detail.
                        binding.changePasswordNewPasswordInput.error = " "
                        binding.changePasswordNewPasswordInput.isErrorEnabled = true

                        // Each row is set in both directions on every emission, so no row keeps
                        // its look from an earlier list.
                        if (rules.contains(NewPasswordRule.MinLength))
                            binding.changePasswordAtLeast8BulletPointView.highlightBullet().also { binding.changePasswordAtLeast8TextView.highlightText() }
                        else
                            binding.changePasswordAtLeast8BulletPointView.neutralizeBullet().also { binding.changePasswordAtLeast8TextView.neutralizeText() }

                        if (rules.contains(NewPasswordRule.LowercaseLetter))
                            binding.changePasswordLowerCaseLettersBulletPointView.highlightBullet().also { binding.changePasswordLowerCaseLettersTextView.highlightText() }
                        else
                            binding.changePasswordLowerCaseLettersBulletPointView.neutralizeBullet().also { binding.changePasswordLowerCaseLettersTextView.neutralizeText() }

                        if (rules.contains(NewPasswordRule.UppercaseLetter))
                            binding.changePasswordUpperCaseLettersBulletPointView.highlightBullet().also { binding.changePasswordUpperCaseLettersTextView.highlightText() }
                        else
                            binding.changePasswordUpperCaseLettersBulletPointView.neutralizeBullet().also { binding.changePasswordUpperCaseLettersTextView.neutralizeText() }

                        if (rules.contains(NewPasswordRule.Digit))
                            binding.changePasswordNumbersBulletPointView.highlightBullet().also { binding.changePasswordNumbersTextView.highlightText() }
                        else
                            binding.changePasswordNumbersBulletPointView.neutralizeBullet().also { binding.changePasswordNumbersTextView.neutralizeText() }

                    }
                }
            }
        }

        // Unlike the current password field, this tap listener does not wait for the Initialized
        // result.
        binding.changePasswordNewPasswordInput.setOnTapListener {
            track("new_password_tapped", AnalyticsEventType.TAP)
        }
    }

    private fun bindConfirmNewPassword() {
        // Edits go to onConfirmNewPasswordChange, and values from confirmNewPassword() are
        // rendered back into the field, including any prefilled value.
        bindTo(
            editText = binding.changePasswordConfirmPasswordInput.editText,
            flow = viewModel.confirmNewPassword(),
            render = { binding.changePasswordConfirmPasswordInput.setText(it) },
            onChange = { viewModel.onConfirmNewPasswordChange(it) }
        )
        viewLifecycleScope().launchWhenStarted {
            // Maps Empty and NotMatching to their messages and Valid to no message, turning error
            // display off only for Valid, the same way as the current password field.
            viewModel.confirmPasswordState().collect { state ->
                binding.changePasswordConfirmPasswordInput.error = when (state) {
                    is ConfirmPasswordState.Empty -> getString(R.string.confirmPasswordEmpty)
                    is ConfirmPasswordState.Valid -> null
                    is ConfirmPasswordState.NotMatching -> getString(R.string.confirmPasswordNotMatch)
                }
                if (state is ConfirmPasswordState.Valid) binding.changePasswordConfirmPasswordInput.isErrorEnabled = false
            }
        }

        binding.changePasswordConfirmPasswordInput.setOnTapListener {
            track("confirm_new_password_tapped", AnalyticsEventType.TAP)
        }
    }

    /**
     * Used for rows whose rule is in the list; it is the reverse of neutralizeText in both color
     * and strike-through.
     */
    private fun TextView.highlightText() {
        setTextColor(ContextCompat.getColor(context, R.color.shade_01))
        // Clears only the strike-through set by neutralizeText, keeping the other paint flags.
        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    private fun TextView.neutralizeText() {
        setTextColor(ContextCompat.getColor(context, R.color.neutrals_100_neutrals_70))
        // Adds strike-through to the existing paint flags.
        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Paired with highlightText on the same row, so the bullet and its label always change
     * together.
     */
    private fun View.highlightBullet() {
        setBackgroundResource(R.drawable.bg_red_circle)
    }

    /**
     * Grey circle for rows whose rule is missing from the list, paired with neutralizeText.
     */
    private fun View.neutralizeBullet() {
        setBackgroundResource(R.drawable.bg_neutrals_130_circle)
    }

    /**
     * Hides the saving overlay; called for the Done and Idle events.
     */
    private fun hideSavingView() {
        binding.changePasswordSavingView.visibility = View.GONE
    }

    /**
     * Shows the saving overlay; called only for the Saving event.
     */
    private fun showSavingView() {
        binding.changePasswordSavingView.visibility = View.VISIBLE
    }

    companion object
}
