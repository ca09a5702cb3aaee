/*
 * Runs the screen that edits one education entry. It forwards every input, including text, dates,
 * pickers, buttons and back presses, to EditEducationViewModel and renders only what comes back.
 * Four view-model state flows feed one EducationFormBinder created per view, while one-off
 * navigation comes through the events channel. Answers from the discard modal and the two-option
 * dialog return through navigation results and go back to the view model. The only mutable state
 * kept here is the loading-dialog handle.
 */
package com.jalderex.jobs.feature.education.presentation.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.EditEducationBinding
import com.jalderex.jobs.feature.education.presentation.edit.ui.EducationFormBinder
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditEducationFragment : BaseFragment(), BottomNavVisibility {

    private val navArgs: EditEducationFragmentArgs by navArgs()
    private val binding by viewBinding(EditEducationBinding::bind)
    /**
     * Lazy: the first access resolves navArgs and hands editEducationState to Koin as the
     * constructor parameter, so it must not be touched before the fragment has its arguments.
     */
    private val viewModel: EditEducationViewModel by viewModel { parametersOf(navArgs.editEducationState) }
    /**
     * Holds the loading dialog currently shown, or null when none is; it is replaced in
     * showLoadingDialog and cleared in dismissLoadingDialog.
     */
    private var loadingDialog: LifecycleDisposable? = null

    override val layoutId: Int = R.layout.fragment_edit_education

    private fun dismissLoadingDialog() {
        loadingDialog.dismissAndClear()
    }

    private fun showLoadingDialog() {
        // Dismisses any earlier dialog first, so a second Saving emission cannot overwrite the
        // field and lose the handle to a dialog still on screen.
        dismissLoadingDialog()
        val message = getString(R.string.loading)
        loadingDialog = LoadingDialogFactory.create(this, message)
    }

    private fun showDeleteDialog() {
        // The user's answer comes back as a TwoOptionsDialogResult, which observeNavigationResults
        // routes to onDeleteDialogResult.
        findNavController().navigateSafeDirections(
            EditEducationDirections.actionToTwoOptionsDialog(
                TwoOptionsDialogParameters(
                    titleText = getString(R.string.editEducationDeleteModalTitle),
                    descriptionText = getString(R.string.editEducationDeleteModalDescription),
                    negativeButtonText = getString(R.string.editEducationDeleteModalButtonNegative),
                    positiveButtonText = getString(R.string.editEducationDeleteModalButtonPositive),
                )
            )
        )
    }

    private fun observeNavigationResults() {
        viewLifecycle.launch {
            // Each listener is scoped to this screen plus one dialog id, and the type checks drop
            // results of any other type.
            findNavController().observeResults(
                lifecycleOwner = viewLifecycleOwner,
                screenIds = intArrayOf(R.id.editEducationFragment, R.id.discardDialog)
            ) { result ->
                if (result is DiscardResult) viewModel.onDiscardResult(result)
            }
            findNavController().observeResults(
                lifecycleOwner = viewLifecycleOwner,
                screenIds = intArrayOf(R.id.editEducationFragment, R.id.twoOptionsDialog)
            ) { result ->
                if (result is TwoOptionsDialogResult) viewModel.onDeleteDialogResult(result)
            }
        }
    }

    private fun observeEvents() {
        viewLifecycle.launch {
            // receiveAsFlow consumes each event from the channel, so an event is handled by one
            // collector only and is not replayed when the view is recreated.
            viewModel.events.receiveAsFlow().collect { event ->
                when (event) {
                    EditEducationViewModel.NavigationEvent.ShowError -> showSomethingWrong(
                        view = requireView(),
                        anchor = binding.editEducationSnackBarAnchor
                    )

                    is EditEducationViewModel.NavigationEvent.GoBack ->
                        findNavController().setResultAndPop(event.result)

                    EditEducationViewModel.NavigationEvent.Completed ->
                        showNoInternet(
                            view = requireView(),
                            anchor = binding.editEducationSnackBarAnchor
                        )

                    EditEducationViewModel.NavigationEvent.Discarded -> showDeleteDialog()

                    // The modal's answer returns as a DiscardResult through the first listener in
                    // observeNavigationResults.
                    EditEducationViewModel.NavigationEvent.ShowDiscardDialog ->
                        findNavController().navigateSafeDirections(
                            EditEducationDirections.actionToDiscardModal()
                        )

                }
            }
        }
    }

    private fun observeViewState(formBinder: EducationFormBinder) {
        viewLifecycle.launch {
            viewModel.uiStateFlow.collect { state ->
                formBinder.bindState(state)
            }
        }
        viewLifecycle.launch {
            // combine emits only once both flows have produced a value, so validation appears
            // after the first Ready state. From then on it reruns with the latest form whenever
            // either side changes; because non-Ready states are filtered out, the last Ready value
            // stays in use.
            combine(
                viewModel.formStateFlow,
                viewModel.uiStateFlow.filterIsInstance<EditEducationViewModel.UiState.Ready>()
            ) { form, ready ->
                form to ready
            }.collect { (form, ready) ->
                formBinder.showValidation(form, ready)
            }
        }
        viewLifecycle.launch {
            viewModel.saveStateFlow
                .debounce(200L)
                .collect { saveState ->
                    when (saveState) {
                        EditEducationViewModel.SaveState.SaveIdle -> dismissLoadingDialog()
                        EditEducationViewModel.SaveState.Saving -> showLoadingDialog()
                    }
                }
        }
        viewLifecycle.launch {
            // The binder opens or closes the matching dropdown or picker for each emitted state.
            viewModel.dialogStateFlow.collect { dropdownState ->
                formBinder.showDropdown(dropdownState)
            }
        }
    }

    private fun hideKeyboardAndClearFocus(formBinder: EducationFormBinder) {
        // Focus is cleared before the keyboard is hidden; every tap that opens a picker goes
        // through here.
        formBinder.clearInstitutionFocus()
        hideKeyboard()
    }

    private fun bindViewManagerCallbacks(formBinder: EducationFormBinder) {
        formBinder.onTypeSelected = { qualification ->
            viewModel.onQualificationSelected(qualification)
        }
        formBinder.onDateFromSelected = { dateData ->
            viewModel.onStartDateChanged(dateData.asString(binding.root.context))
        }
        formBinder.onDateToSelected = { dateData ->
            viewModel.onEndDateChanged(dateData.asString(binding.root.context))
        }
        formBinder.onDomainItemSelected = { domainId, item ->
            viewModel.onGradeSelected(domainId, item)
        }

        // However the dropdown closes, the view model is told, which keeps dialogStateFlow in line
        // with what is on screen.
        binding.dropDownLayout.setOnDismissListener {
            viewModel.closeDialog()
        }
        binding.editEducationTypeContainer.setOnClickListener {
            hideKeyboardAndClearFocus(formBinder)
            viewModel.onTypeClicked()
        }
        binding.editEducationDateFromContainer.setOnClickListener {
            hideKeyboardAndClearFocus(formBinder)
            viewModel.onDateFromClicked()
        }
        binding.editEducationDateToContainer.setOnClickListener {
            hideKeyboardAndClearFocus(formBinder)
            viewModel.onDateToClicked()
        }
        formBinder.onGradeClicked = { domainId ->
            hideKeyboardAndClearFocus(formBinder)
            viewModel.openGradeDropdown(domainId)
        }
    }

    private fun bindInstitutionInput(formBinder: EducationFormBinder) {
        // Only afterTextChanged reports, once per edit; text set programmatically on this field
        // also triggers it.
        binding.editEducationInstitutionName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                viewModel.onInstitutionChanged(s.toString())
            }
        })
        // Subject rows are identified by domainId, so each edit updates only that subject.
        formBinder.onDomainTextChanged = { domainId, text ->
            viewModel.onSubjectNameChanged(domainId, text)
        }
        formBinder.onGradeOtherTextChanged = { text ->
            viewModel.onDescriptionChanged(text)
        }
    }

    private fun bindClicks(formBinder: EducationFormBinder) {
        // These buttons only notify the view model; any visible outcome comes back as an event or
        // a state.
        binding.editEducationCancel.setOnClickListener {
            viewModel.onCancelClicked()
        }
        binding.editEducationSave.setOnClickListener {
            viewModel.onSaveClicked()
        }
        binding.editEducationDelete.setOnClickListener {
            viewModel.onDeleteClicked()
        }
        binding.editEducationAddSubject.setOnClickListener {
            viewModel.onAddSubjectClicked()
        }
        formBinder.onSubjectRemoveClicked = { domainId ->
            viewModel.onSubjectRemoved(domainId)
        }
    }

    private fun bindViewManager(formBinder: EducationFormBinder) {
        // All three steps only assign listeners and callbacks on the same binder, and none of them
        // emits anything.
        bindViewManagerCallbacks(formBinder)
        bindInstitutionInput(formBinder)
        bindClicks(formBinder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One binder per view is shared by the state observers and the input callbacks.
        val formBinder = EducationFormBinder(binding)
        // Collectors start before the listeners are set, and every coroutine is tied to the view
        // lifecycle, so collection stops when the view is destroyed.
        observeViewState(formBinder)
        observeEvents()
        bindViewManager(formBinder)
        observeNavigationResults()
        // Registered with viewLifecycleOwner, so the callback is removed together with the view.
        // Because it is created enabled, system back never pops the screen directly; the view
        // model decides what follows and emits the navigation event.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            },
        )
    }
}
