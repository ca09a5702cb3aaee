/*
 * Runs an editable profile form. Each text input is bound both ways to a ProfileViewModel value,
 * and each validation LiveData is turned into an error message on that input's layout. Leaving by
 * back or cancel first asks the view model for a destination event: an AsStored answer leaves at
 * once, while an Updated answer opens DiscardPopupFragment, whose choice comes back through
 * onDiscardReasonSelected. Save clicks go to the view model, and the save events it emits drive a
 * loading dialog, snackbars and, on success, a back-stack result before navigating up. The chosen
 * country goes back to the view model, whose location state then sets the city/postcode hint and
 * how the country row looks.
 */
package com.jalderex.jobs.feature.profile

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.navigation.result.observeResults
import com.jalderex.jobs.components.navigation.result.setBackStackResult
import com.jalderex.jobs.components.ui.BaseFragment
import com.jalderex.jobs.components.ui.NumberFormatter
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showSaved
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showSuccess
import com.jalderex.jobs.databinding.AboutYouBinding
import com.jalderex.jobs.feature.main.bottomnav.presentation.BottomNavVisibility
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardPopupFragment
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardPopupListener
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardReason
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.feature.settings.account.changeemail.EmailSuccessfullyUpdatedResult
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.bindEditText
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.observeConsumable
import com.jalderex.jobs.utils.extensions.observeNonNull
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements DiscardPopupListener so that the DiscardPopupFragment shown through
 * childFragmentManager can report the user's choice back here; no member of BottomNavVisibility is
 * overridden in this class.
 */
class AboutYouFragment : BaseFragment(), DiscardPopupListener, BottomNavVisibility {

    override val layoutId = R.layout.fragment_about_you

    /**
     * Bound to the fragment's view, so it is only usable while the view exists; every access below
     * happens from view setup or view-lifecycle callbacks.
     */
    private val binding by viewBinding(AboutYouBinding::bind)
    private val viewModel: ProfileViewModel by viewModel()
    /**
     * The loading dialog currently on screen, or null when none has been shown or it was cleared.
     */
    private var loadingDialog: LifecycleDisposable? = null

    private fun observeBackPress() {
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed; while
        // it is registered it takes every back press, and leaving the screen goes through the
        // destination event below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val currentDestination = findNavController().currentDestination
            // Back presses that arrive while another destination is current do not post the
            // back destination.
            if (currentDestination?.id == R.id.aboutYouFragment) {
                viewModel.postBackDestination()
            }
        }
        // A consumable event is handled once, so re-observing after a configuration change does
        // not repeat the navigation or reopen the discard popup.
        viewModel.backDestinationLiveData.observeConsumable(viewLifecycleOwner) { destination ->
            when (destination) {
                is ProfileViewModel.Destination.AsStoredDestination -> findNavController().navigateUp()
                is ProfileViewModel.Destination.UpdatedDestination -> showBackDiscardDialog()
            }
        }
    }

    private fun observeCancelClicks() {
        // Cancel follows the same question-then-act pattern as back, but an unchanged form leaves
        // through navigateBack instead of navigateUp.
        binding.cancelButton.setOnClickListener { viewModel.postCancelDestination() }

        viewModel.cancelDestinationLiveData.observeConsumable(viewLifecycleOwner) { event ->
            when (event) {
                is ProfileViewModel.Destination.AsStoredDestination -> navigateBack()
                is ProfileViewModel.Destination.UpdatedDestination -> showCancelDiscardDialog()
            }
        }
    }

    private fun observeEmailState() {
        // Writes the email value from the view model into the email field whenever it changes,
        // including after a successful change on the change-email screen.
        viewModel.emailUpdatedResultLiveData.observe(viewLifecycleOwner) { newEmail ->
            binding.emailEditText.setText(newEmail)
        }

        binding.updateEmailButton.setOnClickListener {
            viewModel.onBackPressed()
        }

        // BackRequested shows the email-updated snackbar; EmailChangeRequested opens the
        // change-email screen through navigateSafeDirections.
        viewModel.dismissLiveData.observeConsumable(viewLifecycleOwner) { event ->
            when (event) {
                ProfileViewModel.ScreenEvent.BackRequested -> {
                    showSuccess(binding.root, getString(R.string.emailUpdated))
                }

                ProfileViewModel.ScreenEvent.EmailChangeRequested -> {
                    findNavController().navigateSafeDirections(
                        AboutYouFragmentDirections.actionAboutYouFragmentToChangeEmailFragment()
                    )
                }
            }
        }

        // Result observation starts only once the view lifecycle reaches STARTED; results for this
        // screen and the change-email screen are watched, and anything other than
        // EmailSuccessfullyUpdatedResult is ignored.
        viewLifecycle.launchWhenStarted {
            findNavController().observeResults(
                viewLifecycleOwner,
                intArrayOf(R.id.aboutYouFragment, R.id.changeEmailFragment),
            ) { result ->
                if (result is EmailSuccessfullyUpdatedResult) viewModel.onEmailUpdated(result)
            }
        }
    }

    private fun observeFirstName() {
        // updateView copies the view model's value into the field; updateViewModel forwards each
        // user edit to updateFirstName, which produces the validation result observed below.
        bindEditText(
            editText = binding.firstNameEditText,
            liveData = viewModel.firstNameInput,
            updateView = { text ->
                binding.firstNameEditText.setText(text)
            },
            updateViewModel = { text ->
                viewModel.updateFirstName(text)
            }
        )

        // Unchanged reuses the layout's current error, so whatever message was last shown stays as
        // it is.
        viewModel.firstNameValidationLiveData.observe(viewLifecycleOwner) { validationResult ->
            val firstNameValidLabel = when (validationResult) {
                is NameValidationResult.Empty -> getString(R.string.profileEmptyFirstNameError)
                is NameValidationResult.TooLong -> {
                    // The too-long message gets the length carried by the result, formatted with
                    // String.format.
                    String.format(
                        getString(R.string.profileFirstNameTooLongErrorMessage),
                        validationResult.length
                    )
                }

                is NameValidationResult.TooShort -> {
                    // The too-short message gets one less than the reported length, formatted by
                    // NumberFormatter; a result with length 3 shows 2.
                    getString(
                        R.string.profileFirstNameTooShortErrorMessage,
                        NumberFormatter.format((validationResult.length - 1).toInt())
                    )
                }

                is NameValidationResult.Valid -> null
                is NameValidationResult.InvalidCharacters -> getString(R.string.postRegistrationCharactersOnlyError)
                is NameValidationResult.ContainsDigits -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                is NameValidationResult.Unchanged -> binding.firstNameInputLayout.error
            }
            binding.firstNameInputLayout.error = firstNameValidLabel

            // Only a Valid result turns the error area off; every other result leaves it enabled
            // even when its label is null.
            if (validationResult is NameValidationResult.Valid) {
                binding.firstNameInputLayout.isErrorEnabled = false
            }
        }
    }

    private fun observeLastName() {
        bindEditText(
            editText = binding.lastNameEditText,
            liveData = viewModel.lastNameInput,
            updateView = { text ->
                binding.lastNameEditText.setText(text)
            },
            updateViewModel = { text ->
                viewModel.updateLastName(text)
            }
        )

        // Same mapping as the first name, with the last-name message strings and the last-name
        // input layout.
        viewModel.lastNameValidationLiveData.observe(viewLifecycleOwner) { validationResult ->
            val lastNameValidLabel = when (validationResult) {
                is NameValidationResult.Empty -> getString(R.string.profileEmptyLastNameError)
                is NameValidationResult.TooLong -> {
                    String.format(
                        getString(R.string.profileLastNameTooLongErrorMessage),
                        validationResult.length
                    )
                }

                is NameValidationResult.TooShort -> {
                    getString(
                        R.string.profileLastNameTooShortErrorMessage,
                        NumberFormatter.format((validationResult.length - 1).toInt())
                    )
                }

                is NameValidationResult.Valid -> null
                is NameValidationResult.InvalidCharacters -> getString(R.string.postRegistrationCharactersOnlyError)
                is NameValidationResult.ContainsDigits -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                is NameValidationResult.Unchanged -> binding.lastNameInputLayout.error
            }
            binding.lastNameInputLayout.error = lastNameValidLabel

            if (validationResult is NameValidationResult.Valid) {
                binding.lastNameInputLayout.isErrorEnabled = false
            }
        }
    }

    private fun observePhoneNumber() {
        bindEditText(
            editText = binding.phoneNumberEditText,
            liveData = viewModel.phoneNumberInput,
            updateView = { text ->
                binding.phoneNumberEditText.setText(text)
            },
            updateViewModel = { text ->
                viewModel.updatePhoneNumber(text)
            }
        )

        // Each of the three form states picks either a message or null, and only CityInputState
        // also turns the error area off.
        viewModel.phoneNumberValidationLiveData.observe(viewLifecycleOwner) { validationResult ->
            val phoneValidLabel = when (validationResult) {
                is ProfileFormState.ValidState -> getString(R.string.profileEmptyPhoneNumberError)
                is ProfileFormState.PostcodeInputState -> getString(R.string.profileInvalidPhoneNumberError)
                is ProfileFormState.CityInputState -> null
            }
            binding.phoneNumberInputLayout.error = phoneValidLabel

            if (validationResult is ProfileFormState.CityInputState) {
                binding.phoneNumberInputLayout.isErrorEnabled = false
            }
        }
    }

    private fun observeCityOrPostcode() {
        // Edits are forwarded to updatePostcodeOrCity, so one field holds either a city or a
        // postcode, depending on the location state applied in applyCityOrPostcodeState.
        bindEditText(
            editText = binding.cityOrPostcodeEditText,
            liveData = viewModel.locationInput,
            updateView = { text ->
                binding.cityOrPostcodeEditText.setText(text)
            },
            updateViewModel = { text ->
                viewModel.updatePostcodeOrCity(text)
            }
        )

        viewModel.locationValidationLiveData.observe(viewLifecycleOwner) { validationResult ->
            val cityValidLabel = when (validationResult) {
                is CityValidationResult.PostcodeEmpty -> getString(R.string.profileEmptyPostcodeError)
                is CityValidationResult.PostcodeInvalid -> getString(R.string.profileInvalidPostcodeError)
                is CityValidationResult.CityEmpty -> getString(R.string.profileEmptyCityError)
                is CityValidationResult.CityNameTooLong -> {
                    // The too-long message gets the result's maximum allowed length, not the
                    // length that was typed.
                    String.format(getString(R.string.profileCityTooLongError), validationResult.maxLength)
                }
                is CityValidationResult.Valid -> null
            }
            binding.cityOrPostcodeInputLayout.error = cityValidLabel

            if (validationResult is CityValidationResult.Valid) {
                binding.cityOrPostcodeInputLayout.isErrorEnabled = false
            }
        }
    }

    private fun observeDropdownVisibility() {
        // The cover views catch taps outside the open dropdown
        binding.countryDropdownView.onVisibilityChangedListener = { visibility ->
            if (visibility == View.VISIBLE) {
                // Both cover views come up with the dropdown and go GONE when it becomes
                // INVISIBLE; any other visibility, such as GONE, leaves them unchanged.
                binding.countriesDropdownCoverView.visibility = View.VISIBLE
                binding.countriesDropdownCoverDuplicateView.visibility = View.VISIBLE
            } else if (visibility == View.INVISIBLE) {
                binding.countriesDropdownCoverView.visibility = View.GONE
                binding.countriesDropdownCoverDuplicateView.visibility = View.GONE
            }
        }
    }

    private fun showBackDiscardDialog() {
        // The reason travels with the popup and comes back in onDiscardReasonSelected, so the
        // choice can be handled the same way the matching AsStored path would have been.
        DiscardPopupFragment.newInstance(DiscardReason.BACK_PRESSED)
            .show(childFragmentManager, null)
    }

    private fun showCancelDiscardDialog() {
        DiscardPopupFragment.newInstance(DiscardReason.CANCEL)
            .show(childFragmentManager, null)
    }

    /** Keeping the edits: the popup closes and the user stays on the form. */
    override fun onDismissed() = Unit

    override fun onDiscardReasonSelected(reason: DiscardReason) {
        // CANCEL leaves through navigateBack and BACK_PRESSED through navigateUp, the same calls
        // made when the form had no changes; any other reason does nothing.
        when (reason) {
            DiscardReason.CANCEL -> {
                navigateBack()
            }

            DiscardReason.BACK_PRESSED -> {
                findNavController().navigateUp()
            }

            else -> Unit
        }
    }

    private fun showSavingDialog() {
        // Any earlier dialog is dismissed before the new one is stored, so a repeated Saving event
        // replaces the tracked dialog rather than adding another.
        loadingDialog.dismissAndClear()
        loadingDialog = showLoadingDialog(getString(R.string.profileSavingModalLabel))
    }

    private fun dismissLoading() {
        loadingDialog.dismissAndClear()
    }

    private fun observeSaveState() {
        // Every event except Saving closes the loading dialog first, so the dialog opened for
        // Saving is closed by whichever outcome follows.
        viewModel.navigationEventsLazy.observe(viewLifecycleOwner) { event ->
            when (event) {
                ProfileViewModel.ProfileEvent.Loaded -> dismissLoading()
                ProfileViewModel.ProfileEvent.Saving -> showSavingDialog()
                ProfileViewModel.ProfileEvent.Saved -> {
                    dismissLoading()
                    // The result is set while this screen is still the current entry, before
                    // navigateUp pops it, so the previous screen can read
                    // ProfileSuccessfullyUpdatedResult.
                    findNavController().setBackStackResult(
                        ProfileSuccessfullyUpdatedResult()
                    )
                    findNavController().navigateUp()
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveFailed -> {
                    dismissLoading()
                    showSomethingWrong(binding.root)
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveIdle -> {
                    dismissLoading()
                    showError(binding.root, getString(R.string.profileNotSaved))
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveInProgress -> {
                    dismissLoading()
                    showError(binding.root, getString(R.string.profileNotSavedDueLocation))
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveRequired -> {
                    // SaveRequired only closes the dialog and shows no message.
                    dismissLoading()
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveSucceeded -> {
                    dismissLoading()
                    showSaved(binding.root)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every observer and listener is registered here against viewLifecycleOwner, so they are
        // set up again each time the view is recreated.
        super.onViewCreated(view, savedInstanceState)

        observeFirstName()
        observeLastName()
        observeCityOrPostcode()
        observePhoneNumber()
        // The view model keeps the current position in currentPositionInput.
        bindEditText(binding.currentPositionEditText, viewModel.currentPositionInput, { binding.currentPositionEditText.setText(it) }) {
            // The typed text goes straight into the LiveData, and updateDirtyState then lets the
            // view model recompute profileState, which enables or disables the Save button below.
            viewModel.currentPositionInput.value = it
            viewModel.updateDirtyState()
        }
        observeEmailState()
        observeSaveState()
        observeCancelClicks()
        observeBackPress()

        binding.saveButton.setOnClickListener {
            // The keyboard is hidden after the save request so that the snackbar or loading dialog
            // from the save events is not covered.
            viewModel.saveProfile()
            hideKeyboard()
        }

        // Three parts of the country row open the dropdown, and the two cover views close it
        // again.
        binding.countryView.setOnClickListener { showCountryDropdown() }
        binding.countryTextView.setOnClickListener { showCountryDropdown() }
        binding.countryExpandView.setOnClickListener { showCountryDropdown() }
        binding.countriesDropdownCoverDuplicateView.setOnClickListener { showCountryView() }
        binding.countriesDropdownCoverView.setOnClickListener { showCountryView() }

        viewModel.countries.observeNonNull(viewLifecycleOwner) { countries ->
            renderCountries(countries)
        }

        viewModel.locationPickerState.observeNonNull(viewLifecycleOwner) { state ->
            applyCityOrPostcodeState(state)
        }

        observeDropdownVisibility()

        // Save can be pressed only while the form differs from what is stored (Updated); AsStored
        // disables it.
        viewModel.profileState.observeNonNull(viewLifecycleOwner) { state ->
            binding.saveButton.isEnabled = when (state) {
                is ProfileViewModel.ProfileDataState.AsStored -> false
                is ProfileViewModel.ProfileDataState.Updated -> true
            }
        }
    }

    private fun showCountryDropdown() {
        // The keyboard is hidden first so it does not cover the dropdown; countryView becomes
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        hideKeyboard()
        binding.countryDropdownView.visibility = View.VISIBLE
        binding.countryView.visibility = View.INVISIBLE
    }

    private fun showCountryView() {
        // Restores the summary row and hides the dropdown, which also hides the cover views
        // through observeDropdownVisibility.
        binding.countryView.visibility = View.VISIBLE
        binding.countryDropdownView.visibility = View.INVISIBLE
    }

    private fun showCountryError() {
        // Shows the country error text and switches the hint color and the row background to their
        // error look, which clearCountryError reverts.
        binding.countryErrorTextView.visibility = View.VISIBLE
        binding.countryHintTextView.setTextColor(requireContext().getColor(R.color.shade_01))
        binding.countryView.setBackgroundResource(R.drawable.bg_neutrals_40_with_red_stroke_with_rounded_corners_10)
    }

    private fun applyCityOrPostcodeState(state: ProfileViewModel.LocationState) {
        // Idle and CityCountry set the city hint, PostcodeCountry the postcode hint; Cleared
        // changes neither the hint nor the shown country and only shows the error styling.
        when (state) {
            ProfileViewModel.LocationState.Idle -> {
                binding.cityOrPostcodeInputLayout.hint = getString(R.string.city)
                showCityPlaceholder()
            }

            is ProfileViewModel.LocationState.CityCountry -> {
                binding.cityOrPostcodeInputLayout.hint = getString(R.string.city)
                showCountryErrorWithSelection(state.countryItem)
            }

            ProfileViewModel.LocationState.Cleared -> showCountryError()

            is ProfileViewModel.LocationState.PostcodeCountry -> {
                binding.cityOrPostcodeInputLayout.hint = getString(R.string.postcode)
                showCountryErrorWithSelection(state.countryItem)
            }
        }
    }

    private fun showCountryPlaceholder() {
        // Resets both the summary row and the dropdown to the unselected state, using the medium
        // text style.
        binding.countryTextView.setText(R.string.selectCountry)
        binding.countryTextView.applyMediumStyle()
        binding.countryDropdownView.showPlaceholder()
    }

    private fun renderCountries(countries: List<CountryItem>) {
        // Both callbacks return to the summary row first; the default item makes the view model
        // reset the location, while a real country is forwarded as the new selection.
        binding.countryDropdownView.setCountries(
            countries = countries,
            onDefaultItemSelectedCallback = {
                showCountryView()
                viewModel.resetLocation()
            },
            onCountrySelectedCallback = { item ->
                showCountryView()
                viewModel.onCountrySelected(item)
            }
        )
    }

    private fun showCountryErrorWithSelection(item: CountryItem) {
        // Shows the item's name and then clears the error styling, so choosing a country removes
        // an error left by a Cleared state.
        showSelectedCountry(item)
        clearCountryError()
    }

    private fun showSelectedCountry(item: CountryItem) {
        // Writes the name into both the summary row and the dropdown's label so the two views show
        // the same country.
        binding.countryTextView.text = item.name
        binding.countryTextView.applyRegularStyle()
        binding.countryDropdownView.setSelectedLabel(item.name)
    }

    private fun clearCountryError() {
        // Puts back the normal hint color and stroke background used before showCountryError.
        binding.countryErrorTextView.visibility = View.GONE
        binding.countryHintTextView.setTextColor(requireContext().getColor(R.color.neutrals_100_neutrals_70))
        binding.countryView.setBackgroundResource(R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10)
    }

    private fun showCityPlaceholder() {
        // Idle shows the country placeholder with no error styling, leaving the form as it looks
        // before any country is chosen.
        showCountryPlaceholder()
        clearCountryError()
    }

}
