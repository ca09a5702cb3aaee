/*
 * Holds a partial set of About Yourself form values. Each field is nullable and defaults to null,
 * so a caller can set only the fields it needs.
 */
package com.jalderex.jobs.feature.aboutyouself.common.presentation.model

import com.jalderex.jobs.components.compose.dropdown.DropdownState
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfValidationResult
import com.jalderex.jobs.feature.profile.BooleanAnswer

/**
 * Every property is a var, so an instance can be changed after it is built.
 */
data class StateForUpdate(
    var firstName: SimpleTextFieldValue? = null,
    var lastName: SimpleTextFieldValue? = null,
    var country: DropdownState? = null,
    var address: SimpleTextFieldValue? = null,
    var phone: SimpleTextFieldValue? = null,
    var currentJobTitle: SimpleTextFieldValue? = null,
    var eligibilityToWorkInUk: BooleanAnswer? = null,
    var validation: AboutYourselfValidationResult? = null,
    var isLoading: Boolean? = null
)
