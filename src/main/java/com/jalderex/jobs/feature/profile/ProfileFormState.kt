/*
 * Form state: expecting a city, expecting a postcode, or valid.
 */
package com.jalderex.jobs.feature.profile

sealed class ProfileFormState {

    object CityInputState : ProfileFormState()

    object PostcodeInputState : ProfileFormState()

    object ValidState : ProfileFormState()
}
