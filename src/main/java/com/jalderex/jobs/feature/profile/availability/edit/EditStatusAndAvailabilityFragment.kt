/*
 * Fragment for editing employment status, notice period and eligibility to work in the UK, wired
 * to AvailabilityEditViewModel. Clicks and dropdown picks become view model calls. Content,
 * loading and dropdown state come back as flows that a binder or the loading dialog renders.
 * One-shot events show snackbars, navigate up or open the discard modal, whose answer returns
 * through navigation results. Every collector runs in viewLifecycle so it stops with the view.
 */
package com.jalderex.jobs.feature.profile.availability.edit

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.utils.awaitGlobalLayout
import com.jalderex.jobs.databinding.EditStatusAndAvailabilityBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.availability.EmploymentAvailableFilter
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.collectConsumable
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditStatusAndAvailabilityFragment : BaseFragment(), BottomNavVisibility {

    override val layoutId: Int = R.layout.fragment_edit_status_and_availability

    private val viewModel: AvailabilityEditViewModel by viewModel()
    private val binding: EditStatusAndAvailabilityBinding by viewBinding(
        EditStatusAndAvailabilityBinding::bind
    )

    /**
     * Handle of the loading dialog on screen, or null when none has been shown; showLoadingDialog
     * replaces it and hideLoadingDialog dismisses it.
     */
    private var loadingDialog: LifecycleDisposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This one filter instance is passed to the binder as its notice period visibility helper.
        val sectionFilter = EmploymentAvailableFilter()
        val renderer = EditStatusAndAvailabilityBinder(
            binding = binding,
            noticePeriodVisibilityHelper = sectionFilter
        )
        viewLifecycle.launch {
            // Wait for the first layout pass before binding the action buttons
            binding.root.awaitGlobalLayout()
            renderer.bindActionButtons()
        }

        observeEvents()
        observeState(renderer)
        setupDropdowns()
        observeNavigationResults()

        // The callback is created enabled, so a system back press no longer pops this screen by
        // itself; it only calls refreshSaveEnabled, and leaving happens through CloseScreen or the
        // discard modal. Registering with viewLifecycleOwner removes the callback when the view is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.refreshSaveEnabled()
                    }
                }
            )
    }

    private fun observeNavigationResults() {
        viewLifecycle.launch {
            // Results delivered to this screen or the discard dialog are observed; only
            // DiscardResult values reach the view model, and any other result type is ignored.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.editStatusAndAvailabilityFragment, R.id.discardDialog)
            ) { result -> if (result is DiscardResult) viewModel.onDiscardDialogResult(result) }
        }
    }

    private fun observeEvents() {
        viewLifecycle.launch {
            viewModel.eventsFlow.collectConsumable { event ->
                when (event) {
                    // All snackbars anchor to snackbarAnchor so they are placed relative to that
                    // view rather than the bottom of the screen.
                    AvailabilityEditViewModel.NavigationEvent.ShowError ->
                        showNoInternet(requireView(), binding.snackbarAnchor)

                    AvailabilityEditViewModel.NavigationEvent.ShowSaveFailed ->
                        showSomethingWrong(requireView(), binding.snackbarAnchor)

                    AvailabilityEditViewModel.NavigationEvent.ShowSignInRequired ->
                        showError(
                            requireView(),
                            getString(R.string.emptyEligibilityError),
                            binding.snackbarAnchor
                        )

                    AvailabilityEditViewModel.NavigationEvent.CloseScreen ->
                        findNavController().navigateUp()

                    // A SaveEnabled event opens the discard confirmation modal; the user's choice
                    // comes back as a DiscardResult in observeNavigationResults.
                    AvailabilityEditViewModel.NavigationEvent.SaveEnabled -> {
                        findNavController().navigateSafeDirections(
                            EditStatusAndAvailabilityDirections.toDiscardModal()
                        )
                    }

                    // A null event is consumed without any action.
                    null -> Unit
                }
            }
        }
    }

    /**
     * Each flow gets its own coroutine because collect suspends until the scope is cancelled, so a
     * second collect in the same coroutine would never start.
     */
    fun observeState(renderer: EditStatusAndAvailabilityBinder) {
        viewLifecycle.launch {
            viewModel.uiFlow.collect { uiModel ->
                renderer.renderContent(uiModel)
            }
        }

        viewLifecycle.launch {
            viewModel.loadingFlow
                .debounce(200)
                .collect { loading ->
                    when (loading) {
                        AvailabilityEditViewModel.LoadingState.Loading -> showLoadingDialog()
                        AvailabilityEditViewModel.LoadingState.Idle -> hideLoadingDialog()
                    }
                }
        }

        viewLifecycle.launch {
            viewModel.dropdownFlow.collect { screenState ->
                renderer.renderScreenState(screenState)
            }
        }
    }

    fun setupDropdowns() {
        // Dropdown picks arrive on the root view with the id of the container that opened the
        // dropdown. Only the employment and notice period containers are expected, and any other
        // id throws.
        binding.root.setOnDropdownItemClickListener { anchorId, item ->
            when (anchorId) {
                R.id.editStatusAndAvailabilityEmploymentContainer -> viewModel.onEmploymentStatusSelected(item)
                R.id.editStatusAndAvailabilityNoticePeriodContainer -> viewModel.onNoticePeriodSelected(item)
                else -> throw UnsupportedOperationException("Unknown anchorId: $anchorId")
            }
        }

        // Dismissing the dropdown is reported so the view model can update its dropdown state to
        // match.
        binding.root.setOnDismissListener {
            viewModel.closeDropdown()
        }

        binding.employmentContainer.setOnClickListener { viewModel.openEmploymentStatusDropdown() }
        binding.noticePeriodContainer.setOnClickListener { viewModel.openNoticePeriodDropdown() }
        binding.eligibilityYes.setOnClickListener { viewModel.onEligibleToWorkInUkChanged(BooleanAnswer.Yes) }
        binding.eligibilityNo.setOnClickListener { viewModel.onEligibleToWorkInUkChanged(BooleanAnswer.No) }
        binding.cancel.setOnClickListener { viewModel.onCancelPressed() }
        binding.save.setOnClickListener { viewModel.onSaveClicked() }
    }

    private fun showLoadingDialog() {
        // Hiding first means a repeated Loading does not stack a second dialog or drop the handle
        // of the first.
        hideLoadingDialog()
        loadingDialog = LoadingDialogFactory.create(
            fragment = this,
            message = getString(R.string.loading)
        )
    }

    private fun hideLoadingDialog() {
        loadingDialog.dismissAndClear()
    }
}
