/*
 * Drives a post-registration form shown in a bottom sheet. It binds first and last name fields, a
 * marketing switch and a submit button to PostRegistrationViewModel, and turns that view model's
 * viewState flow into the visibility of loading, completion and discard-confirmation overlays.
 * User actions go to the view model, which answers through viewState; observeViewState then moves
 * the sheet, shows snackbars or records analytics. The sheet's own state callbacks report back to
 * the view model, so a hide either finishes a requested HideSheet or counts as a cancel.
 * onViewCreated attaches every listener and collector once per created view.
 */
package com.jalderex.jobs.screens.postregistration

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.common.toEventName
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.components.analytics.trackScreenExit
import com.jalderex.jobs.components.analytics.trackScreenView
import com.jalderex.jobs.components.ui.LengthFormatter
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSnackbar
import com.jalderex.jobs.core.coroutines.scopeOf
import com.jalderex.jobs.core.extensions.bindText
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.profile.ProfileValidationState
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.BottomSheetController
import com.jalderex.jobs.core.ui.BottomSheetControllerCallback
import com.jalderex.jobs.core.ui.utils.awaitIdle
import com.jalderex.jobs.databinding.FragmentPostRegistrationFormBinding
import com.jalderex.jobs.screens.postregistration.PostRegistrationViewModel.ViewState
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PostRegistrationFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_post_registration_form
    private val binding by viewBinding(FragmentPostRegistrationFormBinding::bind)
    /**
     * Navigation arguments are read on first access, so they must be present when the view model
     * is first created.
     */
    private val args: PostRegistrationArgs by navArgs()

    /**
     * Resolved from Koin on first use and then reused; the sheet setup reads its peek height and
     * wraps it in a sheet callback.
     */
    private val uiHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<BottomSheetController>()
    }

    /**
     * Screen events here use "WelcomeView", while events from the discard modal name
     * "WelcomeViewDiscardModal" as their view.
     */
    override val screenName: String = "WelcomeView"

    /**
     * The behavior is looked up from the current binding on every access rather than stored, so it
     * always belongs to the live view.
     */
    private val bottomSheet get() = BottomSheetBehavior.from(binding.bottomSheet)

    /**
     * Parameters built from the navigation arguments reach the view model only when Koin first
     * creates it for this fragment.
     */
    private val postRegistrationViewModel: PostRegistrationViewModel by viewModel {
        parametersOf(args.toParams())
    }

    /**
     * Also used by the root view's click listener; a "cancel" tap is recorded before the view
     * model is asked to cancel.
     */
    fun onCancelClicked(v: View) {
        trackEvent("cancel", AnalyticsEventType.TAP)
        postRegistrationViewModel.onCancel()
    }

    /**
     * The tap is recorded and the keyboard closed before the view model starts registration.
     */
    fun onRegisteredClicked(v: View) {
        trackEvent("registered_tapped", AnalyticsEventType.TAP)
        hideKeyboard()
        postRegistrationViewModel.onRegistered()
    }

    /**
     * On an already expanded sheet, ToggleSheet is reported straight back as expanded; otherwise
     * expanding here lets the STATE_EXPANDED callback report it.
     */
    private fun toggleBottomSheet() {
        if (bottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            postRegistrationViewModel.onSheetExpanded()
        } else {
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setupBottomSheet() {
        bottomSheet.apply {
            // Hiding must be allowed, because HideSheet drives the sheet to STATE_HIDDEN and a
            // user drag to hidden is treated as a cancel.
            isHideable = true
            D0(1)
            w0(uiHelper.peekHeight())
            // This callback forwards sheet events to the shared controller, while the one added
            // next ties sheet states to the view model.
            addBottomSheetCallback(BottomSheetControllerCallback(uiHelper))
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        postRegistrationViewModel.onSheetExpanded()
                    }

                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // A move to STATE_HIDDEN not asked for by HideSheet is tracked as
                        // "cancel" and passed to onCancel. onSheetHidden runs here only
                        // when the hide was asked for by a HideSheet state.
                        if (postRegistrationViewModel.viewState.value == ViewState.HideSheet) {
                            onSheetHidden()
                        } else {
                            trackEvent("cancel", AnalyticsEventType.TAP)
                            postRegistrationViewModel.onCancel()
                        }
                    }
                }
            })
        }

        // Any tap on the root view outside the sheet counts as a cancel.
        binding.postRegistrationRoot.setOnClickListener {
            onCancelClicked(it)
        }
    }

    private fun setupFirstNameField() {
        // The lambda passes text from the field on to updateFirstName.
        bindText(binding.firstNameEditText, postRegistrationViewModel.firstNameValue) {
            postRegistrationViewModel.updateFirstName(it)
        }

        scopeOf().g {
            // Valid clears the message, and Error keeps whatever message the layout already shows.
            // TooShort passes value minus one to LengthFormatter, so a TooShort value of 3 is
            // formatted as 2.
            postRegistrationViewModel.firstNameError.collect { validationState ->
                binding.firstNameInputLayout.error = when (validationState) {
                    is ProfileValidationState.Valid -> null
                    is ProfileValidationState.Error -> binding.firstNameInputLayout.error
                    is ProfileValidationState.Empty -> getString(R.string.profileEmptyFirstNameError)
                    is ProfileValidationState.CharactersOnly -> getString(R.string.postRegistrationCharactersOnlyError)
                    is ProfileValidationState.UseCharactersOnly -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                    is ProfileValidationState.TooLong -> getString(R.string.profileFirstNameTooLongErrorMessage).format(validationState.value)
                    is ProfileValidationState.TooShort -> getString(R.string.profileFirstNameTooShortErrorMessage, LengthFormatter.format(validationState.value - 1))
                }

                // Setting the error to null leaves the layout's error area enabled; it is switched
                // off only for Valid.
                if (validationState is ProfileValidationState.Valid) {
                    binding.firstNameInputLayout.isErrorEnabled = false
                }
            }
        }
    }

    private fun setupLastNameField() {
        bindText(binding.lastNameEditText, postRegistrationViewModel.lastNameValue) {
            postRegistrationViewModel.updateLastName(it)
        }

        scopeOf().g {
            // Same mapping as the first name field, with last-name messages; here TooLong and
            // TooShort fill their message through String.format instead of getString arguments.
            postRegistrationViewModel.lastNameError.collect { validationState ->
                binding.lastNameInputLayout.error = when (validationState) {
                    is ProfileValidationState.Valid -> null
                    is ProfileValidationState.Error -> binding.lastNameInputLayout.error
                    is ProfileValidationState.Empty -> getString(R.string.profileEmptyLastNameError)
                    is ProfileValidationState.CharactersOnly -> getString(R.string.postRegistrationCharactersOnlyError)
                    is ProfileValidationState.UseCharactersOnly -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                    is ProfileValidationState.TooLong -> getString(R.string.profileLastNameTooLongErrorMessage).format(validationState.value)
                    is ProfileValidationState.TooShort -> getString(R.string.profileLastNameTooShortErrorMessage).format(LengthFormatter.format(validationState.value - 1))
                }

                if (validationState is ProfileValidationState.Valid) {
                    binding.lastNameInputLayout.isErrorEnabled = false
                }
            }
        }
    }

    private fun setupMarketingToggle() {
        scopeOf().g {
            // The view model stores opt-out while the switch shows opt-in, so the value is
            // inverted in both directions. Setting isChecked from the flow can fire the change
            // listener, which then writes back the same opt-out value.
            postRegistrationViewModel.marketingOptOut.collect { optedOut ->
                binding.marketingSwitch.isChecked = !optedOut
            }
        }
        binding.marketingSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onMarketingToggled(
                buttonView,
                isChecked
            )
        }
    }

    private fun onMarketingToggled(buttonView: CompoundButton?, isChecked: Boolean) {
        // A checked switch means not opted out, so checking it calls setMarketingOptOut(false).
        postRegistrationViewModel.setMarketingOptOut(!isChecked)
    }

    /**
     * Success shows nothing here; Failure and Error show different snackbars, each given the root
     * and snackbarAnchor views.
     */
    private fun handleRegistrationResult(result: ViewState.RegistrationResult) {
        when (result) {
            ViewState.RegistrationResult.Success -> {}
            ViewState.RegistrationResult.Failure -> showSnackbar(binding.postRegistrationRoot, binding.snackbarAnchor)
            ViewState.RegistrationResult.Error -> showErrorSnackbar()
        }
    }

    private fun showErrorSnackbar() {
        showErrorSnackbar(binding.postRegistrationRoot, binding.snackbarAnchor)
    }

    private fun setupBackPressHandler() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view and catches
        // back presses only while this view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // With no current destination, the back press is consumed and nothing else happens.
            val currentDestination = findNavController().currentDestination ?: return@addCallback

            // Only on the form destination is the press handed to the view model; on any other
            // destination it is consumed without effect.
            if (currentDestination.id == R.id.postRegistrationForm) {
                // The view model chooses the outcome: TRACK_BACK_BUTTON navigates back, and
                // TRACK_BACK_BUTTON_ON_DISMISS only records a back tap on the discard modal.
                postRegistrationViewModel.onBackPress { eventType ->
                    when (eventType) {
                        PostRegistrationViewModel.BackPressEventType.TRACK_BACK_BUTTON -> navigateBack()
                        PostRegistrationViewModel.BackPressEventType.TRACK_BACK_BUTTON_ON_DISMISS -> trackEvent(
                            "android_back_button_tapped",
                            AnalyticsEventType.TAP,
                            view = "WelcomeViewDiscardModal",
                        )
                    }
                }
            }
        }
    }

    /**
     * Collection starts only after awaitIdle on the root view returns.
     */
    private fun observeViewState() = scopeOf().launch {
        awaitIdle(requireView())

        postRegistrationViewModel.viewState.collect { viewState ->
            val loadingVisibility = viewState is ViewState.Loading
            // The modal background shows for Loading, RegistrationCompleted or ConfirmDismissing.
            // For states such as ToggleSheet or HideSheet, all three overlays and the background
            // are hidden.
            val registrationCompletedVisibility = viewState is ViewState.RegistrationCompleted
            val confirmDismissingVisibility = viewState is ViewState.ConfirmDismissing
            binding.loadingView.isVisible = loadingVisibility
            binding.registrationCompletedModal.isVisible = registrationCompletedVisibility
            binding.modalBackground.isVisible =
                loadingVisibility || registrationCompletedVisibility || confirmDismissingVisibility

            // Screen exit is recorded only when the discard modal goes from visible to hidden,
            // which is why this check runs before the modal's visibility is updated.
            if (binding.confirmDismissingModal.isVisible && !confirmDismissingVisibility) {
                trackScreenExit()
            }

            binding.confirmDismissingModal.isVisible = confirmDismissingVisibility

            when (viewState) {
                is ViewState.RegistrationResult -> {
                    // The view model is told after the result has been shown.
                    handleRegistrationResult(viewState)
                    postRegistrationViewModel.onResultHandled()
                }

                is ViewState.RegistrationCompleted -> handleRegistrationCompleted(viewState)

                is ViewState.ToggleSheet -> toggleBottomSheet()

                is ViewState.ConfirmDismissing -> {
                    trackScreenView("WelcomeViewDiscardModal")

                    // Both button handlers are reassigned each time ConfirmDismissing arrives;
                    // discard and cancel each record a tap on the modal before calling the view
                    // model.
                    binding.confirmDismissingModal.onPositiveButtonClick = {
                        trackEvent(
                            "discard_tapped",
                            AnalyticsEventType.TAP,
                            view = "WelcomeViewDiscardModal"
                        )
                        postRegistrationViewModel.onDiscard()
                    }
                    binding.confirmDismissingModal.onNegativeButtonClick = {
                        trackEvent("cancel_tapped", AnalyticsEventType.TAP, view = "WelcomeViewDiscardModal")
                        postRegistrationViewModel.onCancelDiscard()
                    }
                }

                is ViewState.ExpandSheet -> {
                    // Expanding also fires the STATE_EXPANDED callback, which calls
                    // onSheetExpanded, and then focus moves to the first name field.
                    bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
                    binding.firstNameEditText.requestFocus()
                    postRegistrationViewModel.onFirstNameFocused()
                }

                is ViewState.Ignored -> {}

                is ViewState.HideSheet -> {
                    // An already hidden sheet produces no further state callback, so onSheetHidden
                    // is called directly. Otherwise, setting STATE_HIDDEN reaches onSheetHidden
                    // through the callback, because viewState is then HideSheet.
                    if (bottomSheet.state == BottomSheetBehavior.STATE_HIDDEN) {
                        onSheetHidden()
                    } else {
                        bottomSheet.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                }

                // Loading needs only the overlay visibility already set above.
                ViewState.Loading -> {}
            }
        }
    }

    /**
     * The sheet and name fields are set up before the state observer starts, and the back handler
     * and marketing switch are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        setupFirstNameField()
        setupLastNameField()
        setupSubmitButton()
        observeViewState()
        setupBackPressHandler()
        setupMarketingToggle()
    }

    private fun setupSubmitButton() {
        with(binding) {
            registeredButton.setOnClickListener(::onRegisteredClicked)
        }
    }

    private fun handleRegistrationCompleted(viewState: ViewState.RegistrationCompleted) {
        // For each auth method the completed state reports, a KEY event is recorded when
        // toEventName returns a name; methods without a name are skipped.
        viewState.onAuthMethod { authMethod ->
            toEventName(authMethod)?.let {
                trackEvent(it, AnalyticsEventType.KEY)
            }
        }
    }
}
