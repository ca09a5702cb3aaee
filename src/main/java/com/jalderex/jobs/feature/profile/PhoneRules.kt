package com.jalderex.jobs.feature.profile

import java.util.regex.Pattern

/**
 * Country list, longest town or city name and postcode pattern, supplied together by implementers.
 */
interface PhoneRules {
    fun countries(): List<CountryDTO>

    fun cityMaxLength(): Long

    fun postcodePattern(): Pattern
}
