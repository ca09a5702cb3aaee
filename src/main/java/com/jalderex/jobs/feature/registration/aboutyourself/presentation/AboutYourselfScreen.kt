/*
 * Renders the form as one vertical column in which every field reads both its value and its
 * validation from the single AboutYourselfState and reports edits through its own callback.
 * Nothing is remembered here except the scroll position, so an edit only appears once the caller
 * passes back a new state. The country dropdown is the one control with two callbacks:
 * onCountryClicked for the tap that opens it and onCountryChanged for the chosen item.
 */
package com.jalderex.jobs.feature.registration.aboutyourself.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.dropdown.Dropdown
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.aboutyouself.common.presentation.component.AboutYourselfComponents
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfState
import com.jalderex.jobs.feature.profile.BooleanAnswer

/**
 * The registration journey's "about yourself" step: names, country, town/city or postcode, phone,
 * current job title and right to work. Stateless; the journey's footer button submits it.
 */
@Composable
fun AboutYourselfScreen(
    state: AboutYourselfState,
    onFirstNameChanged: (SimpleTextFieldValue) -> Unit,
    onLastNameChanged: (SimpleTextFieldValue) -> Unit,
    onCountryClicked: () -> Unit,
    onCountryChanged: (String) -> Unit,
    onAddressChanged: (SimpleTextFieldValue) -> Unit,
    onPhoneChanged: (SimpleTextFieldValue) -> Unit,
    onCurrentJobTitleChanged: (SimpleTextFieldValue) -> Unit,
    onEligibilityChanged: (BooleanAnswer) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, then full width, then scrolling, and the 20 dp side
    // padding is applied inside the scroll, so it moves with the content.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp),
    ) {
        // The title has no top padding; each field below adds its own top gap rather than the
        // column spacing its children.
        Text(
            text = stringResource(R.string.fillInYourProfile),
            color = JobSeekerAppTheme.colors.textPrimary,
            style = JobSeekerAppTheme.typography.title,
        )
        // Fields are stacked with a 16 dp top gap each, and each field's error state comes from
        // its own entry in state.validation.
        AboutYourselfComponents.FirstName(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = state.firstName,
            validation = state.validation.firstNameValidation,
            onValueChange = onFirstNameChanged,
        )
        AboutYourselfComponents.LastName(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = state.lastName,
            validation = state.validation.lastNameValidation,
            onValueChange = onLastNameChanged,
        )
        // The country list is a lazy list: inside this scrolling column it needs a bounded height.
        Dropdown(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).heightIn(max = 320.dp),
            label = stringResource(R.string.selectCountry),
            dropdownState = state.country,
            onClick = onCountryClicked,
            onItemSelected = onCountryChanged,
        )
        // The town/city or postcode entry goes in through the address parameter rather than text
        // and is checked against addressValidation.
        AboutYourselfComponents.Address(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            address = state.address,
            validation = state.validation.addressValidation,
            onValueChange = onAddressChanged,
        )
        AboutYourselfComponents.PhoneNumber(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = state.phone,
            validation = state.validation.phoneNumberValidation,
            onValueChange = onPhoneChanged,
        )
        // The job title field is checked against currentPositionValidation, whose name differs
        // from the field it covers.
        AboutYourselfComponents.CurrentJobTitle(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = state.currentJobTitle,
            validation = state.validation.currentPositionValidation,
            onValueChange = onCurrentJobTitleChanged,
        )
        // Unlike the fields above, the eligibility answer is not stretched to full width and sits
        // 24 dp below the job title.
        AboutYourselfComponents.EligibilityStatus(
            modifier = Modifier.padding(top = 24.dp),
            eligibilityToWorkInUk = state.eligibilityToWorkInUk,
            validation = state.validation.eligibilityToWorkInUkValidation,
            onEligibilityChanged = onEligibilityChanged,
        )
    }
}
