/*
 * Runs a profile edit form for first name, last name, phone number, city or postcode, country and
 * email, with AboutYouViewModel holding the state. Text fields are bound to view-model values, and
 * each validation state becomes error text on its TextInputLayout. Taps on save, cancel, back, the
 * country controls and email submit go to the view model. It answers with states and one-shot
 * events, which this fragment turns into a loading modal, snackbars, discard popups or navigation.
 * Views are found through a lazily filled id cache that is emptied in onDestroyView, so lookups
 * belong between onViewCreated and onDestroyView.
 */
package com.jalderex.jobs.screens.manage.profile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.jalderex.jobs.R
import com.jalderex.jobs.ViewIds
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.trackEvent
import com.jalderex.jobs.components.ui.LengthFormatter
import com.jalderex.jobs.components.ui.showLoadingModal
import com.jalderex.jobs.components.ui.snackbar.showErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showGenericErrorSnackbar
import com.jalderex.jobs.components.ui.snackbar.showNoInternetSnackbar
import com.jalderex.jobs.components.ui.snackbar.showSuccessSnackbar
import com.jalderex.jobs.components.ui.textfield.TextInputEditText
import com.jalderex.jobs.components.ui.textfield.TextInputLayout
import com.jalderex.jobs.core.coroutines.viewLifecycleCoroutineScope
import com.jalderex.jobs.core.extensions.bindText
import com.jalderex.jobs.core.extensions.hideKeyboard
import com.jalderex.jobs.core.extensions.observeEvent
import com.jalderex.jobs.core.extensions.observeNonNull
import com.jalderex.jobs.core.kotlin.KotlinDefaults
import com.jalderex.jobs.core.lifecycle.LinkToObjectWithLifecycle
import com.jalderex.jobs.core.lifecycle.disposeSafely
import com.jalderex.jobs.core.navigation.navigateSafely
import com.jalderex.jobs.core.navigation.result.observeNavigationResult
import com.jalderex.jobs.core.navigation.result.setNavigationResult
import com.jalderex.jobs.core.profile.ProfileValidationState
import com.jalderex.jobs.core.ui.BaseFragment
import com.jalderex.jobs.screens.manage.profile.AboutYouViewModel.BackEvent
import com.jalderex.jobs.screens.manage.profile.AboutYouViewModel.EmailEvent
import com.jalderex.jobs.screens.manage.profile.AboutYouViewModel.LocationState
import com.jalderex.jobs.screens.manage.profile.AboutYouViewModel.ProfileState
import com.jalderex.jobs.screens.manage.profile.AboutYouViewModel.SaveState
import com.jalderex.jobs.screens.manage.profile.analytics.AnalyticsEvent
import com.jalderex.jobs.screens.manage.profile.ui.PickerDropdownView
import com.jalderex.jobs.screens.manage.profile.ui.applySelectedCountryStyle
import com.jalderex.jobs.screens.manage.profile.ui.applyUnselectedCountryStyle
import com.jalderex.jobs.screens.manage.profile.ui.discardpopup.DiscardPopup
import com.jalderex.jobs.screens.manage.profile.ui.discardpopup.DiscardPopupListener
import com.jalderex.jobs.screens.manage.profile.ui.discardpopup.DiscardReason
import com.jalderex.jobs.screens.manage.settings.account.changeemail.EmailSuccessfullyUpdatedResult
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutYouFragment : BaseFragment(), DiscardPopupListener {

    override val layoutId: Int = R.layout.fragment_about_you
    override val screenName: String = "AboutYouView"

    /**
     * Maps a view id to the view found in the current hierarchy; it is filled on first lookup and
     * cleared when the view is destroyed, so a recreated view never gets views from the old
     * hierarchy.
     */
    private var viewCache = LinkedHashMap<Int, View>()

    private val viewModel: AboutYouViewModel by viewModel()
    /**
     * Handle of the loading modal shown while saving; null until the first save, and closed
     * through disposeSafely.
     */
    private var savingModal: LinkToObjectWithLifecycle<Unit>? = null

    /**
     * Feeds the country list to the dropdown with two callbacks, one for dismissal and one for a
     * chosen country; both collapse the dropdown back to the field before telling the view model.
     */
    private fun setCountries(countries: List<CountryItem>) {
        (findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_DROPDOWN) as PickerDropdownView).setItems(
            countries,
            {
                hideCountryDropdown()
                viewModel.onCountryPickerDismissed()
            },
            { countryItem: CountryItem ->
                hideCountryDropdown()
                viewModel.onCountrySelected(countryItem)
            },
        )
    }

    private fun clearViewCache() {
        viewCache.clear()
    }

    // Looks views up once and keeps them until the view is destroyed
    private fun findViewById(id: Int): View? {
        // A hit returns at once; on a miss the id is searched in the fragment's current view.
        var foundView = viewCache[id]
        if (foundView == null) {
            // If the fragment has no view, or the id is not in it, null is returned and nothing is
            // cached, so a later call can still find it.
            foundView = view?.findViewById<View>(id) ?: return null
            viewCache[id] = foundView
        }
        return foundView
    }

    private fun hideSavingModal() {
        // disposeSafely is given the field even when it is still null, so hiding before any modal
        // was shown is allowed.
        disposeSafely(savingModal)
    }

    private fun hideCountryError() {
        // The !! throws if the id is not present in the inflated layout; the same holds for every
        // other !! lookup here.
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_ERROR_LABEL)!!.isVisible = false
        (findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_TITLE) as TextView).setTextColor(
            requireContext().getColor(R.color.neutrals_100_neutrals_70),
        )
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_FIELD)!!.setBackgroundResource(
            R.drawable.bg_neutrals_40_with_stroke_with_rounded_corners_10,
        )
    }

    private fun showCountryError() {
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_ERROR_LABEL)!!.isVisible = true
        (findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_TITLE) as TextView).setTextColor(
            requireContext().getColor(R.color.shade_01),
        )
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_FIELD)!!.setBackgroundResource(
            R.drawable.bg_neutrals_40_with_red_stroke_with_rounded_corners_10,
        )
    }

    private fun showSavingModal() {
        // Any earlier modal is closed first, so two Saving states in a row leave one modal open
        // and its handle is not lost.
        hideSavingModal()
        savingModal = showLoadingModal(getString(R.string.profileSavingModalLabel))
    }

    private fun hideCountryDropdown() {
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_FIELD)!!.isVisible = true
        // isInvisible sets INVISIBLE rather than GONE, which is the value that
        // setupCountryVisibilityListener reacts to when it hides the cover views.
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_DROPDOWN)!!.isInvisible = true
    }

    private fun showCountryDropdown() {
        // The keyboard is closed before the dropdown opens, so it does not stay over the list.
        hideKeyboard()
        trackEvent("country_tapped", AnalyticsEventType.TAP)
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_DROPDOWN)!!.isVisible = true
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_FIELD)!!.isInvisible = true
    }

    private fun showSelectedCountry(country: CountryItem) {
        val selectedCountryView = findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_LABEL) as TextView
        selectedCountryView.text = country.name
        applySelectedCountryStyle(selectedCountryView)
        (findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_DROPDOWN) as PickerDropdownView).showLabel(country.name)
    }

    private fun showNoCountrySelected() {
        val unselectedCountryView = findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_LABEL) as TextView
        unselectedCountryView.setText(R.string.selectCountry)
        applyUnselectedCountryStyle(unselectedCountryView)
        (findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_DROPDOWN) as PickerDropdownView).resetLabel()
    }

    /**
     * Choosing a country always clears any country error shown before.
     */
    private fun applySelectedCountry(country: CountryItem) {
        showSelectedCountry(country)
        hideCountryError()
    }

    private fun applyDefaultCountry() {
        showNoCountrySelected()
        hideCountryError()
    }

    /**
     * Shows the discard popup for the cancel button; onDiscardReasonSelected handles the reason
     * values CANCEL and BACK_PRESSED.
     */
    private fun showCancelPopup() {
        DiscardPopup
            .newInstance(DiscardReason.CANCEL)
            .show(childFragmentManager, null)
    }

    private fun showBackPopup() {
        DiscardPopup
            .newInstance(DiscardReason.BACK_PRESSED)
            .show(childFragmentManager, null)
    }

    /**
     * CANCEL and BACK_PRESSED both end in navigateBack; any other reason is ignored.
     */
    override fun onDiscardReasonSelected(discardReason: DiscardReason) {
        when (discardReason) {
            DiscardReason.CANCEL -> closeFromCancel()
            DiscardReason.BACK_PRESSED -> navigateBack()
            else -> Unit // No action required
        }
    }

    /**
     * Cancel has its own entry point, but it currently does the same as navigating back.
     */
    private fun closeFromCancel() {
        navigateBack()
    }

    // Focusing the field behaves like tapping it
    private fun EditText.setupFocusClickListeners(onClickListener: () -> Unit) {
        setOnClickListener { onClickListener() }
        setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                // callOnClick runs the click listener set just above, so gaining focus reports the
                // same tap as a click does.
                view.callOnClick()
            }
        }
    }

    private fun setupFirstNameField() {
        val editText = findViewById(ViewIds.PROFILE_ABOUT_YOU_FIRST_NAME_EDIT_TEXT) as TextInputEditText
        // bindText is given the field, viewModel.firstName, a lambda that writes text into the
        // field, and viewModel::onFirstNameChanged; each text field here uses the same four-part
        // binding.
        bindText(
            editText,
            viewModel.firstName,
            { (findViewById(ViewIds.PROFILE_ABOUT_YOU_FIRST_NAME_EDIT_TEXT) as TextInputEditText).setText(it) },
            viewModel::onFirstNameChanged,
        )

        // Turns the first-name validation state into error text. Error keeps whatever text is
        // already shown. TooShort formats length minus one, so a state length of 3 shows 2.
        // TooLong puts the length into the string with String.format. Valid clears the text.
        viewModel.firstNameError.observe(viewLifecycleOwner) { profileValidationState: ProfileValidationState ->
            val inputEditText = findViewById(ViewIds.PROFILE_ABOUT_YOU_FIRST_NAME_FIELD) as TextInputLayout
            inputEditText.error =
                when (profileValidationState) {
                    is ProfileValidationState.Error -> inputEditText.error
                    is ProfileValidationState.Empty -> getString(R.string.profileEmptyFirstNameError)
                    is ProfileValidationState.TooShort -> getString(
                        R.string.profileFirstNameTooShortErrorMessage,
                        LengthFormatter.format(profileValidationState.length - 1L),
                    )
                    is ProfileValidationState.TooLong -> String.format(
                        getString(R.string.profileFirstNameTooLongErrorMessage),
                        profileValidationState.length,
                    )
                    is ProfileValidationState.CharactersOnly -> getString(R.string.postRegistrationCharactersOnlyError)
                    is ProfileValidationState.Valid -> null
                    is ProfileValidationState.UseCharactersOnly -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                }
            // Only Valid also turns error display off; every other state leaves it as the error
            // assignment set it.
            if (profileValidationState is ProfileValidationState.Valid) {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_FIRST_NAME_FIELD) as TextInputLayout).isErrorEnabled = false
            }
        }

        (findViewById(ViewIds.PROFILE_ABOUT_YOU_FIRST_NAME_EDIT_TEXT) as TextInputEditText).setupFocusClickListeners {
            trackEvent("first_name_tapped", AnalyticsEventType.TAP)
        }
    }

    private fun setupLastNameField() {
        val editText = findViewById(ViewIds.PROFILE_ABOUT_YOU_LAST_NAME_EDIT_TEXT) as TextInputEditText
        bindText(
            editText,
            viewModel.lastName,
            { (findViewById(ViewIds.PROFILE_ABOUT_YOU_LAST_NAME_EDIT_TEXT) as TextInputEditText).setText(it) },
            viewModel::onLastNameChanged,
        )

        // Same mapping as for the first name, using the last-name strings.
        viewModel.lastNameError.observe(viewLifecycleOwner) { profileValidationState: ProfileValidationState ->
            val inputEditText = findViewById(ViewIds.PROFILE_ABOUT_YOU_LAST_NAME_FIELD) as TextInputLayout
            inputEditText.error =
                when (profileValidationState) {
                    is ProfileValidationState.Error -> inputEditText.error
                    is ProfileValidationState.Empty -> getString(R.string.profileEmptyLastNameError)
                    is ProfileValidationState.TooShort -> getString(
                        R.string.profileLastNameTooShortErrorMessage,
                        LengthFormatter.format(profileValidationState.length - 1L),
                    )
                    is ProfileValidationState.TooLong -> String.format(
                        getString(R.string.profileLastNameTooLongErrorMessage),
                        profileValidationState.length,
                    )
                    is ProfileValidationState.CharactersOnly -> getString(R.string.postRegistrationCharactersOnlyError)
                    is ProfileValidationState.Valid -> null
                    is ProfileValidationState.UseCharactersOnly -> getString(R.string.profileNameUseCharactersOnlyErrorMessage)
                }
            if (profileValidationState is ProfileValidationState.Valid) {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_LAST_NAME_FIELD) as TextInputLayout).isErrorEnabled = false
            }
        }

        (findViewById(ViewIds.PROFILE_ABOUT_YOU_LAST_NAME_EDIT_TEXT) as TextInputEditText).setupFocusClickListeners {
            trackEvent("last_name_tapped", AnalyticsEventType.TAP)
        }
    }

    private fun setupPhoneNumberField() {
        val editText = findViewById(ViewIds.PROFILE_ABOUT_YOU_PHONE_NUMBER_EDIT_TEXT) as TextInputEditText
        bindText(
            editText,
            viewModel.phoneNumber,
            { (findViewById(ViewIds.PROFILE_ABOUT_YOU_PHONE_NUMBER_EDIT_TEXT) as TextInputEditText).setText(it) },
            viewModel::onPhoneNumberChanged,
        )

        // The phone number has three states: Valid clears the error, while Empty and Invalid each
        // show a fixed message.
        viewModel.phoneNumberError.observe(viewLifecycleOwner) { phoneNumberState: PhoneNumberState ->
            val layout = findViewById(ViewIds.PROFILE_ABOUT_YOU_PHONE_NUMBER_FIELD) as TextInputLayout
            layout.error =
                when (phoneNumberState) {
                    is PhoneNumberState.Valid -> null
                    is PhoneNumberState.Empty -> getString(R.string.profileEmptyPhoneNumberError)
                    is PhoneNumberState.Invalid -> getString(R.string.profileInvalidPhoneNumberError)
                }
            if (phoneNumberState is PhoneNumberState.Valid) {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_PHONE_NUMBER_FIELD) as TextInputLayout).isErrorEnabled = false
            }
        }

        (findViewById(ViewIds.PROFILE_ABOUT_YOU_PHONE_NUMBER_EDIT_TEXT) as TextInputEditText).setupFocusClickListeners {
            trackEvent("phone_number_tapped", AnalyticsEventType.TAP)
        }
    }

    private fun setupCityOrPostcodeField() {
        val editText = findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_EDIT_TEXT) as TextInputEditText
        bindText(
            editText,
            viewModel.cityOrPostcode,
            { (findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_EDIT_TEXT) as TextInputEditText).setText(it) },
            viewModel::onCityOrPostcodeChanged,
        )

        // The city states EmptyCity and CityTooLong and the postcode states EmptyPostcode and
        // InvalidPostcode share one field. renderLocationState switches that field's hint between
        // city and postcode.
        viewModel.cityOrPostcodeError.observe(viewLifecycleOwner) { postcodeState: PostcodeState ->
            val layout = findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_FIELD) as TextInputLayout
            layout.error =
                when (postcodeState) {
                    is PostcodeState.Valid -> null
                    is PostcodeState.EmptyCity -> getString(R.string.profileEmptyCityError)
                    is PostcodeState.CityTooLong -> String.format(
                        getString(R.string.profileCityTooLongError),
                        postcodeState.length,
                    )
                    is PostcodeState.InvalidPostcode -> getString(R.string.profileInvalidPostcodeError)
                    is PostcodeState.EmptyPostcode -> getString(R.string.profileEmptyPostcodeError)
                }
            if (postcodeState is PostcodeState.Valid) {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_FIELD) as TextInputLayout).isErrorEnabled = false
            }
        }

        (findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_EDIT_TEXT) as TextInputEditText).setupFocusClickListeners {
            // This tap is not tracked here; the view model is told, and it answers on
            // analyticsEvents.
            viewModel.onCityOrPostcodeTapped()
        }

        // The view model's answer picks the event name; for example, AnalyticsEvent.City is
        // tracked as "town_city_tapped".
        viewModel.analyticsEvents.observeEvent(viewLifecycleOwner) { analyticsEvent: AnalyticsEvent ->
            val eventName =
                when (analyticsEvent) {
                    is AnalyticsEvent.Postcode -> "postcode_tapped"
                    is AnalyticsEvent.City -> "town_city_tapped"
                }
            trackEvent(eventName, AnalyticsEventType.TAP)
        }
    }

    private fun setupEmailSection() {
        // The email is only shown here; there is no bindText, so edits to this field are not sent
        // back to the view model.
        viewModel.email.observe(viewLifecycleOwner) { email ->
            val field = findViewById(ViewIds.PROFILE_ABOUT_YOU_EMAIL_EDIT_TEXT) as TextInputEditText
            field.setText(email)
        }

        // Submitting hands the email action to the view model, which answers on emailEvents.
        findViewById(ViewIds.PROFILE_ABOUT_YOU_EMAIL_SUBMIT_BUTTON)!!.setOnClickListener(::onSubmitClicked)

        viewModel.emailEvents.observeEvent(viewLifecycleOwner) { emailEvent ->
            KotlinDefaults.exhaustive(
                when (emailEvent) {
                    // Updated confirms a change with a success snackbar on the root layout.
                    EmailEvent.Updated -> {
                        val parent = findViewById(ViewIds.PROFILE_ABOUT_YOU_ROOT_PARENT) as FrameLayout
                        showSuccessSnackbar(
                            parent,
                            getString(R.string.emailUpdated),
                        )
                    }

                    // Dismissed opens the change-email screen.
                    EmailEvent.Dismissed -> {
                        findNavController().navigateSafely(AboutYouFragmentDirections.actionToChangeEmail())
                    }
                },
            )
        }

        // Listens for an EmailSuccessfullyUpdatedResult that is passed from changeEmailFragment
        // back to aboutYouFragment, and hands it to onEmailUpdated.
        viewLifecycleCoroutineScope().g {
            findNavController().observeNavigationResult(
                viewLifecycleOwner,
                R.id.aboutYouFragment,
                R.id.changeEmailFragment,
            ) { result: EmailSuccessfullyUpdatedResult ->
                viewModel.onEmailUpdated(result)
            }
        }
    }

    private fun observeSaveState() {
        // Every state other than Saving closes the loading modal, so no end of a save leaves it on
        // screen.
        viewModel.saveState.observe(viewLifecycleOwner) { saveState ->
            when (saveState) {
                SaveState.Saving -> showSavingModal()
                SaveState.Idle -> hideSavingModal()
                SaveState.Saved -> {
                    hideSavingModal()
                    // The result is set while this screen is still the current one, before
                    // navigateBack leaves it.
                    findNavController().setNavigationResult(ProfileSuccessfullyUpdatedResult())
                    navigateBack()
                }

                // Silent errors close the modal without any message.
                SaveState.Error.Silent -> hideSavingModal()
                SaveState.Error.NoInternet -> {
                    hideSavingModal()
                    val parent = findViewById(ViewIds.PROFILE_ABOUT_YOU_ROOT_PARENT) as FrameLayout
                    showNoInternetSnackbar(parent)
                }

                SaveState.Error.NotSaved -> {
                    hideSavingModal()
                    val parent = findViewById(ViewIds.PROFILE_ABOUT_YOU_ROOT_PARENT) as FrameLayout
                    showErrorSnackbar(parent, getString(R.string.profileNotSaved))
                }

                SaveState.Error.Generic -> {
                    hideSavingModal()
                    val parent = findViewById(ViewIds.PROFILE_ABOUT_YOU_ROOT_PARENT) as FrameLayout
                    showGenericErrorSnackbar(parent)
                }

                SaveState.Error.InvalidLocation -> {
                    hideSavingModal()
                    val parent = findViewById(ViewIds.PROFILE_ABOUT_YOU_ROOT_PARENT) as FrameLayout
                    showErrorSnackbar(parent, getString(R.string.profileNotSavedDueLocation))
                }
            }
        }
    }

    private fun registerBackHandler() {
        // The callback is bound to the view lifecycle, and it forwards back only while this
        // fragment is the current destination; the view model then answers on backEvents.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (findNavController().currentDestination?.id == R.id.aboutYouFragment) {
                viewModel.onBackPressed()
            }
        }

        // Navigate leaves at once. Confirm shows the BACK_PRESSED popup, and the user's choice
        // returns through onDiscardReasonSelected.
        viewModel.backEvents.observeEvent(viewLifecycleOwner) { event: BackEvent ->
            when (event) {
                is BackEvent.Navigate -> navigateBack()
                is BackEvent.Confirm -> showBackPopup()
            }
        }
    }

    private fun observeCancelClicks() {
        findViewById(ViewIds.PROFILE_ABOUT_YOU_CANCEL_TEXT_VIEW)!!.setOnClickListener(::onCancelClicked)

        // Cancel reuses the BackEvent type. Navigate closes at once, and Confirm shows the CANCEL
        // popup.
        viewModel.cancelEvents.observeEvent(viewLifecycleOwner) { event: BackEvent ->
            when (event) {
                is BackEvent.Navigate -> closeFromCancel()
                is BackEvent.Confirm -> showCancelPopup()
            }
        }
    }

    private fun observeProfileState() {
        // The save button is enabled only in the Ready state; Idle disables it.
        viewModel.profileState.observeNonNull(viewLifecycleOwner) { profileState ->
            val button = findViewById(ViewIds.PROFILE_ABOUT_YOU_SAVE_TEXT_VIEW) as TextView
            button.isEnabled =
                when (profileState) {
                    is ProfileState.Idle -> false
                    is ProfileState.Ready -> true
                }
        }
    }

    /**
     * Both cover views are shown only while the dropdown is VISIBLE, and tapping either one closes
     * it; GONE is not handled, and hideCountryDropdown produces INVISIBLE.
     */
    private fun setupCountryVisibilityListener() {
        (findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_DROPDOWN) as PickerDropdownView)
            .setOnVisibilityChangedListener { newVisibility ->
                when (newVisibility) {
                    View.VISIBLE -> {
                        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_COVER)!!.isVisible = true
                        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_COVER_DUPLICATED)!!.isVisible = true
                    }

                    View.INVISIBLE -> {
                        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_COVER)!!.isVisible = false
                        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_COVER_DUPLICATED)!!.isVisible = false
                    }
                }
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The setup calls run after super, once the view exists, because every lookup goes through
        // the fragment's view.
        super.onViewCreated(view, savedInstanceState)

        setupFirstNameField()
        setupLastNameField()
        setupCityOrPostcodeField()
        setupPhoneNumberField()
        setupEmailSection()
        observeSaveState()
        observeCancelClicks()
        registerBackHandler()

        // The field, label and icon open the country dropdown, and the two cover views close it.
        findViewById(ViewIds.PROFILE_ABOUT_YOU_SAVE_TEXT_VIEW)!!.setOnClickListener(::onSaveClicked)
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_FIELD)!!.setOnClickListener(::onCountryFieldClicked)
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_LABEL)!!.setOnClickListener(::onCountryLabelClicked)
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_ICON)!!.setOnClickListener(::onCountryIconClicked)
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_COVER_DUPLICATED)!!.setOnClickListener(
            ::onCountryCoverDuplicateClicked,
        )
        findViewById(ViewIds.PROFILE_ABOUT_YOU_COUNTRY_COVER)!!.setOnClickListener(::onCountryCoverClicked)
        // The countries list fills the dropdown, and the location state sets the hint and country
        // display.
        viewModel.countries.observeNonNull(viewLifecycleOwner, ::setCountries)
        viewModel.locationState.observeNonNull(viewLifecycleOwner, ::renderLocationState)

        setupCountryVisibilityListener()
        observeProfileState()
    }

    /**
     * None shows the city hint and no country. Unknown only flags the country as missing and
     * leaves the hint and label as they are. Postcode and City set their hint and show the chosen
     * country, which clears the error.
     */
    private fun renderLocationState(locationState: LocationState) {
        when (locationState) {
            LocationState.None -> {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_FIELD) as TextInputLayout).hint =
                    getString(R.string.city)
                applyDefaultCountry()
            }

            LocationState.Unknown -> showCountryError()
            is LocationState.Postcode -> {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_FIELD) as TextInputLayout).hint =
                    getString(R.string.postcode)
                applySelectedCountry(locationState.country)
            }

            is LocationState.City -> {
                (findViewById(ViewIds.PROFILE_ABOUT_YOU_CITY_OR_POSTCODE_FIELD) as TextInputLayout).hint =
                    getString(R.string.city)
                applySelectedCountry(locationState.country)
            }
        }
    }

    /**
     * The save request goes to the view model first; the outcome comes back through saveState.
     */
    private fun onSaveClicked(view: View) {
        viewModel.onSave()
        hideKeyboard()
        trackEvent("save_tapped", AnalyticsEventType.TAP)
    }

    private fun onCountryFieldClicked(view: View) {
        showCountryDropdown()
    }

    private fun onCountryLabelClicked(view: View) {
        showCountryDropdown()
    }

    private fun onCountryIconClicked(view: View) {
        showCountryDropdown()
    }

    private fun onCountryCoverClicked(view: View) {
        hideCountryDropdown()
    }

    private fun onCountryCoverDuplicateClicked(view: View) {
        hideCountryDropdown()
    }

    private fun onCancelClicked(view: View) {
        viewModel.onCancel()
    }

    private fun onSubmitClicked(view: View) {
        viewModel.onSubmit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the view is gone, so it holds no views from the destroyed
        // hierarchy.
        clearViewCache()
    }
}
