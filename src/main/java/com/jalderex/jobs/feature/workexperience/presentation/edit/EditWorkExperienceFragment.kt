/*
 * Runs the screen for editing one work-experience entry, with the view model built from the state
 * passed in the navigation arguments. User input goes one way: the listeners and text watchers
 * forward each change to the view model. Output comes back three ways: `uiState` is rendered by a
 * single `WorkExperienceEditView`, `loadingState` shows or dismisses a loading dialog, and
 * one-shot `effects` become navigation, dialogs or snackbars. Answers from the discard and delete
 * dialogs come back as navigation results and are passed to the view model. `onViewCreated` wires
 * all of this in a fixed order around one shared `WorkExperienceEditView` built on the binding.
 */
package com.jalderex.jobs.feature.workexperience.presentation.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.addCallback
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
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.components.ui.utils.awaitGlobalLayout
import com.jalderex.jobs.databinding.EditWorkExperienceBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceViewModel.DropdownState
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceViewModel.LoadingState
import com.jalderex.jobs.feature.workexperience.presentation.edit.EditWorkExperienceViewModel.ScreenEffect
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class EditWorkExperienceFragment : BaseFragment(), BottomNavVisibility {
    override val layoutId: Int = R.layout.fragment_edit_work_experience
    val navArgs: EditWorkExperienceFragmentArgs by navArgs()
    /**
     * The Koin factory runs on the first access of `viewModel` and passes
     * `navArgs.editWorkExperienceState` as its parameter, so the navigation arguments must be
     * readable by then.
     */
    val viewModel: EditWorkExperienceViewModel by viewModel {
        parametersOf(navArgs.editWorkExperienceState)
    }
    val binding: EditWorkExperienceBinding by viewBinding(EditWorkExperienceBinding::bind)

    /**
     * Handle to the loading dialog currently on screen. It is null before the first `showLoading`,
     * and `showLoading` replaces it.
     */
    var loadingDialog: LifecycleDisposable? = null

    /**
     * Called before every user action is forwarded, so input focus is cleared and the keyboard
     * closed before the view model reacts, for example by opening a dropdown or a dialog.
     */
    fun dismissKeyboard(editView: WorkExperienceEditView) {
        editView.clearInputFocus()
        hideKeyboard()
    }

    /**
     * Waits for a global layout pass of the root view, so the accessibility order is applied only
     * after the views have been laid out.
     */
    fun runOnLayoutReady(editView: WorkExperienceEditView) {
        viewLifecycle.launch {
            binding.root.awaitGlobalLayout()
            editView.setAccessibilityOrder()
        }
    }

    private fun observeViewModelState() {
        viewLifecycle.launch {
            // `receiveAsFlow` reads effects from a channel, so each effect is handled by one
            // receiver only once rather than replayed like state.
            viewModel.effects.receiveAsFlow().collect { effect ->
                when (effect) {
                    is ScreenEffect.GoBack ->
                        findNavController().setResultAndPop(
                            result = effect.result,
                        )
                    // Error snackbars in this branch and the next two are anchored to
                    // `editWorkExperienceAnchor`, while the success snackbar below has no anchor.
                    ScreenEffect.SomethingWentWrongError ->
                        showSomethingWrong(
                            requireView(),
                            anchor = binding.editWorkExperienceAnchor,
                        )
                    ScreenEffect.ShowDuplicateWorkError ->
                        showError(
                            requireView(),
                            text = getString(R.string.workExperienceDuplicationMessage),
                            anchor = binding.editWorkExperienceAnchor,
                        )
                    ScreenEffect.NetworkError ->
                        showNoInternet(
                            requireView(),
                            anchor = binding.editWorkExperienceAnchor,
                        )
                    ScreenEffect.ShowDiscardModal ->
                        findNavController().navigateSafeDirections(
                            directions = EditWorkExperienceFragmentDirections.actionToDiscardModal(),
                        )
                    // After an entry is added in "add another" mode, focus returns to the job
                    // title field so the next entry can be typed at once.
                    ScreenEffect.JobWasAdded -> {
                        binding.editWorkExperienceJobTitle.requestFocus()
                        showSuccess(
                            requireView(),
                            text = getString(R.string.workExperienceSavedSnackbarMessage),
                        )
                    }
                    // The user's answer does not come back here; it arrives through the
                    // `twoOptionsDialog` result observer in `observeNavigationResults`.
                    ScreenEffect.ShowDeleteWorkExperienceModal -> {
                        showDeleteDialog()
                    }
                }
            }
        }
    }

    fun observeViewState(editView: WorkExperienceEditView) {
        viewLifecycle.launch {
            // Every emitted UI state is handed whole to `render`; the fragment holds no copy of
            // it.
            viewModel.uiState.collect(editView::render)
        }
        viewLifecycle.launch {
            // Only two loading states exist: `Loading` opens the dialog and `Empty` closes it.
            viewModel.loadingState.collect { loading ->
                when (loading) {
                    LoadingState.Loading -> showLoading()
                    LoadingState.Empty -> dismissLoading()
                }
            }
        }
    }

    fun observeNavigationResults() {
        viewLifecycle.launch {
            // Results arrive untyped, so each observer checks the type and drops anything else. A
            // `DiscardResult` goes to `onDiscardResult`, and a `TwoOptionsDialogResult` goes to
            // `onDeleteConfirmationResult`.
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.editWorkExperienceFragment, R.id.discardDialog),
            ) { discardResult ->
                if (discardResult is DiscardResult) viewModel.onDiscardResult(discardResult)
            }
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.editWorkExperienceFragment, R.id.twoOptionsDialog),
            ) { result ->
                if (result is TwoOptionsDialogResult) viewModel.onDeleteConfirmationResult(result)
            }
        }
    }

    /**
     * Fills the generic two-option dialog with the delete texts; the positive and negative labels
     * set which button means "confirm".
     */
    fun showDeleteDialog() {
        val navController = findNavController()
        navController.navigateSafeDirections(
            directions =
                EditWorkExperienceFragmentDirections.actionToTwoOptionsDialog(
                    params =
                        TwoOptionsDialogParameters(
                            titleText = getString(R.string.workExperienceDeleteModalTitle),
                            descriptionText = getString(R.string.workExperienceDeleteModalDescription),
                            negativeButtonText = getString(R.string.workExperienceDeleteModalButtonNegative),
                            positiveButtonText = getString(R.string.workExperienceDeleteModalButtonPositive),
                        ),
                ),
        )
    }

    fun setupListeners(editView: WorkExperienceEditView) {
        // Listeners delegation

        binding.editWorkExperienceCurrentJob.setOnCheckedChangeListener { _, checked ->
            dismissKeyboard(editView)
            viewModel.onCurrentlyWorkingChanged(checked)
        }
        // Pairs each date dropdown's binding with its field, so one loop gives all four the same
        // click behaviour: close the keyboard, then tell the view model which field's dropdown
        // opened.
        listOf(
            binding.editWorkExperienceStartMonthDropdown to DropdownState.DropdownField.StartMonth,
            binding.editWorkExperienceStartYearDropdown to DropdownState.DropdownField.StartYear,
            binding.editWorkExperienceEndMonthDropdown to DropdownState.DropdownField.EndMonth,
            binding.editWorkExperienceEndYearDropdown to DropdownState.DropdownField.EndYear,
        ).forEach { (text, field) ->
            text.root.setOnClickListener {
                dismissKeyboard(editView)
                viewModel.onDropdownOpened(field)
            }
        }
        // Lets the view model clear its open-dropdown state however the shared dropdown is closed,
        // including when no item is picked.
        binding.workExperienceDropdown.setOnDismissListener {
            viewModel.onDropdownDismissed()
        }
        // `with` supplies the context that `asString(this)` needs to turn the picked item into
        // text.
        with(binding.root.context) {
            // One dropdown serves all four date fields, and `anchorId` tells them apart. For
            // example, a pick made while anchored to `editWorkExperienceStartYearDropdown` goes to
            // `onStartYearChanged`. An id that matches no branch is only logged through Timber, so
            // nothing is updated.
            binding.workExperienceDropdown.setOnDropdownItemClickListener { anchorId, item ->
                val selected = item.asString(this)
                when (anchorId) {
                    R.id.editWorkExperienceEndMonthDropdown ->
                        viewModel.onEndMonthChanged(
                            selected,
                        )
                    R.id.editWorkExperienceEndYearDropdown ->
                        viewModel.onEndYearChanged(
                            selected,
                        )
                    R.id.editWorkExperienceStartMonthDropdown ->
                        viewModel.onStartMonthChanged(
                            selected,
                        )
                    R.id.editWorkExperienceStartYearDropdown ->
                        viewModel.onStartYearChanged(
                            selected,
                        )
                    else -> Timber.e(
                        UnsupportedOperationException("Can't handle such anchorId: $anchorId"),
                    )
                }
            }
        }

        binding.editWorkExperienceCancel.setOnClickListener {
            dismissKeyboard(editView)
            viewModel.onNavigateUp()
        }
        binding.editWorkExperienceSave.setOnClickListener {
            dismissKeyboard(editView)
            viewModel.onSaveClicked()
        }
        // This button maps to `onAddAnotherClicked`, while `editWorkExperienceSave` above maps to
        // `onSaveClicked`.
        binding.editWorkExperienceSaveButton.setOnClickListener {
            dismissKeyboard(editView)
            viewModel.onAddAnotherClicked()
        }
        binding.editWorkExperienceDelete.setOnClickListener {
            dismissKeyboard(editView)
            viewModel.onDeleteClicked()
        }

        // Tied to `viewLifecycleOwner`, so the callback goes away with the view. While the view
        // exists it takes every back press, and the view model decides between `GoBack` and
        // `ShowDiscardModal`.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            dismissKeyboard(editView)
            viewModel.onBackPressed()
        }
    }

    /**
     * Both watchers send the full text after every change through `afterTextChanged`; the other
     * two callbacks are left empty on purpose.
     */
    fun addTextWatchers() {
        binding.editWorkExperienceJobTitle.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onJobTitleChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
        binding.editWorkExperienceCompany.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onCompanyNameChanged(s.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
    }

    /**
     * One `WorkExperienceEditView` is shared by rendering, layout and listeners. The collectors
     * are started before the listeners and watchers are attached, and the navigation-result
     * observers are set up last.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val editView = WorkExperienceEditView(binding)

        runOnLayoutReady(editView)

        observeViewState(editView)
        observeViewModelState()
        setupListeners(editView)
        addTextWatchers()
        observeNavigationResults()
    }

    /**
     * Closes any dialog still open before opening a new one, so repeated `Loading` emissions never
     * stack dialogs, and `loadingDialog` always points at the newest one.
     */
    private fun showLoading() {
        dismissLoading()
        loadingDialog = LoadingDialogFactory.show(this, getString(R.string.loading))
    }

    /**
     * Calls `dismissAndClear` on the stored handle, whatever it currently holds.
     */
    private fun dismissLoading() {
        loadingDialog.dismissAndClear()
    }
}
