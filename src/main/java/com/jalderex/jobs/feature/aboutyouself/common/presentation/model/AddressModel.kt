/*
 * Pairs an address text value with its LocationType, which decides whether the text is checked as
 * a postcode or a city. The default type is CITY.
 */
package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.feature.profile.LocationType

data class AddressModel(
    val addressType: LocationType = LocationType.CITY,
    val value: SimpleTextFieldValue = SimpleTextFieldValue()
) {
    override fun toString(): String = "Address(addressType=$addressType, value=$value)"
}
