/*
 * Presents a bottom-sheet profile form whose text fields are bound both ways to the view model,
 * whose validation results arrive as LiveData, and which turns those results into error texts on
 * each input layout. The fragment forwards user actions to the view model and renders what comes
 * back: text edits, country picks, eligibility taps, checkbox toggles, the register button, back
 * presses and sheet collapse. Save progress arrives as profile events that drive a loading dialog,
 * snackbars and a completion dialog. Leaving the form goes through view-model events that either
 * navigate up at once or first show a discard popup, whose answer comes back through
 * DiscardPopupListener. The sheet state and the nested-scroll flag are written to the instance
 * bundle and read back in a global-layout callback.
 */
package com.jalderex.jobs.feature.application.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalderex.jobs.R
import com.jalderex.jobs.components.navigation.result.setResultAndPop
import com.jalderex.jobs.components.navigation.navigateSafeDirections
import com.jalderex.jobs.components.ui.BaseBottomSheetDialog
import com.jalderex.jobs.components.ui.AnimationController
import com.jalderex.jobs.components.ui.BottomSheetStateListener
import com.jalderex.jobs.components.ui.QuantityFormatterImpl
import com.jalderex.jobs.components.ui.showLoadingDialog
import com.jalderex.jobs.components.ui.snackbar.showError
import com.jalderex.jobs.components.ui.snackbar.showSomethingWrong
import com.jalderex.jobs.components.ui.snackbar.showNoInternet
import com.jalderex.jobs.components.ui.utils.doOnGlobalLayout
import com.jalderex.jobs.databinding.PostRegistrationProfileBinding
import com.jalderex.jobs.feature.postregistration.CompleteRegistrationDialog
import com.jalderex.jobs.feature.profile.CityValidationResult
import com.jalderex.jobs.feature.profile.CountryItem
import com.jalderex.jobs.feature.profile.ExperienceValidationResult
import com.jalderex.jobs.feature.profile.NameValidationResult
import com.jalderex.jobs.feature.profile.ProfileFormState
import com.jalderex.jobs.feature.profile.ProfileSuccessfullyUpdatedResult
import com.jalderex.jobs.feature.profile.ProfileViewModel
import com.jalderex.jobs.feature.profile.SkillsValidationResult
import com.jalderex.jobs.feature.profile.ui.applyMediumStyle
import com.jalderex.jobs.feature.profile.ui.applyRegularStyle
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardPopupFragment
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardPopupListener
import com.jalderex.jobs.feature.profile.ui.discardpopup.DiscardReason
import com.jalderex.jobs.utils.coroutines.viewLifecycle
import com.jalderex.jobs.utils.extensions.bindEditText
import com.jalderex.jobs.utils.extensions.hideKeyboard
import com.jalderex.jobs.utils.extensions.observeEvent
import com.jalderex.jobs.utils.extensions.observeNotNull
import com.jalderex.jobs.utils.lifecycle.LifecycleDisposable
import com.jalderex.jobs.utils.lifecycle.bindToLifecycle
import com.jalderex.jobs.utils.lifecycle.dismissAndClear
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements DiscardPopupListener so that the discard popups it shows as child fragments can
 * report the user's choice back to it.
 */
class PostRegistrationProfileFragment : BaseBottomSheetDialog(), DiscardPopupListener {

    override fun layoutResId() = R.layout.fragment_post_registration_profile

    private val binding by viewBinding(PostRegistrationProfileBinding::bind)

    /**
     * Injected through Koin; its frameIndex sets the sheet's top offset, and it also receives
     * every sheet state change through BottomSheetStateListener.
     */
    private val layoutHelper: AnimationController by inject()
    /**
     * Carries the `state` argument that seeds the view model.
     */
    private val args: PostRegistrationProfileFragmentArgs by navArgs()

    /**
     * The navigation argument `state` is passed to the view model as a Koin parameter when it is
     * created.
     */
    private val viewModel: PostRegistrationProfileViewModel by viewModel { parametersOf(args.state) }

    /**
     * Holds the loading dialog while a save is running and is null when none is shown; showLoading
     * sets it and hideLoading clears it.
     */
    private var loadingIndicator: LifecycleDisposable? = null

    /**
     * Stores the sheet state and the nested-scroll flag under the companion's keys so the
     * global-layout callback in onViewCreated can restore them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveBehaviorState(outState)
        saveNestedScroll(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any observer is attached, so the sheet's peek height and collapse callback
        // are already in place when the first events arrive.
        configureBottomSheet()
        bindFirstName()
        bindLastName()
        bindCityOrPostcode()
        bindPhoneNumber()
        observeEligibility()
        observeCancelEvents()
        setupDialogCallbacks()
        observeMarketingFlows()

        binding.registerButton.setOnClickListener { onNextClicked() }
        binding.whyYouAskingTextView.setOnClickListener {
            navController().navigateSafeDirections(PostRegistrationProfileDirections.toWhyYouAskingInfoScreen())
        }
        // Three views open the country dropdown and two cover views close it; the covers are only
        // visible while the dropdown is, as arranged by setupCountryDropdownVisibility.
        binding.countryView.setOnClickListener { showCountryDropdown() }
        binding.countryTextView.setOnClickListener { showCountryDropdown() }
        binding.countryExpandView.setOnClickListener { showCountryDropdown() }
        binding.countriesDropdownCoverDuplicateView.setOnClickListener { hideCountryDropdown() }
        binding.countriesDropdownCoverView.setOnClickListener { hideCountryDropdown() }

        viewModel.getPostRegistrationEvents().observeEvent(viewLifecycleOwner, ::handleViewModelResult)
        viewModel.countries.observeNotNull(viewLifecycleOwner, ::showCountryList)
        viewModel.locationPickerState.observeNotNull(viewLifecycleOwner, ::renderCountryState)
        // Installs the listener that ties the cover views' visibility to the dropdown's
        // visibility.
        setupCountryDropdownVisibility()

        // These calls are deferred to a global-layout callback, so they run only after the view
        // tree has been laid out. Because of this, save events are observed from that point on,
        // and the restored sheet state is applied to a measured sheet.
        view.doOnGlobalLayout {
            observeSaveResults()
            restoreBehaviorState(savedInstanceState)
            restoreNestedScroll(savedInstanceState)
        }
    }

    /**
     * Both CANCEL and BACK_PRESSED end in navigateUp, since dismissFragment only calls it; any
     * other reason does nothing and leaves the form open.
     */
    override fun onDiscardReasonSelected(reason: DiscardReason) {
        when (reason) {
            DiscardReason.CANCEL -> dismissFragment()
            DiscardReason.BACK_PRESSED -> navigateUp()
            else -> Unit
        }
    }

    /**
     * Called when the popup closes without discarding. Re-expanding the sheet undoes a drag to the
     * collapsed state, which is one of the ways the cancel popup gets opened.
     */
    override fun onDismissed() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * AsStoredDestination closes the form without asking; UpdatedDestination asks first with the
     * CANCEL popup. These events follow postCancelDestination, which is called when the sheet
     * collapses.
     */
    private fun observeCancelEvents() {
        viewModel.cancelDestinationLiveData.observeEvent(viewLifecycleOwner) { cancelClickedEvent ->
            when (cancelClickedEvent) {
                is ProfileViewModel.Destination.AsStoredDestination -> dismissFragment()
                is ProfileViewModel.Destination.UpdatedDestination -> showCancelDialog()
            }
        }
    }

    /**
     * The yes and no taps only report the answer to the view model; the buttons are restyled only
     * when eligibilityLiveData emits.
     */
    private fun observeEligibility() {
        binding.eligibilityYesTextView.setOnClickListener { viewModel.setLocationStatusCity() }
        binding.eligibilityNoTextView.setOnClickListener { viewModel.setLocationStatusPostcode() }

        // ExperienceValid gives "yes" the eligibility style and "no" the disabled style.
        // ExperienceEmpty swaps the two, and ExperienceTooShort gives both the eligibility style.
        viewModel.eligibilityLiveData.observeNotNull(viewLifecycleOwner) { state ->
            when (state) {
                is ExperienceValidationResult.ExperienceValid -> {
                    binding.eligibilityYesTextView.applyEligibilityStyle()
                    binding.eligibilityNoTextView.applyDisabledStyle()
                }
                is ExperienceValidationResult.ExperienceEmpty -> {
                    binding.eligibilityYesTextView.applyDisabledStyle()
                    binding.eligibilityNoTextView.applyEligibilityStyle()
                }
                is ExperienceValidationResult.ExperienceTooShort -> {
                    binding.eligibilityYesTextView.applyEligibilityStyle()
                    binding.eligibilityNoTextView.applyEligibilityStyle()
                }
            }
        }

        // Only the visibility of the error text changes here: SkillsTooMany hides it and
        // SkillsEmpty shows it.
        viewModel.eligibilityResultLiveData.observeNotNull(viewLifecycleOwner) { state ->
            when (state) {
                SkillsValidationResult.SkillsTooMany ->
                    binding.eligibilityErrorTextView.visibility = View.GONE
                SkillsValidationResult.SkillsEmpty ->
                    binding.eligibilityErrorTextView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses a colour state list, so the text colour follows the view's state, together with a
     * neutral button background.
     */
    private fun TextView.applyEligibilityStyle() {
        this.setTextColor(
            ContextCompat.getColorStateList(
                requireContext(),
                R.color.selector_eligibility_unselected
            )
        )
        this.setBackgroundResource(R.drawable.bg_secondary_button_background_neutrals_40)
    }

    /**
     * Uses a single fixed colour rather than a state list, paired with a rounded sapphire
     * background.
     */
    private fun TextView.applyDisabledStyle() {
        this.setTextColor(requireContext().getColor(R.color.neutrals_40))
        this.setBackgroundResource(R.drawable.bg_sapphire_rounded_corners_10)
    }

    /**
     * Runs on every save outcome and on Loaded, even when no dialog is shown; dismissAndClear
     * takes the nullable field directly, so it is declared on a nullable receiver.
     */
    private fun hideLoading() {
        loadingIndicator.dismissAndClear()
        loadingIndicator = null
    }

    private fun configureBottomSheet() {
        setSheetTopOffset(layoutHelper.frameIndex)
        // Touching outside the sheet does not cancel it; leaving goes only through back, collapse
        // or the view-model events.
        dialog?.setCanceledOnTouchOutside(false)

        // A collapsed sheet has no visible part left
        bottomSheetBehavior.peekHeight = 0

        bottomSheetBehavior.addBottomSheetCallback(BottomSheetStateListener(layoutHelper))

        // Instead of letting a collapse close the form, it asks the view model where a cancel
        // should lead; observeCancelEvents then either navigates up or shows the CANCEL popup.
        bottomSheetBehavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) viewModel.postCancelDestination()
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
            }
        )
    }

    /**
     * Both flows are collected through launchWhenStarted on the view lifecycle. The section and
     * the checkbox appear only while postRegistrationStateFlow emits true.
     */
    private fun observeMarketingFlows() {
        viewLifecycle.launchWhenStarted {
            viewModel.postRegistrationStateFlow.collect {
                binding.marketingCheckBoxSection.isVisible = it
                binding.marketingCheckBox.isVisible = it
            }
        }

        viewLifecycle.launchWhenStarted {
            // The checkbox shows the inverse of the collected value: true leaves it unchecked. The
            // listener below writes the inverse back, so checking it calls setConsent(false). A
            // programmatic change made here also fires that listener, which writes back the value
            // just received.
            viewModel.observeState().collect { binding.marketingCheckBox.isChecked = !it }
        }

        binding.marketingCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setConsent(!isChecked)
        }
    }

    /**
     * Every event except Saving closes the loading dialog first, so no outcome leaves it over the
     * snackbar or the completion dialog. Saved also opens the completion dialog. The other
     * outcomes show a snackbar on the root view, and two of them use profile-specific texts.
     */
    private fun observeSaveResults() {
        viewModel.navigationEventsLazy.observe(viewLifecycleOwner) {
            when (it) {
                ProfileViewModel.ProfileEvent.Saving -> showLoading()
                ProfileViewModel.ProfileEvent.Loaded -> hideLoading()
                ProfileViewModel.ProfileEvent.Saved -> {
                    hideLoading()
                    showPostRegistrationDialog()
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveRequired -> hideLoading()
                ProfileViewModel.ProfileEvent.SaveOutcome.SaveSucceeded -> {
                    hideLoading()
                    showNoInternet(binding.root)
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveFailed -> {
                    hideLoading()
                    showSomethingWrong(binding.root)
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveIdle -> {
                    hideLoading()
                    showError(binding.root, getString(R.string.profileNotSaved))
                }

                ProfileViewModel.ProfileEvent.SaveOutcome.SaveInProgress -> {
                    hideLoading()
                    showError(binding.root, getString(R.string.profileNotSavedDueLocation))
                }
            }
        }
    }

    /**
     * Passes bindEditText the field, the view model's input, a setter that writes text into the
     * field, and the update function for user edits, so that it connects both directions.
     */
    private fun bindFirstName() {
        bindEditText(
            binding.firstNameEditText,
            viewModel.firstNameInput,
            { binding.firstNameEditText.setText(it) },
            viewModel::updateFirstName
        )

        viewModel.firstNameValidation.observe(viewLifecycleOwner) { validation ->
            binding.firstNameInputLayout.let { layout ->
                val isValid = validation is NameValidationResult.Valid

                // Unchanged keeps whatever error the layout already shows. TooLong puts the length
                // into the message with String.format. TooShort passes the formatted length minus
                // one, so a length of 3 gives the message a formatted 2.
                val errorMessage = when (validation) {
                    is NameValidationResult.Valid -> null

                    is NameValidationResult.Unchanged -> binding.firstNameInputLayout.error

                    is NameValidationResult.Empty -> getString(R.string.profileEmptyFirstNameError)

                    is NameValidationResult.ContainsDigits -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)

                    is NameValidationResult.InvalidCharacters -> getString(R.string.postRegistrationCharactersOnlyError)

                    is NameValidationResult.TooLong -> getString(
                        R.string.profileFirstNameTooLongErrorMessage
                    ).format(validation.length)

                    is NameValidationResult.TooShort -> getString(
                        R.string.profileFirstNameTooShortErrorMessage,
                        QuantityFormatterImpl.format((validation.length - 1).toInt())
                    )
                }

                // A non-null error turns on the layout's error display. For a valid result the
                // error is set to null and the error display is then turned off, which also
                // removes the space it took.
                layout.error = errorMessage

                if (isValid) {
                    layout.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * Follows the same pattern as bindFirstName, with last-name texts and updateLastName.
     */
    private fun bindLastName() {
        bindEditText(
            binding.lastNameEditText,
            viewModel.lastNameInput,
            { binding.lastNameEditText.setText(it) },
            viewModel::updateLastName
        )

        viewModel.lastNameValidation.observe(viewLifecycleOwner) { validation ->
            binding.lastNameInputLayout.let { layout ->
                val isValid = validation is NameValidationResult.Valid

                val errorMessage = when (validation) {
                    is NameValidationResult.Valid -> null
                    is NameValidationResult.Unchanged -> binding.lastNameInputLayout.error
                    is NameValidationResult.Empty -> getString(R.string.profileEmptyLastNameError)
                    is NameValidationResult.ContainsDigits -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                    is NameValidationResult.InvalidCharacters -> getString(R.string.postRegistrationCharactersOnlyError)
                    is NameValidationResult.TooLong -> getString(
                        R.string.profileLastNameTooLongErrorMessage
                    ).format(validation.length)

                    is NameValidationResult.TooShort -> getString(
                        R.string.profileLastNameTooShortErrorMessage,
                        QuantityFormatterImpl.format((validation.length - 1).toInt())
                    )
                }
                // The same pattern as the first name: Valid clears the error and turns off the
                // error display; every other result except Unchanged sets a new text.
                layout.error = errorMessage
                if (isValid) {
                    layout.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * For this field, only ProfileFormState.CityInputState counts as valid. ValidState shows the
     * empty-number text and PostcodeInputState shows the invalid-number text.
     */
    private fun bindPhoneNumber() {
        bindEditText(
            binding.phoneNumberEditText,
            viewModel.phoneNumberInput,
            { binding.phoneNumberEditText.setText(it) },
            viewModel::updatePhoneNumber
        )

        viewModel.phoneNumberValidation.observe(viewLifecycleOwner) { validation ->
            binding.phoneNumberInputLayout.let { layout ->
                val isValid = validation is ProfileFormState.CityInputState

                val errorMessage = when (validation) {
                    is ProfileFormState.CityInputState -> null
                    is ProfileFormState.ValidState -> getString(R.string.profileEmptyPhoneNumberError)
                    is ProfileFormState.PostcodeInputState -> getString(R.string.profileInvalidPhoneNumberError)
                }
                layout.error = errorMessage
                if (isValid) {
                    layout.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * The single field holds a city or a postcode; which one it asks for is set by the hint in
     * renderCountryState.
     */
    private fun bindCityOrPostcode() {
        bindEditText(
            binding.cityOrPostcodeEditText,
            viewModel.locationInput,
            { binding.cityOrPostcodeEditText.setText(it) },
            viewModel::updatePostcodeOrCity
        )

        // Observe validation state and show errors
        viewModel.locationValidation.observe(viewLifecycleOwner) { validation ->
            binding.cityOrPostcodeInputLayout.let { layout ->
                val isValid = validation is CityValidationResult.Valid

                // CityNameTooLong puts the allowed maximum, not the entered length, into the
                // message.
                val errorMessage = when (validation) {
                    is CityValidationResult.Valid -> null
                    is CityValidationResult.PostcodeEmpty -> getString(R.string.profileEmptyPostcodeError)
                    is CityValidationResult.PostcodeInvalid -> getString(R.string.profileInvalidPostcodeError)
                    is CityValidationResult.CityEmpty -> getString(R.string.profileEmptyCityError)
                    is CityValidationResult.CityNameTooLong -> getString(
                        R.string.profileCityTooLongError
                    ).format(validation.maxLength)
                }
                layout.error = errorMessage
                if (isValid) {
                    layout.isErrorEnabled = false
                }
            }
        }
    }

    /**
     * PostcodeCountry switches the hint to postcode, while Idle and CityCountry use city. Cleared
     * changes neither the hint nor the country text and only adds error styling, which the next
     * Idle or selection removes through resetCountryErrorUI.
     */
    private fun renderCountryState(state: ProfileViewModel.LocationState) {
        when (state) {
            ProfileViewModel.LocationState.Idle -> {
                binding.cityOrPostcodeInputLayout.hint =
                    getString(R.string.city)
                showCountryPlaceholder()
            }

            is ProfileViewModel.LocationState.PostcodeCountry -> {
                binding.cityOrPostcodeInputLayout.hint =
                    getString(R.string.postcode)
                showCountrySelected(state.countryItem)
            }

            is ProfileViewModel.LocationState.CityCountry -> {
                binding.cityOrPostcodeInputLayout.hint =
                    getString(R.string.city)
                showCountrySelected(state.countryItem)
            }

            ProfileViewModel.LocationState.Cleared -> {
                showCountryError()
            }
        }
    }

    /**
     * ShowIncompleteProfile asks for confirmation with the BACK_PRESSED popup. NavigateAway pops
     * this destination and hands ProfileSuccessfullyUpdatedResult to the previous one.
     */
    private fun handleViewModelResult(result: PostRegistrationProfileViewModel.PostRegistrationEvent) {
        when (result) {
            PostRegistrationProfileViewModel.PostRegistrationEvent.ShowIncompleteProfile -> showDiscardOnBackDialog()
            PostRegistrationProfileViewModel.PostRegistrationEvent.NavigateAway -> {
                navController().setResultAndPop(ProfileSuccessfullyUpdatedResult())
            }
        }
    }

    /**
     * Shown without a tag on the child fragment manager; the two popup helpers differ only in the
     * reason passed.
     */
    private fun showDiscardOnBackDialog() {
        DiscardPopupFragment.newInstance(DiscardReason.BACK_PRESSED)
            .show(childFragmentManager, null)
    }

    private fun showCancelDialog() {
        DiscardPopupFragment.newInstance(DiscardReason.CANCEL)
            .show(childFragmentManager, null)
    }

    /**
     * Stores the returned handle so that hideLoading can dismiss this dialog when the next save
     * event arrives.
     */
    private fun showLoading() {
        loadingIndicator =
            showLoadingDialog(getString(R.string.postRegistrationLoadingText))
    }

    /**
     * Both callbacks hide the dropdown before telling the view model. Picking the default item
     * resets the location, which is expected to lead back to the placeholder through
     * locationPickerState.
     */
    private fun showCountryList(countries: List<CountryItem>) {
        binding.countryDropdownView.setCountries(
            countries = countries,
            onDefaultItemSelectedCallback = {
                hideCountryDropdown()
                viewModel.resetLocation()
            },
            onCountrySelectedCallback = { country ->
                hideCountryDropdown()
                viewModel.onCountrySelected(country)
            }
        )
    }

    /**
     * Disables nested scrolling while the dropdown is open; saveNestedScroll persists that flag.
     * The country row is made INVISIBLE, not GONE, so it keeps its space in the layout.
     */
    private fun showCountryDropdown() {
        hideKeyboard()
        binding.nestedScrollView.isNestedScrollingEnabled = false
        binding.countryDropdownView.visibility = View.VISIBLE
        binding.countryView.visibility = View.INVISIBLE
    }

    /**
     * Reverses showCountryDropdown. Making the dropdown INVISIBLE matches the listener branch that
     * hides the cover views.
     */
    private fun hideCountryDropdown() {
        binding.nestedScrollView.isNestedScrollingEnabled = true
        binding.countryView.visibility = View.VISIBLE
        binding.countryDropdownView.visibility = View.INVISIBLE
    }

    /**
     * The back callback on the dialog's own dispatcher replaces the default dismissal: back only
     * asks the view model to report an incomplete profile, and the view model's events decide what
     * follows.
     */
    private fun setupDialogCallbacks() {
        val dialog = requireDialog() as BottomSheetDialog
        dialog.onBackPressedDispatcher.addCallback {
            viewModel.emitIncompleteProfileError()
        }

        viewModel.dismissLiveData.observeEvent(viewLifecycleOwner) {
            showDiscardOnBackDialog()
        }
    }

    private fun dismissFragment() {
        navigateUp()
    }

    /**
     * Only VISIBLE and INVISIBLE are handled; a change to GONE leaves the cover views as they
     * were.
     */
    private fun setupCountryDropdownVisibility() {
        binding.countryDropdownView.onVisibilityChangedListener = { visibility ->
            when (visibility) {
                View.VISIBLE -> {
                    binding.countriesDropdownCoverView.visibility =
                        View.VISIBLE
                    binding.countriesDropdownCoverDuplicateView.visibility =
                        View.VISIBLE
                }

                View.INVISIBLE -> {
                    binding.countriesDropdownCoverView.visibility = View.GONE
                    binding.countriesDropdownCoverDuplicateView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the chosen country and clears any country error left by a Cleared state.
     */
    private fun showCountrySelected(
        countryItem: CountryItem
    ) {
        showSelectedCountry(countryItem)
        resetCountryErrorUI()
    }

    private fun showCountryPlaceholder() {
        showNoCountrySelected()
        resetCountryErrorUI()
    }

    /**
     * Writes the name both into the row and into the dropdown's selected label, so the two agree.
     */
    private fun showSelectedCountry(countryItem: CountryItem) {
        binding.countryTextView.text =
            countryItem.name

        binding.countryTextView.applyMediumStyle()
        binding.countryDropdownView.setSelectedLabel(countryItem.name)
    }

    /**
     * Sets the placeholder text in the regular style and puts the dropdown into its placeholder
     * state.
     */
    private fun showNoCountrySelected() {
        binding.countryTextView.setText(R.string.selectCountry)
        binding.countryTextView.applyRegularStyle()
        binding.countryDropdownView.showPlaceholder()
    }

    /**
     * Marks the country row as missing with three changes: error text shown, hint recoloured and a
     * red-stroked background. resetCountryErrorUI undoes all three.
     */
    private fun showCountryError() {
        binding.countryErrorTextView.visibility = View.VISIBLE
        binding.countryHintTextView.setTextColor(
            requireContext().getColor(R.color.shade_01)
        )
        binding.countryView
            .setBackgroundResource(R.drawable.bg_neutrals_40_with_red_stroke_with_rounded_corners_10)
    }

    private fun resetCountryErrorUI() {
        binding.countryErrorTextView.visibility = View.GONE
        binding.countryHintTextView.setTextColor(
            requireContext().getColor(R.color.neutrals_100_neutrals_70)
        )
        binding.countryView
            .setBackgroundResource(R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10)
    }

    /**
     * The completion dialog is tied to the view lifecycle through bindToLifecycle right after it
     * is shown.
     */
    private fun showPostRegistrationDialog() {
        val dialog = CompleteRegistrationDialog(requireContext())
        dialog.show()
        dialog.bindToLifecycle(viewLifecycleOwner)
    }

    private fun navController() = NavHostFragment.findNavController(this)

    /**
     * Without a bundle, as on first open, or with a bundle missing the key, the sheet starts
     * expanded.
     */
    private fun restoreBehaviorState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            bottomSheetBehavior.state =
                it.getInt(PostRegistrationProfileConfig.KEY_BOTTOM_SHEET_STATE, BottomSheetBehavior.STATE_EXPANDED)
        } ?: run {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun saveBehaviorState(outState: Bundle) {
        outState.putInt(PostRegistrationProfileConfig.KEY_BOTTOM_SHEET_STATE, bottomSheetBehavior.state)
    }

    /**
     * Without a saved flag, nested scrolling is enabled, which matches the state with the dropdown
     * closed.
     */
    private fun restoreNestedScroll(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            binding.nestedScrollView.isNestedScrollingEnabled =
                it.getBoolean(PostRegistrationProfileConfig.KEY_NESTED_SCROLL_ENABLED, true)
        } ?: run {
            binding.nestedScrollView.isNestedScrollingEnabled = true
        }
    }

    private fun saveNestedScroll(outState: Bundle) {
        outState.putBoolean(PostRegistrationProfileConfig.KEY_NESTED_SCROLL_ENABLED, binding.nestedScrollView.isNestedScrollingEnabled)
    }

    /**
     * Only starts the save; loading, success and failure arrive later through
     * navigationEventsLazy.
     */
    private fun onNextClicked() {
        viewModel.saveAndContinue()
        hideKeyboard()
    }

    /**
     * Read again on each access; requireDialog throws while the fragment has no dialog, so this
     * works only while the dialog exists.
     */
    private val bottomSheetBehavior
        get() = (requireDialog() as BottomSheetDialog).behavior

    /**
     * Private keys used only by the matching save and restore methods above.
     */
    companion object PostRegistrationProfileConfig {
        private const val KEY_NESTED_SCROLL_ENABLED = "nested_scroll_enabled"
        private const val KEY_BOTTOM_SHEET_STATE = "behavior_state"
    }
}
