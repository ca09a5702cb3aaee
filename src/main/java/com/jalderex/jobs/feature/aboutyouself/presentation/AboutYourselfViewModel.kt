/*
 * Backs the About Yourself screen by passing each input callback, and its state and event streams,
 * to an AboutYourselfDelegate built from the same injected dependencies. On creation, a single
 * coroutine loads the countries and then prefills from the profile, so the prefill starts only
 * after the country load returns. The bottom-sheet action saves that step and emits ProfileSaved
 * only on a Completed result.
 */
package com.jalderex.jobs.feature.aboutyouself.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfValidator
import com.jalderex.jobs.feature.aboutyouself.common.presentation.delegate.AboutYourselfDelegate
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfEvent
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfStep
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.Completed
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.ProfileRepository
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.coroutines.launchSafely
import com.jalderex.jobs.utils.uuid.UuidGenerator
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AboutYourselfViewModel(
    private val aboutYourselfValidation: AboutYourselfValidator,
    private val countryPickerUseCase: ProfileRepository,
    private val locationValidation: LocationValidator,
    private val connectivity: ConnectivityChecker,
    private val uuidGenerator: UuidGenerator,
    private val tracker: AnalyticsEventHandler,
    private val gA4EventProvider: AnalyticsTracker,
    private val userProfileUseCase: ProfileDetailsRepository,
    private val updateProfileUseCase: ProfileStatusLoader
) : BaseViewModel() {

    /**
     * The delegate owns all form state and events, and the view model keeps none of its own. A new
     * screen input needs a matching handler in the delegate.
     */
    private val stateDelegate = AboutYourselfDelegate(
        aboutYourselfValidation,
        countryPickerUseCase,
        locationValidation,
        connectivity,
        uuidGenerator,
        tracker,
        userProfileUseCase,
        updateProfileUseCase,
        gA4EventProvider
    )

    init {
        // Both loads share one coroutine, so loadProfile waits for loadInitialData to finish.
        viewModelScope.launchSafely {
            loadInitialData()
            loadProfile()
        }
    }

    suspend fun saveState(step: AboutYourselfStep) = stateDelegate.handleStep(step)
    /**
     * These custom getters read the delegate's properties on each access rather than caching them
     * in the view model.
     */
    val stateFlow get() = stateDelegate.state
    val eventFlow get() = stateDelegate.eventFlow

    /**
     * This is public and suspending, so callers can run the prefill again from their own
     * coroutine.
     */
    suspend fun loadProfile() = stateDelegate.prefillFromProfile()

    suspend fun loadInitialData() = stateDelegate.loadCountries()

    fun onAddressChanged(address: SimpleTextFieldValue) =
        stateDelegate.onAddressChanged(address)

    fun onCountryChanged(country: String) =
        stateDelegate.onCountryChanged(country)

    fun onCountryClicked() =
        stateDelegate.onCountryDropdownToggled()

    fun onEligibilityChanged(eligibilityToWorkInUk: BooleanAnswer) =
        stateDelegate.onEligibilityChanged(eligibilityToWorkInUk)

    fun onPhoneChanged(phone: SimpleTextFieldValue) =
        stateDelegate.onPhoneChanged(phone)

    /**
     * This is an extension on CoroutineScope so the caller chooses the scope. with(stateDelegate)
     * brings the delegate's sendEvent into reach, and this@handleEvent passes the caller's scope
     * as its receiver.
     */
    fun CoroutineScope.handleEvent(event: AboutYourselfEvent) = with(stateDelegate) {
        this@handleEvent.sendEvent(event)
    }

    fun showAboutYourselfBottomSheet() {
        // viewModelScope cancels the save if the view model is cleared before it finishes.
        viewModelScope.launch {
            val result = saveState(AboutYourselfStep.ABOUT_YOURSELF_BOTTOM_SHEET)
            // ProfileSaved is emitted only when the save result equals Completed. Any other
            // result ends here with no event.
            if (result == Completed) {
                // viewModelScope becomes the receiver for handleEvent, so the event is sent in the
                // view model's own scope.
                viewModelScope.handleEvent(AboutYourselfEvent.ProfileSaved)
            }
        }
    }
}
