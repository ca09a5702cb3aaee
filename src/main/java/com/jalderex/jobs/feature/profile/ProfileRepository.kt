/*
 * Suspending country fetch, the location type a country asks for, and four synchronous city or
 * postcode checks, each returning a CityValidationResult.
 */
package com.jalderex.jobs.feature.profile

interface ProfileRepository {
    suspend fun fetchCountries(): List<CountryItem>

    fun locationTypeOf(countryItem: CountryItem): LocationType

    fun validateCityLength(city: String): CityValidationResult

    fun validatePostcodePattern(postcode: String): CityValidationResult

    fun validateCity(city: String): CityValidationResult

    fun validatePostcode(postcode: String): CityValidationResult
}
