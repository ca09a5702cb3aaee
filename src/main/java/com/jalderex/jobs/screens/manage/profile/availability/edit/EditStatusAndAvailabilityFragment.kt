/*
 * Runs the screen for editing employment status and availability. Clicks, dropdown picks and back
 * presses go to EditStatusViewModel, and its flows come back to the view. State and items go to
 * StatusAndAvailabilityBinder, loading actions open or close one loading dialog, and one-shot
 * events show snackbars, navigate up or open the discard dialog. The discard dialog's
 * DiscardResult is passed back to the view model. Every collector runs in the view lifecycle scope
 * and starts once the view is started.
 */
package com.jalderex.jobs.screens.manage.profile.availability.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.DialogFactory
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.snackbar.SnackbarExtensions
import com.jalderex.jobs.core.coroutines.CoroutineScopes
import com.jalderex.jobs.core.extensions.collectFlow
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.dismissLoading
import com.jalderex.jobs.core.navigation.NavigationHelper
import com.jalderex.jobs.core.navigation.result.observeResult
import com.jalderex.jobs.core.profile.Availability
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.utils.RecyclerIdleAwaiter
import com.jalderex.jobs.databinding.FragmentEditStatusAndAvailabilityBinding
import com.jalderex.jobs.screens.manage.profile.availability.AvailabilityFormatter
import kotlinx.coroutines.flow.debounce
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditStatusAndAvailabilityFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_edit_status_and_availability
    override val analyticsScreenName: String = "StatusAndAvailabilityView"
    private val binding by viewBinding(FragmentEditStatusAndAvailabilityBinding::bind)
    private val viewModel: EditStatusViewModel by viewModel()
    /**
     * Handle to the loading dialog now shown. It is null until the first Show action and is
     * replaced on each later Show.
     */
    private var loadingHandle: LinkToObjectWithLifecycle? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val formatter = AvailabilityFormatter()
        val binder = StatusAndAvailabilityBinder(binding, formatter)

        // binder.start() runs only after RecyclerIdleAwaiter.await returns for the root. The
        // collectors launched below are separate coroutines and are not ordered against this one.
        CoroutineScopes.viewLifecycleScope(this).launchWhenStarted {
            val dropdownRoot = binding.root
            RecyclerIdleAwaiter.await(dropdownRoot)
            binder.start()
        }

        observeEvents()
        observeState(binder)
        bindClickListeners()
        observeNavigationResults()

        // The callback is created enabled and bound to viewLifecycleOwner, so every back press
        // while the view exists goes to the view model. The fragment does not pop itself here. It
        // only leaves through navigateUp when a NavigateBack event arrives.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.onBackPressed()
                    }
                },
            )
    }

    private fun bindClickListeners() {
        // One root listener serves both dropdowns, and anchorId tells which container opened it.
        // Any other id throws, so a new dropdown anchor needs its own branch here.
        binding.root.setOnDropdownItemClickListener { anchorId, item ->
            when (anchorId) {
                R.id.editStatusAndAvailabilityEmploymentContainer -> viewModel.selectEmployment(item)
                R.id.editStatusAndAvailabilityNoticePeriodContainer -> viewModel.selectNoticePeriod(item)
                else -> throw UnsupportedOperationException("Unknown anchorId: $anchorId")
            }
        }
        binding.root.setOnDismissListener {
            viewModel.onDropdownDismissed()
        }

        binding.editStatusAndAvailabilityEmploymentHeaderContainer.setOnClickListener { viewModel.onHeaderClick() }
        binding.editSkillsMatchRelevanceFabSave.setOnClickListener { viewModel.onSaveClick() }
        // Both availability rows call the same method and differ only in the Availability value
        // passed.
        binding.immediateAvailabilityContainer.setOnClickListener { viewModel.selectAvailability(Availability.Immediate) }
        binding.minimumNoticeContainer.setOnClickListener { viewModel.selectAvailability(Availability.NoticePeriod) }
        binding.editStatusAndAvailabilityCancelBtn.setOnClickListener { viewModel.onCancelClick() }
        binding.editStatusAndAvailabilityResetBtn.setOnClickListener { viewModel.onResetClick() }
    }

    private fun observeState(binder: StatusAndAvailabilityBinder) {
        CoroutineScopes.viewLifecycleScope(this).launchWhenStarted {
            viewModel.state.collect { state ->
                binder.showState(state)
            }
        }
        CoroutineScopes.viewLifecycleScope(this).launchWhenStarted {
            // With debounce, only the last action in a burst reaches handleAction. For example,
            // Show followed by Hide 100 ms later passes on only Hide, so the dialog is never shown
            // for that burst.
            viewModel.actions
                .debounce(200L)
                .collect { action ->
                    handleAction(action)
                }
        }
        CoroutineScopes.viewLifecycleScope(this).launchWhenStarted {
            viewModel.items.collect { item ->
                binder.showItem(item)
            }
        }
    }

    private fun observeEvents() {
        CoroutineScopes.viewLifecycleScope(this).launchWhenStarted {
            collectFlow(viewModel.events) { event ->
                handleEvent(event)
            }
        }
    }

    private fun observeNavigationResults() {
        CoroutineScopes.viewLifecycleScope(this).launchWhenStarted {
            // Listens for a DiscardResult passed between this fragment's destination and the
            // discardDialog destination, then hands it to the view model.
            observeResult(
                findNavController(),
                viewLifecycleOwner,
                intArrayOf(R.id.editStatusAndAvailabilityFragment, R.id.discardDialog),
            ) { result: DiscardResult ->
                viewModel.onDiscardResult(result)
            }
        }
    }

    /**
     * Maps each one-shot event to a UI effect. Error, Saved and EmptyEligibilityError show
     * snackbars anchored to editStatusAndAvailabilitySnackbarAnchor, and only
     * EmptyEligibilityError passes its own message string.
     */
    private fun handleEvent(event: EditStatusViewModel.Event) =
        when (event) {
            EditStatusViewModel.Event.Error ->
                SnackbarExtensions.showErrorSnackbar(
                    this,
                    requireView(),
                    binding.editStatusAndAvailabilitySnackbarAnchor,
                )

            EditStatusViewModel.Event.Saved ->
                SnackbarExtensions.showSuccessSnackbar(
                    this,
                    requireView(),
                    binding.editStatusAndAvailabilitySnackbarAnchor,
                )

            EditStatusViewModel.Event.NavigateBack -> findNavController().navigateUp()

            // Opens the discard dialog. Its answer comes back through observeNavigationResults.
            EditStatusViewModel.Event.ShowDiscardDialog ->
                NavigationHelper.navigateSafely(
                    findNavController(),
                    EditStatusAndAvailabilityFragmentDirections.actionToDiscardDialog(),
                )

            EditStatusViewModel.Event.EmptyEligibilityError ->
                SnackbarExtensions.showInfoSnackbar(
                    this,
                    requireView(),
                    getString(R.string.emptyEligibilityError),
                    binding.editStatusAndAvailabilitySnackbarAnchor,
                )
        }

    private fun handleAction(action: EditStatusViewModel.LoadingAction) =
        when (action) {
            EditStatusViewModel.LoadingAction.Hide -> dismissLoadingDialog()
            EditStatusViewModel.LoadingAction.Show -> showLoadingDialog()
        }

    private fun showLoadingDialog() {
        // Closes any dialog already open before loadingHandle is overwritten, so two Show actions
        // in a row leave no earlier dialog unreachable.
        dismissLoadingDialog()
        val message = getString(R.string.loading)
        loadingHandle = DialogFactory.showLoading(this, message)
    }

    private fun dismissLoadingDialog() {
        // Called through the nullable handle, so it also runs before any dialog was shown.
        // loadingHandle is not cleared afterwards, so a later Hide reaches the same handle again.
        loadingHandle.dismissLoading()
    }
}
