/*
 * Hosts the account settings screen, where taps on the toolbar, email, password and delete-account
 * controls become navigation or view model calls. The view model's auth state flow drives both the
 * renderer and a loading dialog, and its one-shot events either open a delete confirmation dialog
 * or show snackbars. Results posted back from the change email, change password and two-option
 * dialog destinations are collected here: update results become success snackbars, while the
 * dialog's answer goes back to the view model. Every collector runs in the view lifecycle scope,
 * so it is restarted each time the view is created.
 */
package com.jalderex.jobs.feature.settings.account

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.AccountSettingsBinding
import com.jalderex.jobs.feature.settings.account.changeemail.EmailSuccessfullyUpdatedResult
import com.jalderex.jobs.feature.settings.account.changepassword.PasswordSuccessfullyUpdatedResult
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.kotlin.Do
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountSettingsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_account_settings

    private val binding: AccountSettingsBinding by viewBinding(AccountSettingsBinding::bind)
    private val viewModel: AccountSettingsViewModel by viewModel()
    /**
     * Handle to the loading dialog on screen; it starts null and is replaced each time
     * showProgressDialog runs.
     */
    private var progressDialog: LifecycleDisposable? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            accountSettingsToolbar.setNavigationOnClickListener { onToolbarNavigationClick(it) }
            accountSettingsChangeEmailTextView.setOnClickListener { onChangeEmailClick(it) }
            accountSettingsChangePasswordTextView.setOnClickListener { onChangePasswordClick(it) }
            accountSettingsDeleteAccountButton.setOnClickListener { onDeleteAccountClick(it) }
        }

        // Each observer launches in viewLifecycleOwner.lifecycleScope, so all five stop when the
        // view is destroyed and start again on the next onViewCreated.
        observeChangeEmailResult()
        observeChangePasswordResult()
        observeViewState()
        observeAccountEvents()
        observeTwoOptionsResult()
    }

    private fun observeChangeEmailResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Results of other types reaching this observer are dropped by the is-check below.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.accountSettingsFragment, R.id.changeEmailFragment)
            ) { result ->
                if (result is EmailSuccessfullyUpdatedResult) Do exhaustive when (result) {
                    // A cancelled email change shows nothing; only Updated leads to a snackbar.
                    EmailSuccessfullyUpdatedResult.Canceled -> Unit
                    is EmailSuccessfullyUpdatedResult.Updated ->
                        showSuccess(
                            requireView(),
                            getString(R.string.emailUpdated),
                            binding.accountSettingsBottomView
                        )
                }
            }
        }
    }

    private fun observeChangePasswordResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.accountSettingsFragment, R.id.changePasswordFragment)
            ) { result ->
                if (result is PasswordSuccessfullyUpdatedResult) when (result.isSuccessfullyUpdated) {
                    // The snackbar is anchored to accountSettingsBottomView, which the other
                    // snackbars on this screen also use.
                    true -> showSuccess(
                        requireView(),
                        getString(R.string.passwordUpdated),
                        binding.accountSettingsBottomView
                    )
                    false -> Unit
                }
            }
        }
    }

    private fun observeAccountEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Null events can reach the lambda, so the exhaustive when needs the null branch
            // below, which ignores them.
            viewModel.getEvents().collectConsumable { event: AccountSettingsEvent? ->
                Do exhaustive when (event) {
                    AccountSettingsEvent.ShowDeleteAccountDialog -> showDeleteAccountDialog()
                    AccountSettingsEvent.NavigateToSignIn -> showNoInternet(requireView(), binding.accountSettingsBottomView)
                    AccountSettingsEvent.NavigateToHome -> showSomethingWrong(requireView(), binding.accountSettingsBottomView)
                    null -> Unit
                }
            }
        }
    }

    private fun observeViewState() {
        // One renderer is built per view and holds the current binding, so a new one is made when
        // the view is recreated.
        val renderer = AccountSettingsRenderer(binding)

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getAuthStateFlow().collect { state ->
                renderer.render(state)
                // The loading dialog follows every state emission. The renderer draws the rest of
                // the state first.
                handleViewState(state.loadingModalState)
            }
        }
    }

    private fun onToolbarNavigationClick(view: View) = navigateBack()

    private fun onChangeEmailClick(view: View) {
        findNavController().navigateSafeDirections(AccountSettingsFragmentDirections.toChangeEmail())
    }

    private fun onChangePasswordClick(view: View) {
        findNavController().navigateSafeDirections(AccountSettingsFragmentDirections.toChangePassword())
    }

    private fun onDeleteAccountClick(view: View) {
        // The click does not open the dialog itself. The view model is expected to emit
        // ShowDeleteAccountDialog, which observeAccountEvents turns into showDeleteAccountDialog.
        viewModel.showDeleteAccountConfirmation()
    }

    private fun showDeleteAccountDialog() {
        val parameters = TwoOptionsDialogParameters(
            titleText = getString(R.string.deleteAccountConfirmationModalTitle),
            descriptionText = getString(R.string.deleteAccountConfirmationModalDescription),
            negativeButtonText = getString(R.string.deleteAccountConfirmationModalButtonNegative),
            positiveButtonText = getString(R.string.deleteAccountConfirmationModalButtonPositive)
        )

        // All four texts are read from resources here and passed as navigation arguments, so the
        // dialog shows whatever this fragment supplies.
        findNavController().navigateSafeDirections(
            AccountSettingsFragmentDirections.toDeleteAccountConfirmationDialog(parameters)
        )
    }

    private fun observeTwoOptionsResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.accountSettingsFragment, R.id.twoOptionsDialog)
            ) { result ->
                if (result is TwoOptionsDialogResult) viewModel.onConfirmationResult(result)
            }
        }
    }

    private fun handleViewState(loadingModal: LoadingModalState) {
        // Loading shows the dialog and Idle removes it. Because this runs on every emission,
        // repeated Loading states re-run showProgressDialog.
        Do exhaustive when (loadingModal) {
            LoadingModalState.Loading -> showProgressDialog()
            LoadingModalState.Idle -> dismissProgressDialog()
        }
    }

    private fun showProgressDialog() {
        // The old dialog is dismissed before a new one opens, so a second Loading state replaces
        // the dialog rather than stacking another on top.
        dismissProgressDialog()
        val message = getString(R.string.deleting)
        this.progressDialog = showLoadingDialog(message)
    }

    private fun dismissProgressDialog() {
        // dismissAndClear is called on the nullable field directly, so this runs even when no
        // dialog has been shown.
        progressDialog.dismissAndClear()
    }
}
