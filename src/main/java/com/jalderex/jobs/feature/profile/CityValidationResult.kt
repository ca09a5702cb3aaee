/*
 * Outcomes of city and postcode checks; CityNameTooLong carries the exceeded limit, and the other
 * cases carry nothing.
 */
package com.jalderex.jobs.feature.profile

sealed class CityValidationResult {

    object CityEmpty : CityValidationResult()

    data class CityNameTooLong(val maxLength: Long) : CityValidationResult()

    object Valid : CityValidationResult()

    object PostcodeInvalid : CityValidationResult()

    object PostcodeEmpty : CityValidationResult()
}
