/*
 * Holds the About Yourself form's UI state: the text field, dropdown and address values, the
 * eligibility answer, the latest validation result, and a loading flag. Every field has a default,
 * so AboutYourselfState() describes an empty, unvalidated form that is not loading.
 */
package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

import com.jalderex.jobs.components.compose.dropdown.DropdownState
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfValidationResult
import com.jalderex.jobs.feature.profile.BooleanAnswer

data class AboutYourselfState(
    val firstName: SimpleTextFieldValue = SimpleTextFieldValue(),
    val lastName: SimpleTextFieldValue = SimpleTextFieldValue(),
    val country: DropdownState = DropdownState(),
    val address: AddressModel = AddressModel(),
    val phone: SimpleTextFieldValue = SimpleTextFieldValue(),
    val currentJobTitle: SimpleTextFieldValue = SimpleTextFieldValue(),
    val eligibilityToWorkInUk: BooleanAnswer = BooleanAnswer.Unspecified,
    val validation: AboutYourselfValidationResult = AboutYourselfValidationResult(),
    var isLoading: Boolean = false
) {
    /**
     * Prints every constructor property under the label State rather than the class name.
     */
    override fun toString(): String =
        "State(firstName=$firstName, lastName=$lastName, country=$country, address=$address, phone=$phone, " +
            "currentJobTitle=$currentJobTitle, eligibilityToWorkInUk=$eligibilityToWorkInUk, " +
            "validation=$validation, isLoading=$isLoading)"
}
