package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.feature.profile.CityValidationResult.CityEmpty
import com.jalderex.jobs.feature.profile.CityValidationResult.CityNameTooLong
import com.jalderex.jobs.feature.profile.CityValidationResult.Valid

class CountryItemsRepository(val countryPickerRemoteConfig: PhoneRules) : ProfileRepository {

    override suspend fun fetchCountries(): List<CountryItem> {
        return countryPickerRemoteConfig.countries().map { CountryItem(it.name) }
    }

    override fun locationTypeOf(countryItem: CountryItem): LocationType {
        // Only the exact name "United Kingdom" selects postcode entry; every other name, including
        // a differently spelled one, gets city entry.
        return if (countryItem.name == "United Kingdom") LocationType.POSTCODE else LocationType.CITY
    }

    override fun validateCityLength(city: String): CityValidationResult {
        // An empty city passes this check, and a name exactly cityMaxLength long is still Valid; only
        // longer names fail.
        return if (city.length > countryPickerRemoteConfig.cityMaxLength()) {
            CityNameTooLong(countryPickerRemoteConfig.cityMaxLength())
        } else {
            Valid
        }
    }

    /**
     * An empty postcode is Valid here, while validatePostcode reports the same input as PostcodeEmpty.
     */
    override fun validatePostcodePattern(postcode: String): CityValidationResult {
        return if (postcode.isEmpty()) {
            Valid
        } else {
            if (postcode.isInvalidPostcode()) {
                CityValidationResult.PostcodeInvalid
            } else {
                Valid
            }
        }
    }

    override fun validateCity(city: String): CityValidationResult {
        return if (city.isEmpty()) {
            CityEmpty
        } else {
            if (city.length > countryPickerRemoteConfig.cityMaxLength()) CityNameTooLong(countryPickerRemoteConfig.cityMaxLength()) else Valid
        }
    }

    override fun validatePostcode(postcode: String): CityValidationResult {
        return if (postcode.isEmpty()) {
            CityValidationResult.PostcodeEmpty
        } else {
            if (postcode.isInvalidPostcode()) {
                CityValidationResult.PostcodeInvalid
            } else {
                Valid
            }
        }
    }

    /**
     * matches() needs the whole string to fit postcodePattern, so a valid postcode with extra
     * characters around it fails.
     */
    private fun String.isInvalidPostcode() = !countryPickerRemoteConfig.postcodePattern().matcher(this).matches()
}
