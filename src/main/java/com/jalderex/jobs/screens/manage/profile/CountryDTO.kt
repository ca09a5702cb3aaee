/*
 * Pairs a country's numeric index with its name for Moshi JSON conversion.
 */
package com.jalderex.jobs.screens.manage.profile

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CountryDTO(val index: Int, val name: String)
