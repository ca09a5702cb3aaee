/*
 * Shows a bottom-sheet form for first name, last name and marketing consent, and keeps it in step
 * with PostRegistrationViewModel. Input flows one way: the text watchers, the checkbox, the
 * register button, back presses and a collapse of the sheet all call into the view model. The view
 * model answers through stateFlow (field text, validation, progress, completion), observeState
 * (consent) and events (one-shot actions). Every collector runs in the view lifecycle scope while
 * the view is at least STARTED. Answers from the two-options dialog come back through navigation
 * results and are passed on to the view model.
 */
package com.jalderex.jobs.feature.postregistration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.LoadingDialogFactory
import com.jalderex.jobs.components.ui.QuantityFormatterImpl
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogParameters
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.databinding.RegisterFormBinding
import com.jalderex.jobs.feature.postregistration.PostRegistrationViewModel.ViewModelAction
import com.jalderex.jobs.feature.postregistration.PostRegistrationViewModel.ViewModelAction.ErrorAction
import com.jalderex.jobs.feature.profile.NameValidationResult
import com.jalderex.jobs.feature.profile.NameValidationResult.ContainsDigits
import com.jalderex.jobs.feature.profile.NameValidationResult.Empty
import com.jalderex.jobs.feature.profile.NameValidationResult.InvalidCharacters
import com.jalderex.jobs.feature.profile.NameValidationResult.TooLong
import com.jalderex.jobs.feature.profile.NameValidationResult.TooShort
import com.jalderex.jobs.feature.profile.NameValidationResult.Unchanged
import com.jalderex.jobs.feature.profile.NameValidationResult.Valid
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.bindToLifecycle
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostRegistrationFragment : BaseBottomSheetDialog() {
    private val navArgs: PostRegistrationFragmentArgs by navArgs()
    private val binding by viewBinding(RegisterFormBinding::bind)
    /**
     * The nav args postRegistrationData and source become the view model's Koin parameters. The
     * view model is built lazily on first access, so the nav args must be readable by then.
     */
    private val viewModel: PostRegistrationViewModel by viewModel {
        parametersOf(
            navArgs.postRegistrationData,
            navArgs.source,
        )
    }
    private val sheetController: AnimationController by inject()
    /**
     * Computed again on each access from requireDialog(), so it can only be used while the dialog
     * exists. Otherwise requireDialog throws an IllegalStateException.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>
        get() = (requireDialog() as BottomSheetDialog).behavior
    override fun layoutResId(): Int = R.layout.fragment_post_registration_form

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupBottomSheet()
        collectFormState()
        collectUiEvents()
        setupListeners()
        collectNavigationResults()
    }

    private fun setupBottomSheet() {
        setSheetTopOffset(sheetController.frameIndex)
        // Taps outside the sheet are ignored. Closing therefore goes only through collapse, back
        // press or view model events, and the view model sees every close attempt.
        dialog?.setCanceledOnTouchOutside(false)
        // With a peek height of 0, a collapsed sheet shows nothing. A downward drag that settles
        // ends in STATE_COLLAPSED, which the callback below turns into a close request.
        bottomSheetBehavior.peekHeight = 0
        // Both callbacks get every state change. This one forwards them to the shared
        // sheetController, and the next one handles only collapse.
        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateListener(sheetController))
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Collapsing the sheet counts as a close request
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        // The sheet is not dismissed here. The view model answers through events,
                        // and an ExpandDrawer event puts the sheet back to STATE_EXPANDED.
                        viewModel.onCloseClicked()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) = Unit
            },
        )
        // The sheet opens fully expanded, since with a peek height of 0 the collapsed state would
        // show none of the form.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupListeners() {
        binding.registerButton.setOnClickListener {
            hideKeyboard()
            // The outcome arrives only through stateFlow (isProgress, isCompletedModal) and events
            // (error actions). Nothing is returned here.
            viewModel.submitWhenOnline()
        }
        binding.firstNameEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    // Every edit sends the whole current text. A setText from applyFirstNameState
                    // fires this watcher too, but only when the text differs, so the echo carries
                    // the value the view model already holds.
                    viewModel.onFirstNameChanged(editable.toString())
                }
            },
        )
        binding.lastNameEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(editable: Editable?) {
                    viewModel.onLastNameChanged(editable.toString())
                }
            },
        )
        // Checked maps to setConsent(false). The state observed in collectFormState is the inverse
        // of the box, so setting the box from that state and this listener agree on the same
        // value.
        binding.marketingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setConsent(!isChecked)
        }
        val bottomSheetDialog = requireDialog() as BottomSheetDialog
        // Back presses on the dialog's own dispatcher are caught here. The view model then picks
        // GoBack, ShowDiscardModal or another event.
        bottomSheetDialog.onBackPressedDispatcher.addCallback {
            viewModel.onBackPressed()
        }
    }

    private fun collectNavigationResults() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Listens for results aimed at this form or at the two-options dialog. Only a
                // TwoOptionsDialogResult is forwarded, and any other result type is dropped.
                // repeatOnLifecycle restarts the listening each time the view returns to STARTED.
                findNavController().observeResults(
                    viewLifecycleOwner,
                    intArrayOf(R.id.postRegistrationForm, R.id.twoOptionsDialog),
                ) { result ->
                    if (result is TwoOptionsDialogResult) viewModel.onDialogResult(result)
                }
            }
        }
    }

    private fun collectUiEvents() {
        // This flow carries one-shot actions such as navigation, snackbars and sheet expansion.
        // Form contents come from stateFlow.
        viewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    ViewModelAction.GoBack -> {
                        // Leaves this sheet through the back stack instead of dismissing the
                        // dialog directly.
                        findNavController().navigateUp()
                    }

                    ViewModelAction.ShowDiscardModal -> {
                        // The answer the user picks in this dialog comes back through
                        // collectNavigationResults as a TwoOptionsDialogResult.
                        findNavController().navigateSafeDirections(
                            PostRegistrationFragmentDirections.actionToTwoOptionsDialog(
                                TwoOptionsDialogParameters(
                                    titleText = getString(R.string.postRegistrationCancelModalTitle),
                                    descriptionText = getString(R.string.postRegistrationCancelModalDescription),
                                    negativeButtonText = getString(R.string.postRegistrationCancelModalCancel),
                                    positiveButtonText = getString(R.string.postRegistrationCancelModalConfirm),
                                ),
                            ),
                        )
                    }

                    ErrorAction.UserOffline -> {
                        // Both error snackbars use the same anchor view inside the form, so they
                        // appear at the same place.
                        showNoInternet(binding.root, binding.setupJobAlertToastAnchor)
                    }

                    ErrorAction.OtherError -> {
                        showSomethingWrong(binding.root, binding.setupJobAlertToastAnchor)
                    }

                    ViewModelAction.ExpandDrawer -> {
                        // Undoes a collapse that the view model chose not to treat as closing the
                        // sheet.
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun collectFormState() {
        // Focus goes to the first name field each time the view is created, before any state is
        // applied.
        binding.firstNameEditText.requestFocus()
        viewModel.stateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { form ->
                applyFirstNameState(form.firstName, form.firstNameValidation)
                // Each emission re-applies every part of the form. The helpers are written so that
                // repeating the same values does not rewrite the text or stack up dialogs.
                applyLastNameState(form.lastName, form.lastNameValidation)
                showLoadingIndicator(form.isProgress)
                showCompletedDialog(form.isCompletedModal)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Setting isChecked to the value it already has does not notify the checked-change
        // listener. Repeated consent emissions therefore do not call setConsent again.
        viewModel.observeState().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { isConsented ->
                binding.marketingCheckBox.isChecked = !isConsented
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Maps a validation result to the error text on the input layout. Valid clears the error and
     * turns off the error area, while Unchanged assigns the current error back and leaves it as
     * shown. For TooShort carrying length 3, the message gets QuantityFormatterImpl.format(2),
     * because the length is reduced by one before formatting.
     */
    private fun applyFirstNameState(
        firstName: String,
        firstNameValidation: NameValidationResult,
    ) {
        // Writing the text only when it differs keeps the watcher from firing on its own echo. It
        // also keeps the cursor from being reset while the user types.
        if (firstName != binding.firstNameEditText.text.toString()) {
            binding.firstNameEditText.setText(firstName)
        }
        binding.firstNameInputLayout.apply {
            error = when (firstNameValidation) {
                is Valid -> {
                    isErrorEnabled = false
                    null
                }
                is Unchanged -> error
                is Empty -> getString(R.string.profileEmptyFirstNameError)
                is InvalidCharacters -> getString(R.string.postRegistrationCharactersOnlyError)
                is ContainsDigits -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                is TooLong -> getString(R.string.profileFirstNameTooLongErrorMessage).format(firstNameValidation.length)
                is TooShort -> getString(
                    R.string.profileFirstNameTooShortErrorMessage,
                    QuantityFormatterImpl.format(firstNameValidation.length.minus(1).toInt()),
                )
            }
        }
    }

    /**
     * Same mapping as applyFirstNameState but with the last-name messages. Here TooShort formats
     * the string with String.format instead of passing the value to getString. For length 3 this
     * also gives format(2).
     */
    private fun applyLastNameState(
        lastName: String,
        lastNameValidation: NameValidationResult,
    ) {
        // The same equality check as for the first name, for the same reason.
        if (lastName != binding.lastNameEditText.text.toString()) {
            binding.lastNameEditText.setText(lastName)
        }
        binding.lastNameInputLayout.apply {
            error = when (lastNameValidation) {
                is Valid -> {
                    isErrorEnabled = false
                    null
                }
                is Unchanged -> error
                is Empty -> getString(R.string.profileEmptyLastNameError)
                is InvalidCharacters -> getString(R.string.postRegistrationCharactersOnlyError)
                is ContainsDigits -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                is TooLong -> getString(R.string.profileLastNameTooLongErrorMessage).format(lastNameValidation.length)
                is TooShort -> getString(R.string.profileLastNameTooShortErrorMessage).format(QuantityFormatterImpl.format(lastNameValidation.length.minus(1).toInt()))
            }
        }
    }

    /**
     * Holds the completion dialog currently shown, or null. Repeated true states reuse it instead
     * of opening another one.
     */
    private var completedDialog: LifecycleDisposable? = null

    private fun showCompletedDialog(isCompletedModal: Boolean) {
        // A true value shows a completion dialog bound to the view lifecycle, unless one is
        // already shown. A false value dismisses the current one and drops the reference.
        completedDialog = if (isCompletedModal) {
            // The elvis operator means show() runs only when no dialog is held yet.
            completedDialog ?: CompleteRegistrationDialog(requireContext())
                .apply { show() }
                .bindToLifecycle(viewLifecycleOwner)
        } else {
            completedDialog.dismissAndClear()
            null
        }
    }

    /**
     * Holds the loading dialog currently shown, or null. It follows the same create-once,
     * clear-on-false pattern as completedDialog.
     */
    private var loadingIndicator: LifecycleDisposable? = null

    private fun showLoadingIndicator(isProgress: Boolean) {
        // The loading dialog follows isProgress in the same way: it is created on true unless
        // one exists, and dismissed and cleared on false.
        loadingIndicator = if (isProgress) {
            // Built with this fragment and the loading text. It is made only when no indicator is
            // held, so repeated progress states leave one dialog on screen.
            loadingIndicator ?: LoadingDialogFactory.create(this, getString(R.string.postRegistrationLoadingText))
        } else {
            loadingIndicator.dismissAndClear()
            null
        }
    }
}
