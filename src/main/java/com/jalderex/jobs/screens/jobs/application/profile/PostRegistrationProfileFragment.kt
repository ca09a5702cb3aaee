/*
 * Shows a post-registration profile form inside a bottom sheet, collecting first and last name,
 * city or postcode with a country, phone number, eligibility and a marketing choice. Each field
 * sends edits to PostRegistrationProfileViewModel and shows the validation states it emits back.
 * Taps, back presses and swipes become view model calls or analytics tracking. The view model
 * replies through LiveData, flows and one-shot events that drive the saving overlay, error
 * snackbars, the discard popup and, after a successful save, a result sent to the previous
 * destination before leaving. Bottom sheet position, background visibility and the scroll view's
 * nested scrolling flag are saved across recreation and restored once the view is ready.
 */
package com.jalderex.jobs.screens.jobs.application.profile

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.common.analyticsKeyFor
import com.jalderex.jobs.components.analytics.track
import com.jalderex.jobs.components.ui.BackgroundFadeCallback
import com.jalderex.jobs.components.ui.LengthFormatter
import com.jalderex.jobs.components.ui.snackbar.showConnectionErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showGenericErrorSnackbar
import com.jalderex.jobs.core.auth.AuthFailure
import com.jalderex.jobs.core.coroutines.viewLifecycleScope
import com.jalderex.jobs.core.extensions.clicks
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.observeEvent
import com.jalderex.jobs.core.extensions.observeNotNull
import com.jalderex.jobs.core.extensions.observeTextChanges
import com.jalderex.jobs.core.navigation.navigateSafely
import com.jalderex.jobs.core.navigation.result.sendResult
import com.jalderex.jobs.core.profile.ProfileValidationState
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.core.ui.BottomSheetController
import com.jalderex.jobs.core.ui.BottomSheetControllerCallback
import com.jalderex.jobs.core.ui.utils.runWhenViewReady
import com.jalderex.jobs.databinding.FragmentPostRegistrationProfileBinding
import com.jalderex.jobs.screens.manage.profile.AboutYouViewModel
import com.jalderex.jobs.screens.manage.profile.CountryItem
import com.jalderex.jobs.screens.manage.profile.EligibilityErrorState
import com.jalderex.jobs.screens.manage.profile.EligibilityState
import com.jalderex.jobs.screens.manage.profile.PhoneNumberState
import com.jalderex.jobs.screens.manage.profile.PostcodeState
import com.jalderex.jobs.screens.manage.profile.ProfileSuccessfullyUpdatedResult
import com.jalderex.jobs.screens.manage.profile.analytics.AnalyticsEvent
import com.jalderex.jobs.screens.manage.profile.analytics.ProfileAnalyticsEvent
import com.jalderex.jobs.screens.manage.profile.ui.discardpopup.DiscardPopup
import com.jalderex.jobs.screens.manage.profile.ui.discardpopup.DiscardPopupListener
import com.jalderex.jobs.screens.manage.profile.ui.discardpopup.DiscardReason
import com.jalderex.jobs.screens.manage.profile.ui.setDefaultTextStyle
import com.jalderex.jobs.screens.manage.profile.ui.setSelectedCountryTextStyle
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the DiscardPopup listener through onCancelled and onDiscardReasonSelected, so popups
 * shown in its child fragment manager report their outcome back here.
 */
class PostRegistrationProfileFragment : BaseFragment(), DiscardPopupListener {

    override val layoutId = R.layout.fragment_post_registration_profile

    /**
     * The discard popup callbacks pass their own screen name to track instead of this one.
     */
    override val screenName = "ApplyWelcomeView"

    private val binding by viewBinding(FragmentPostRegistrationProfileBinding::bind)

    private val args: PostRegistrationProfileArgs by navArgs()
    /**
     * Koin builds the view model with parameters derived from the navigation arguments, so the
     * args must be readable when the view model is first accessed.
     */
    private val viewModel: PostRegistrationProfileViewModel by viewModel { parametersOf(args.toParams()) }
    private val bottomSheetController: BottomSheetController by inject()

    /**
     * This is looked up again on every access, so it may only be read while the view binding
     * exists. BottomSheetBehavior.from throws if the sheet view's CoordinatorLayout params carry
     * no BottomSheetBehavior.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*>
        get() = BottomSheetBehavior.from<View>(binding.postRegistrationProfileBottomSheetContent)

    /**
     * Writes the view state before the superclass call. The restore methods read the same keys
     * later, from onViewCreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        saveBottomSheetState(outState)
        saveNestedScrollState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpBottomSheet()

        observeFirstName()
        observeLastName()
        observeCityOrPostcode()
        observePhoneNumber()
        observeEligibility()
        observeCancelClicks()
        observeBackPress()
        observeMarketingSection()
        observeMarketingCheckBox()

        binding.postRegistrationProfileRegisterButton.setOnClickListener { onRegisterClicked() }
        binding.postRegistrationProfileWhyAskingButton.setOnClickListener { onWhyAskingClicked() }
        // The country field, its text and its arrow all open the same dropdown.
        binding.postRegistrationProfileCountryView.setOnClickListener { onCountryClicked() }
        binding.postRegistrationProfileCountryTextView.setOnClickListener { onCountryClicked() }
        binding.postRegistrationProfileCountryArrowView.setOnClickListener { onCountryClicked() }

        // Both cover views close the dropdown when tapped. They are only visible while it is open;
        // see observeCountryDropdownVisibility.
        binding.postRegistrationProfileCountriesDropdownCoverDuplicateView.setOnClickListener { onCountryDropdownDismissed() }
        binding.postRegistrationProfileCountriesDropdownCoverView.setOnClickListener { onCountryDropdownDismissed() }

        observeEvents()
        observeCountries()

        observeCityState()
        observeCountryDropdownVisibility()
        observeAnalyticsEvents()

        // Saving state and the restored sheet, background and scroll settings are applied only
        // once the view is ready. With no saved state, the sheet starts expanded and the
        // background visible.
        runWhenViewReady(view) {
            observeSavingState()
            restoreBottomSheetState(savedInstanceState)
            restoreNestedScrollState(savedInstanceState)
        }
    }

    /**
     * Called when the discard popup is dismissed without discarding. It re-expands the sheet so
     * the form is usable again, whatever position the sheet was left in.
     */
    override fun onCancelled() {
        track("cancel_tapped", AnalyticsEventType.TAP, screenName = "ApplyWelcomeViewDiscardModal")
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * CANCEL goes through onCancelTapped, which also tracks a cancel tap before going back.
     * BACK_PRESSED navigates back directly.
     */
    override fun onDiscardReasonSelected(reason: DiscardReason) {
        track("discard_tapped", AnalyticsEventType.TAP, screenName = "ApplyWelcomeViewDiscardModal")
        when (reason) {
            DiscardReason.CANCEL -> onCancelTapped()
            DiscardReason.BACK_PRESSED -> navigateBack()
        }
    }

    /**
     * Validation and saving are left to the view model. Results come back through the error
     * states, savingState and viewEvents.
     */
    private fun onRegisterClicked() {
        viewModel.onRegisterTapped()
        hideKeyboard()
        track("registered_tapped", AnalyticsEventType.TAP)
    }

    private fun onWhyAskingClicked() {
        track("why_r_u_asking_this_tapped", AnalyticsEventType.TAP)
        findNavController().navigateSafely(R.id.action_postRegistrationProfile_to_whyYouAskingInfoScreen)
    }

    private fun onEligibilityYesClicked() {
        track("eligibility_yes_tapped", AnalyticsEventType.TAP)
        viewModel.onEligibilityYes()
    }

    private fun onEligibilityNoClicked() {
        track("eligibility_no_tapped", AnalyticsEventType.TAP)
        viewModel.onEligibilityNo()
    }

    /**
     * Stores the raw BottomSheetBehavior state constant and the background's View visibility
     * constant as ints.
     */
    private fun saveBottomSheetState(outState: Bundle) {
        outState.putInt(BEHAVIOR_STATE_KEY, bottomSheetBehavior.state)
        outState.putInt(BACKGROUND_VISIBILITY_KEY, binding.postRegistrationProfileBackgroundView.visibility)
    }

    /**
     * Nested scrolling is turned off while the country dropdown is open, so saving it keeps that
     * setting across recreation.
     */
    private fun saveNestedScrollState(outState: Bundle) {
        outState.putBoolean("nested_scroll_enabled", binding.postRegistrationProfileScrollView.isNestedScrollingEnabled)
    }

    /**
     * A missing key and a missing bundle both mean enabled.
     */
    private fun restoreNestedScrollState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            binding.postRegistrationProfileScrollView.isNestedScrollingEnabled = savedInstanceState.getBoolean("nested_scroll_enabled", true)
        } else {
            binding.postRegistrationProfileScrollView.isNestedScrollingEnabled = true
        }
    }

    /**
     * Example: a sheet saved as STATE_HIDDEN after a completed save stays hidden after rotation,
     * and its background keeps the visibility it had when saved.
     */
    private fun restoreBottomSheetState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            bottomSheetBehavior.state = savedInstanceState.getInt(BEHAVIOR_STATE_KEY, BottomSheetBehavior.STATE_EXPANDED)
            binding.postRegistrationProfileBackgroundView.visibility = savedInstanceState.getInt(BACKGROUND_VISIBILITY_KEY, View.VISIBLE)
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            binding.postRegistrationProfileBackgroundView.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the country field to its normal title colour and border, and hides its error text.
     */
    private fun clearCountryError() {
        binding.postRegistrationProfileCountryErrorTextView.isVisible = false
        binding.postRegistrationProfileCountryTitleTextView.setTextColor(requireContext().getColor(R.color.neutrals_100_neutrals_70))
        binding.postRegistrationProfileCountryView.setBackgroundResource(R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10)
    }

    /**
     * Marks the country field as missing with a red border, an error title colour and visible
     * error text. This happens only for CityState.Hidden.
     */
    private fun showCountryError() {
        binding.postRegistrationProfileCountryErrorTextView.isVisible = true
        binding.postRegistrationProfileCountryTitleTextView.setTextColor(requireContext().getColor(R.color.shade_01))
        binding.postRegistrationProfileCountryView.setBackgroundResource(R.drawable.bg_neutrals_40_with_red_stroke_with_rounded_corners_10)
    }

    /**
     * Three callbacks are stacked: one forwards sheet movement to the shared
     * BottomSheetController, one fades the background view, and the last reacts to final states.
     * isHideable lets the sheet reach STATE_HIDDEN, and SAVE_PEEK_HEIGHT makes the behavior keep
     * its peek height across recreation.
     */
    private fun setUpBottomSheet() {
        bottomSheetBehavior.apply {
            isHideable = true
            saveFlags = BottomSheetBehavior.SAVE_PEEK_HEIGHT
            peekHeight = bottomSheetController.peekHeight()
            addBottomSheetCallback(BottomSheetControllerCallback(bottomSheetController))
            addBottomSheetCallback(BackgroundFadeCallback(binding.postRegistrationProfileBackgroundView))
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Expanding always makes the background visible again, whatever visibility was
                    // restored or set before.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        binding.postRegistrationProfileBackgroundView.isVisible = true
                    }

                    // Every route to hidden is reported to the view model, whether a swipe or the
                    // Completed saving state.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.onBottomSheetHidden()
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) = Unit
            })
        }
    }

    /**
     * The chosen button gets the selected look from selectYesStyle and the other gets
     * setEligibilityNoStyle. None gives both buttons the unselected look. For EligibilityState.No,
     * the No button is the one passed to selectYesStyle.
     */
    private fun observeEligibility() {
        binding.postRegistrationProfileEligibilityYesTextView.setOnClickListener { onEligibilityYesClicked() }
        binding.postRegistrationProfileEligibilityNoTextView.setOnClickListener { onEligibilityNoClicked() }

        viewModel.eligibilityState.observeNotNull(viewLifecycleOwner) { state ->
            when (state) {
                is EligibilityState.None -> {
                    setEligibilityNoStyle(binding.postRegistrationProfileEligibilityYesTextView)
                    setEligibilityNoStyle(binding.postRegistrationProfileEligibilityNoTextView)
                }

                is EligibilityState.Yes -> {
                    selectYesStyle(binding.postRegistrationProfileEligibilityYesTextView)
                    setEligibilityNoStyle(binding.postRegistrationProfileEligibilityNoTextView)
                }

                is EligibilityState.No -> {
                    setEligibilityNoStyle(binding.postRegistrationProfileEligibilityYesTextView)
                    selectYesStyle(binding.postRegistrationProfileEligibilityNoTextView)
                }
            }
        }

        // The error is only a visibility toggle; its text comes from the layout.
        viewModel.eligibilityErrorState.observeNotNull(viewLifecycleOwner) { errorState ->
            when (errorState) {
                EligibilityErrorState.NoError -> binding.postRegistrationProfileEligibilityErrorTextView.isVisible = false
                EligibilityErrorState.Error -> binding.postRegistrationProfileEligibilityErrorTextView.isVisible = true
            }
        }
    }

    private fun observeFirstName() {
        // observeTextChanges receives the edit text, the view model's value flow, a setter that
        // writes values into the field, and the handler that reports typed changes.
        observeTextChanges(binding.postRegistrationProfileFirstNameEditText, viewModel.firstNameFlow, { binding.postRegistrationProfileFirstNameEditText.setText(it) }, { viewModel.onFirstNameChanged(it) })

        // Error keeps whatever message the layout already shows. The other invalid states map to
        // string resources, and the length states format the state's length into the message.
        // TooShort formats length minus one, so a TooShort of 3 shows 2.
        viewModel.firstNameErrorState.observe(viewLifecycleOwner) {
            binding.postRegistrationProfileFirstNameLayout.error =
                when (it) {
                    is ProfileValidationState.Error -> binding.postRegistrationProfileFirstNameLayout.error
                    is ProfileValidationState.Empty -> getString(R.string.profileEmptyFirstNameError)
                    is ProfileValidationState.CharactersOnly -> getString(R.string.postRegistrationCharactersOnlyError)
                    is ProfileValidationState.TooLong -> String.format(getString(R.string.profileFirstNameTooLongErrorMessage), it.length)
                    is ProfileValidationState.TooShort -> getString(R.string.profileFirstNameTooShortErrorMessage, LengthFormatter.formatNumber(it.length - 1L))
                    is ProfileValidationState.InvalidCharacters -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                    is ProfileValidationState.Valid -> null
                }

            // Valid sets the error to null and also turns error display off for the layout.
            if (it is ProfileValidationState.Valid) {
                binding.postRegistrationProfileFirstNameLayout.isErrorEnabled = false
            }
        }

        binding.postRegistrationProfileFirstNameEditText.clicks {
            track("first_name_tapped", AnalyticsEventType.TAP)
        }
    }

    /**
     * Uses the same state-to-message mapping as the first name field, with last-name messages.
     */
    private fun observeLastName() {
        observeTextChanges(binding.postRegistrationProfileLastNameEditText, viewModel.lastNameFlow, { binding.postRegistrationProfileLastNameEditText.setText(it) }, { viewModel.onLastNameChanged(it) })

        viewModel.lastNameErrorState.observe(viewLifecycleOwner) {
            binding.postRegistrationProfileLastNameLayout.error =
                when (it) {
                    is ProfileValidationState.Error -> binding.postRegistrationProfileLastNameLayout.error
                    is ProfileValidationState.Empty -> getString(R.string.profileEmptyLastNameError)
                    is ProfileValidationState.CharactersOnly -> getString(R.string.postRegistrationCharactersOnlyError)
                    is ProfileValidationState.TooLong -> String.format(getString(R.string.profileLastNameTooLongErrorMessage), it.length)
                    is ProfileValidationState.TooShort -> getString(R.string.profileLastNameTooShortErrorMessage, LengthFormatter.formatNumber(it.length - 1L))
                    is ProfileValidationState.InvalidCharacters -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                    is ProfileValidationState.Valid -> null
                }

            if (it is ProfileValidationState.Valid) {
                binding.postRegistrationProfileLastNameLayout.isErrorEnabled = false
            }
        }

        binding.postRegistrationProfileLastNameEditText.clicks {
            track("last_name_tapped", AnalyticsEventType.TAP)
        }
    }

    /**
     * Empty and Invalid map to their own messages. Valid clears the error and turns error display
     * off, as with the name fields.
     */
    private fun observePhoneNumber() {
        observeTextChanges(binding.postRegistrationProfilePhoneNumberEditText, viewModel.phoneNumberFlow, { binding.postRegistrationProfilePhoneNumberEditText.setText(it) }, { viewModel.onPhoneNumberChanged(it) })

        viewModel.phoneNumberErrorState.observe(viewLifecycleOwner) { state ->
            binding.postRegistrationProfilePhoneNumberLayout.error =
                when (state) {
                    is PhoneNumberState.Empty -> getString(R.string.profileEmptyPhoneNumberError)
                    is PhoneNumberState.Invalid -> getString(R.string.profileInvalidPhoneNumberError)
                    is PhoneNumberState.Valid -> null
                }

            if (state is PhoneNumberState.Valid) {
                binding.postRegistrationProfilePhoneNumberLayout.isErrorEnabled = false
            }
        }

        binding.postRegistrationProfilePhoneNumberEditText.clicks {
            track("phone_number_tapped", AnalyticsEventType.TAP)
        }
    }

    /**
     * One field holds either a city or a postcode. Its hint is set by observeCityState, and its
     * error mapping covers both postcode and city states, with TooLong formatting the state's
     * length.
     */
    private fun observeCityOrPostcode() {
        observeTextChanges(binding.postRegistrationProfileCityOrPostcodeEditText, viewModel.cityOrPostcodeFlow, { binding.postRegistrationProfileCityOrPostcodeEditText.setText(it) }, { viewModel.onCityOrPostcodeChanged(it) })

        viewModel.cityOrPostcodeErrorState.observe(viewLifecycleOwner) { state ->
            binding.postRegistrationProfileCityOrPostcodeLayout.error =
                when (state) {
                    is PostcodeState.Empty -> getString(R.string.profileEmptyPostcodeError)
                    is PostcodeState.Invalid -> getString(R.string.profileInvalidPostcodeError)
                    is PostcodeState.Valid -> null
                    is PostcodeState.EmptyCity -> getString(R.string.profileEmptyCityError)
                    is PostcodeState.TooLong -> String.format(getString(R.string.profileCityTooLongError), state.length)
                }

            if (state is PostcodeState.Valid) {
                binding.postRegistrationProfileCityOrPostcodeLayout.isErrorEnabled = false
            }
        }

        // The tap is only reported here. The view model decides whether it counts as a postcode or
        // a town/city tap and emits that back through postcodeAnalyticsEvents.
        binding.postRegistrationProfileCityOrPostcodeEditText.clicks {
            viewModel.onCityOrPostcodeTapped()
        }

        viewModel.postcodeAnalyticsEvents.observeEvent(viewLifecycleOwner) { event ->
            when (event) {
                is AnalyticsEvent.PostcodeTapped -> track("postcode_tapped", AnalyticsEventType.TAP)
                is AnalyticsEvent.TownCityTapped -> track("town_city_tapped", AnalyticsEventType.TAP)
            }
        }
    }

    /**
     * This file hides the dropdown only with isInvisible, so the INVISIBLE branch is the one that
     * removes the covers. A GONE change leaves them as they are.
     */
    private fun observeCountryDropdownVisibility() {
        // Cover views follow the dropdown: shown while it is visible, removed once it is invisible
        binding.postRegistrationProfileCountryDropdownView.setOnVisibilityChangedListener { visibility ->
            when (visibility) {
                View.VISIBLE -> {
                    binding.postRegistrationProfileCountriesDropdownCoverView.isVisible = true
                    binding.postRegistrationProfileCountriesDropdownCoverDuplicateView.isVisible = true
                }

                View.INVISIBLE -> {
                    binding.postRegistrationProfileCountriesDropdownCoverView.isVisible = false
                    binding.postRegistrationProfileCountriesDropdownCoverDuplicateView.isVisible = false
                }
            }
        }
    }

    /**
     * Opens the dropdown over the country field. It closes the keyboard, disables nested
     * scrolling, and makes the country view invisible rather than gone so its space stays
     * reserved. onCountryDropdownDismissed reverses each of these steps.
     */
    private fun onCountryClicked() {
        hideKeyboard()
        track("country_tapped", AnalyticsEventType.TAP)
        binding.postRegistrationProfileScrollView.isNestedScrollingEnabled = false
        binding.postRegistrationProfileCountryDropdownView.isVisible = true
        binding.postRegistrationProfileCountryView.isInvisible = true
    }

    /**
     * Each popup carries the reason it reports back through onDiscardReasonSelected.
     */
    private fun onDiscardPopupRequested() {
        DiscardPopup.newInstance(DiscardReason.BACK_PRESSED).show(childFragmentManager, null)
    }

    private fun onCancelPopupRequested() {
        DiscardPopup.newInstance(DiscardReason.CANCEL).show(childFragmentManager, null)
    }

    private fun showSaving() {
        binding.postRegistrationProfileSavingView.visibility = View.VISIBLE
    }

    private fun hideSaving() {
        binding.postRegistrationProfileSavingView.visibility = View.GONE
    }

    /**
     * Only failures for which analyticsKeyFor returns a key are tracked; all others are ignored.
     */
    private fun onAnalyticsKey(failure: AuthFailure) {
        analyticsKeyFor(failure)?.let { track(it, AnalyticsEventType.KEY) }
    }

    /**
     * Shows the chosen name in the field and marks the same name as selected in the dropdown, so
     * the two stay in step.
     */
    private fun setCountry(country: CountryItem) {
        binding.postRegistrationProfileCountryTextView.text = country.name
        binding.postRegistrationProfileCountryTextView.setSelectedCountryTextStyle()
        binding.postRegistrationProfileCountryDropdownView.setSelectedCountry(country.name)
    }

    /**
     * Restores the placeholder text and default style, and clears the dropdown's selection.
     */
    private fun clearCountry() {
        binding.postRegistrationProfileCountryTextView.setText(R.string.selectCountry)
        binding.postRegistrationProfileCountryTextView.setDefaultTextStyle()
        binding.postRegistrationProfileCountryDropdownView.clearSelectedCountry()
    }

    private fun setEligibilityNoStyle(eligibilityText: TextView) {
        eligibilityText.setTextColor(ContextCompat.getColor(requireContext(), R.color.selector_eligibility_unselected))
        eligibilityText.setBackgroundResource(R.drawable.bg_secondary_button_background_neutrals_40)
    }

    private fun selectYesStyle(eligibilityInfoTextView: TextView) {
        eligibilityInfoTextView.setTextColor(requireContext().getColor(R.color.neutrals_40))
        eligibilityInfoTextView.setBackgroundResource(R.drawable.bg_sapphire_rounded_corners_10)
    }

    /**
     * The callback is tied to the view lifecycle and is removed along with the view. It forwards
     * to the view model only when this screen is the current navigation destination. The discard
     * popup appears when the view model then emits on backPressEvents.
     */
    private fun observeBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            val currentDestination = findNavController().currentDestination?.id
            if (currentDestination == R.id.postRegistrationProfile) {
                viewModel.onBackPressed()
            }
        }

        viewModel.backPressEvents.observeEvent(viewLifecycleOwner) {
            onDiscardPopupRequested()
        }
    }

    private fun observeEvents() {
        viewModel.viewEvents.observeEvent(viewLifecycleOwner) { event ->
            onViewEvent(event)
        }
    }

    /**
     * On Saved, the shared sheet controller is reset and the result is sent while this destination
     * is still current, and only then does the screen go back. CancelTapped asks for confirmation
     * with a BACK_PRESSED discard popup. Failed only tracks an analytics key.
     */
    private fun onViewEvent(event: PostRegistrationProfileViewModel.Event) {
        when (event) {
            PostRegistrationProfileViewModel.Event.Saved -> {
                bottomSheetController.reset()
                findNavController().sendResult(ProfileSuccessfullyUpdatedResult())
                navigateBack()
            }

            PostRegistrationProfileViewModel.Event.CancelTapped -> {
                track("cancel_swiped", AnalyticsEventType.TAP)
                onDiscardPopupRequested()
            }

            is PostRegistrationProfileViewModel.Event.Failed -> {
                onAnalyticsKey(event.failure)
            }
        }
    }

    private fun observeCountries() {
        viewModel.countries.observeNotNull(viewLifecycleOwner) { countries ->
            setCountries(countries)
        }
    }

    /**
     * The first callback handles closing without a choice and the second handles a selection. Both
     * hide the dropdown here before telling the view model.
     */
    private fun setCountries(countries: List<CountryItem>) {
        binding.postRegistrationProfileCountryDropdownView.showCountries(
            countries,
            {
                onCountryDropdownDismissed()
                viewModel.onCountryDropdownClosed()
            },
            { countryItem ->
                onCountryDropdownDismissed()
                viewModel.onCountrySelected(countryItem)
            },
        )
    }

    private fun onCountryDropdownDismissed() {
        binding.postRegistrationProfileScrollView.isNestedScrollingEnabled = true
        binding.postRegistrationProfileCountryView.isVisible = true
        binding.postRegistrationProfileCountryDropdownView.isInvisible = true
    }

    /**
     * PostcodeHint and CityHint both show the chosen country and differ only in the field's hint.
     * Cleared resets the country to its placeholder with a city hint. Hidden only shows the
     * country error, leaving the hint and country text unchanged.
     */
    private fun observeCityState() {
        viewModel.cityState.observeNotNull(viewLifecycleOwner) { state ->
            when (state) {
                AboutYouViewModel.CityState.Cleared -> {
                    binding.postRegistrationProfileCityOrPostcodeLayout.hint = getString(R.string.city)
                    clearCountry()
                    clearCountryError()
                }
                is AboutYouViewModel.CityState.PostcodeHint -> {
                    binding.postRegistrationProfileCityOrPostcodeLayout.hint = getString(R.string.postcode)
                    setCountry(state.countryItem)
                    clearCountryError()
                }
                is AboutYouViewModel.CityState.CityHint -> {
                    binding.postRegistrationProfileCityOrPostcodeLayout.hint = getString(R.string.city)
                    setCountry(state.countryItem)
                    clearCountryError()
                }
                AboutYouViewModel.CityState.Hidden -> {
                    showCountryError()
                }
            }
        }
    }

    /**
     * Back leaves at once and tracks a cancel tap. Popup asks for confirmation with a CANCEL
     * discard popup.
     */
    private fun observeCancelClicks() {
        viewModel
            .cancelClickedEvents
            .observeEvent(viewLifecycleOwner) { event ->
                when (event) {
                    is AboutYouViewModel.CancelClicked.Back -> onCancelTapped()
                    is AboutYouViewModel.CancelClicked.Popup -> onCancelPopupRequested()
                }
            }
    }

    /**
     * Every state except Saving hides the saving overlay. Completed hides the sheet, which also
     * triggers onBottomSheetHidden through the sheet callback, and shows the completion modal over
     * its own background. Error.Handled shows no snackbar; each other error shows one on the root
     * layout.
     */
    private fun observeSavingState() {
        viewModel.savingState.observe(viewLifecycleOwner) { state ->
            when (state) {
                AboutYouViewModel.SavingState.Saving -> showSaving()
                AboutYouViewModel.SavingState.Idle -> hideSaving()
                AboutYouViewModel.SavingState.Completed -> {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                    hideSaving()
                    binding.postRegistrationProfileCompletedBackgroundView.isVisible = true
                    binding.postRegistrationProfileCompletedModalLayout.isVisible = true
                }
                AboutYouViewModel.SavingState.Error.Handled -> hideSaving()
                AboutYouViewModel.SavingState.Error.Generic -> {
                    hideSaving()
                    showGenericErrorSnackbar(binding.postRegistrationProfileRootLayout)
                }
                AboutYouViewModel.SavingState.Error.NotSaved -> {
                    hideSaving()
                    showErrorSnackbar(binding.postRegistrationProfileRootLayout, getString(R.string.profileNotSaved))
                }
                AboutYouViewModel.SavingState.Error.Connection -> {
                    hideSaving()
                    showConnectionErrorSnackbar(binding.postRegistrationProfileRootLayout)
                }
                AboutYouViewModel.SavingState.Error.LocationNotSaved -> {
                    hideSaving()
                    showErrorSnackbar(binding.postRegistrationProfileRootLayout, getString(R.string.profileNotSavedDueLocation))
                }
            }
        }
    }

    /**
     * Both event kinds carry a list of names, and each name is tracked as a KEY event in list
     * order.
     */
    private fun observeAnalyticsEvents() {
        viewModel
            .profileAnalyticsEvents
            .observeEvent(viewLifecycleOwner) { events ->
                when (events) {
                    is ProfileAnalyticsEvent.First -> events.names.forEach { track(it, AnalyticsEventType.KEY) }
                    is ProfileAnalyticsEvent.Second -> events.names.forEach { track(it, AnalyticsEventType.KEY) }
                }
            }
    }

    /**
     * launchWhenStarted collects only while the view lifecycle is at least started. When the flow
     * emits false, the section is hidden and the checkbox is removed from the layout.
     */
    private fun observeMarketingSection() {
        viewLifecycleScope.launchWhenStarted {
            viewModel
                .marketingSectionVisible()
                .collect {
                    binding.postRegistrationMarketingCheckBoxSection.isVisible = it
                    binding.postRegistrationMarketingCheckBox.isGone = !it
                }
        }
    }

    /**
     * The checkbox shows the inverse of the view model's value in both directions: a
     * marketingChecked of true unchecks the box, and checking the box sends false. When setting
     * isChecked from the flow changes the box, the listener fires and sends back the same value
     * the flow emitted.
     */
    private fun observeMarketingCheckBox() {
        viewLifecycleScope.launchWhenStarted {
            viewModel
                .marketingChecked()
                .collect {
                    binding.postRegistrationMarketingCheckBox.isChecked = !it
                }
        }

        binding.postRegistrationMarketingCheckBox.setOnCheckedChangeListener {
            _, checked ->
            viewModel.onMarketingChanged(!checked)
        }
    }

    /**
     * Shared by the CANCEL discard choice and CancelClicked.Back.
     */
    private fun onCancelTapped() {
        track("cancel_tapped", AnalyticsEventType.TAP)
        navigateBack()
    }

    /**
     * Bundle keys for the sheet state and background visibility written in onSaveInstanceState and
     * read in restoreBottomSheetState.
     */
    companion object {
        private const val BEHAVIOR_STATE_KEY = "behavior_state"
        private const val BACKGROUND_VISIBILITY_KEY = "background_visibility"
    }
}
