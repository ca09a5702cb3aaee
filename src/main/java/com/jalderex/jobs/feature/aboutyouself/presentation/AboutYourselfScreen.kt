/*
 * Draws a scrollable form column from one AboutYourselfState value: a title, then the country,
 * address and phone fields, the right-to-work answer and a save button. Each input reads its
 * current value from the state, and where it has one, its validation result too. Every change goes
 * to the matching callback, so the caller decides what the next state is. The country, address and
 * phone fields share the SheetField wrapper for width and spacing, while the eligibility block
 * sets its own top padding.
 */
package com.jalderex.jobs.feature.aboutyouself.presentation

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
import com.jalderex.jobs.components.compose.button.primary.ButtonPrimaryLarge
import com.jalderex.jobs.components.compose.dropdown.Dropdown
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.aboutyouself.common.presentation.component.AboutYourselfComponents
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfState
import com.jalderex.jobs.feature.profile.BooleanAnswer

/**
 * The "About yourself" sheet: country, town/city or postcode, phone number and right to work,
 * then Done. Stateless: the state comes in and every edit goes out through a callback.
 */
@Composable
fun AboutYourselfScreen(
    state: AboutYourselfState,
    onCountryClicked: () -> Unit,
    onCountrySelected: (String) -> Unit,
    onAddressChanged: (SimpleTextFieldValue) -> Unit,
    onPhoneNumberChanged: (SimpleTextFieldValue) -> Unit,
    onRightToWorkChanged: (BooleanAnswer) -> Unit,
    onDoneClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The padding comes after verticalScroll, so it is part of the scrolled content and moves with
    // it rather than staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.fillInYourProfile),
            color = JobSeekerAppTheme.colors.textPrimary,
            style = JobSeekerAppTheme.typography.title,
        )
        SheetField {
            // The country list is a lazy list: inside this scrolling column it needs a bounded height.
            Dropdown(
                modifier = it.heightIn(max = 320.dp),
                label = stringResource(R.string.selectCountry),
                dropdownState = state.country,
                onClick = onCountryClicked,
                onItemSelected = onCountrySelected,
            )
        }
        SheetField {
            // The address text and its validation result both come from the state, and each edit
            // is reported through onAddressChanged.
            AboutYourselfComponents.Address(
                modifier = it,
                address = state.address,
                validation = state.validation.addressValidation,
                onValueChange = onAddressChanged,
            )
        }
        SheetField {
            AboutYourselfComponents.PhoneNumber(
                modifier = it,
                text = state.phone,
                validation = state.validation.phoneNumberValidation,
                onValueChange = onPhoneNumberChanged,
            )
        }
        // This block is not wrapped in SheetField, so it gets a 24 dp top gap instead of 16 dp and
        // no fillMaxWidth from this screen.
        AboutYourselfComponents.EligibilityStatus(
            modifier = Modifier.padding(top = 24.dp),
            eligibilityToWorkInUk = state.eligibilityToWorkInUk,
            validation = state.validation.eligibilityToWorkInUkValidation,
            onEligibilityChanged = onRightToWorkChanged,
        )
        // The button is disabled while state.isLoading is true, so onDoneClicked cannot fire again
        // until the state clears that flag.
        ButtonPrimaryLarge(
            text = stringResource(R.string.save),
            enabled = !state.isLoading,
            onClick = onDoneClicked,
        )
    }
}

/** One field of the sheet, full width, 16 dp below the one above it. */
@Composable
private fun SheetField(field: @Composable (Modifier) -> Unit) =
    field(Modifier.fillMaxWidth().padding(top = 16.dp))
