package com.jalderex.jobs.feature.profile

import com.jalderex.jobs.components.thirdparty.RemoteConfig
import com.squareup.moshi.Moshi
import java.util.regex.Pattern

/**
 * The country picker's rules: the built-in country list, the longest town or city name and the
 * postcode pattern. The two limits come from Remote Config, with built-in fallbacks.
 */
class ProfileRepositoryImpl(
    private val remoteConfig: RemoteConfig,
    private val moshi: Moshi,
) : PhoneRules {

    override fun countries(): List<CountryDTO> = CountryListParser.defaultCountries(moshi)

    override fun cityMaxLength(): Long =
        remoteConfig.getLong(KEY_CITY_MAX_LENGTH).takeIf { it > 0 } ?: DEFAULT_CITY_MAX_LENGTH

    override fun postcodePattern(): Pattern =
        Pattern.compile(remoteConfig.getString(KEY_POSTCODE_REGEX).ifBlank { DEFAULT_POSTCODE_REGEX })

    companion object {
        const val KEY_CITY_MAX_LENGTH = "profile_city_max_length"
        const val KEY_POSTCODE_REGEX = "profile_postcode_regex"
        const val DEFAULT_CITY_MAX_LENGTH = 50L

        /** A UK postcode, with or without the space: "SW1A 1AA", "m11ae". */
        const val DEFAULT_POSTCODE_REGEX = "^[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}$"
    }
}
