/*
 * Stateless Compose building blocks for an about-yourself form. Each one takes its current value
 * and a ValidationResult from the caller and hands user edits back through a callback, keeping no
 * state of its own, so the caller must pass the updated value back in. The text-field components
 * all delegate to GenericEditTextInputLayout. They differ only in label, keyboard and how they map
 * the ValidationResult to an error string, where null means no error is drawn. EligibilityStatus
 * instead draws a yes/no pair of buttons with a fixed description.
 */
package com.jalderex.jobs.feature.aboutyouself.common.presentation.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.secondary.SecondaryButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.compose.textfield.GenericEditTextInputLayout
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.ui.QuantityFormatter
import com.jalderex.jobs.components.validation.validator.AcceptedResult
import com.jalderex.jobs.components.validation.validator.EmptyCheckResult
import com.jalderex.jobs.components.validation.validator.PatternMismatchResult
import com.jalderex.jobs.components.validation.validator.TooLittleCharactersResult
import com.jalderex.jobs.components.validation.validator.TooManyCharactersResult
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AddressModel
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.LocationType

/**
 * A plain object used as a namespace, so callers write AboutYourselfComponents.FirstName and
 * similar; it holds no fields and nothing here is created per call.
 */
object AboutYourselfComponents {

    @Composable
    fun EligibilityStatus(
        modifier: Modifier,
        eligibilityToWorkInUk: BooleanAnswer,
        validation: ValidationResult,
        onEligibilityChanged: (BooleanAnswer) -> Unit
    ) {
        // The caller's modifier is applied only to this outer column; every child starts from a
        // fresh Modifier, so caller padding or tags are not repeated on the inner texts and
        // buttons.
        Column(modifier = modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.registrationJourneyAboutYourselfEligibility),
                color = JobSeekerAppTheme.colorsLegacy.text,
                style = JobSeekerAppTheme.typographyLegacy.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .withSemanticsTag("tagEligibilityTitle")
            )
            Text(
                text = stringResource(R.string.registrationJourneyAboutYourselfEligibilityDescription),
                color = JobSeekerAppTheme.colorsLegacy.text,
                style = JobSeekerAppTheme.typographyLegacy.description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 6.dp)
                    .withSemanticsTag("tagEligibilityDescription")
            )
            // The two buttons each take weight 1f and so split the row width equally; the 5.dp end
            // padding on one and 5.dp start padding on the other leave a 10.dp gap between them.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Selection is derived purely from eligibilityToWorkInUk, so if the answer is
                // neither Yes nor No, neither button shows as selected. Clicking an already
                // selected button still calls onEligibilityChanged with the same value.
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 12.dp, end = 5.dp)
                        .withSemanticsTag("tagEligibilityYesButton"),
                    text = stringResource(R.string.yes),
                    selected = eligibilityToWorkInUk == BooleanAnswer.Yes,
                    onClick = { onEligibilityChanged(BooleanAnswer.Yes) }
                )
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 5.dp, top = 12.dp)
                        .withSemanticsTag("tagEligibilityNoButton"),
                    text = stringResource(R.string.no),
                    selected = eligibilityToWorkInUk == BooleanAnswer.No,
                    onClick = { onEligibilityChanged(BooleanAnswer.No) }
                )
            }
            // Only EmptyValue produces an error line here; every other ValidationResult, including
            // length or pattern results, leaves the section without any error text.
            if (validation == EmptyCheckResult.EmptyValue) {
                Text(
                    text = stringResource(R.string.emptyEligibilityError),
                    color = JobSeekerAppTheme.colorsLegacy.errorText,
                    style = JobSeekerAppTheme.typographyLegacy.errorText,
                    modifier = Modifier
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp)
                        .withSemanticsTag("tagEligibilityNotSet")
                )
            }
            // The 50.dp spacer is always added after the optional error text, so when the error
            // appears, everything below the column moves down by the error's height.
            Spacer(modifier = Modifier.size(50.dp))
        }
    }

    @Composable
    fun CurrentJobTitle(
        modifier: Modifier,
        text: SimpleTextFieldValue,
        validation: ValidationResult,
        onValueChange: (SimpleTextFieldValue) -> Unit,
    ) {
        // Results not named in the when fall to else and give null, which is passed as
        // errorMessage; for example, a TooManyCharacters result with charactersLimit 50 passes 50
        // into the string resource.
        GenericEditTextInputLayout(
            text = text,
            label = stringResource(R.string.registrationJourneyAboutYourselfCurrentJob),
            errorMessage = when (validation) {
                is TooManyCharactersResult.TooManyCharacters -> stringResource(
                    R.string.profileCurrentPositionErrorMessage,
                    validation.charactersLimit
                )

                is AcceptedResult.Accepted -> stringResource(R.string.registrationJourneyAboutYourselfCurrentJobEmpty)
                else -> null
            },
            modifier = modifier.withSemanticsTag("tagCurrentJobTitle"),
            onValueChange = onValueChange,
        )
    }

    @Composable
    fun LastName(
        modifier: Modifier,
        text: SimpleTextFieldValue,
        validation: ValidationResult,
        onValueChange: (SimpleTextFieldValue) -> Unit,
    ) {
        // The too-short branch passes charactersLimit minus one into the message as a raw number;
        // for example, a limit of 2 is shown as 1. FirstName routes the same value through
        // QuantityFormatter first.
        GenericEditTextInputLayout(
            text = text,
            label = stringResource(R.string.postRegistrationLastNameHint),
            errorMessage = when (validation) {
                is TooManyCharactersResult.TooManyCharacters -> stringResource(
                    R.string.profileLastNameTooLongErrorMessage,
                    validation.charactersLimit
                )

                is TooLittleCharactersResult.TooLittleCharacters -> stringResource(
                    R.string.profileLastNameTooShortErrorMessage,
                    validation.charactersLimit - 1
                )

                // Matched by equality rather than by type check, and shares the characters-only
                // message with FirstName.
                PatternMismatchResult.PatternMismatch -> stringResource(R.string.postRegistrationCharactersOnlyError)
                AcceptedResult.Accepted -> stringResource(R.string.profileEmptyLastNameError)
                else -> null
            },
            modifier = modifier.withSemanticsTag("tagLastName"),
            onValueChange = onValueChange,
        )
    }

    @Composable
    fun PhoneNumber(
        modifier: Modifier,
        text: SimpleTextFieldValue,
        validation: ValidationResult,
        onValueChange: (SimpleTextFieldValue) -> Unit,
    ) {
        // KeyboardType.Number only chooses which soft keyboard is offered; it does not stop other
        // characters being pasted or typed, so PatternMismatch handling is still needed.
        GenericEditTextInputLayout(
            text = text,
            label = stringResource(R.string.registrationJourneyAboutYourselfPhone),
            keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
            errorMessage = when (validation) {
                // Both phone branches compare by equality against the shown result values; any
                // other result, including length results, yields null and no error.
                PatternMismatchResult.PatternMismatch -> stringResource(R.string.profileInvalidPhoneNumberError)
                AcceptedResult.Accepted -> stringResource(R.string.profileEmptyPhoneNumberError)
                else -> null
            },
            modifier = modifier.withSemanticsTag("tagPhoneNumber"),
            onValueChange = onValueChange,
        )
    }

    @Composable
    fun FirstName(
        modifier: Modifier,
        text: SimpleTextFieldValue,
        validation: ValidationResult,
        onValueChange: (SimpleTextFieldValue) -> Unit,
    ) {
        // Its structure matches LastName: too long, too short, pattern and accepted results each
        // pick a first-name-specific string, and everything else maps to null.
        GenericEditTextInputLayout(
            text = text,
            label = stringResource(R.string.postRegistrationFirstNameHint),
            errorMessage = when (validation) {
                is TooManyCharactersResult.TooManyCharacters -> stringResource(
                    R.string.profileFirstNameTooLongErrorMessage,
                    validation.charactersLimit
                )

                is TooLittleCharactersResult.TooLittleCharacters -> stringResource(
                    R.string.profileFirstNameTooShortErrorMessage,
                    QuantityFormatter.format((validation.charactersLimit - 1).toInt())
                )

                PatternMismatchResult.PatternMismatch -> stringResource(R.string.postRegistrationCharactersOnlyError)
                AcceptedResult.Accepted -> stringResource(R.string.profileEmptyFirstNameError)
                else -> null
            },
            modifier = modifier.withSemanticsTag("tagFirstName"),
            onValueChange = onValueChange,
        )
    }

    @Composable
    fun Address(
        modifier: Modifier,
        address: AddressModel,
        validation: ValidationResult,
        onValueChange: (SimpleTextFieldValue) -> Unit,
    ) {
        // The same composable serves both the city and the postcode field; address.addressType
        // only switches the label and some error strings, while the text and callback stay
        // identical.
        GenericEditTextInputLayout(
            text = address.value,
            label =
                when (address.addressType) {
                    // The when is used as an expression on the LocationType enum with no else
                    // branch, so adding another LocationType stops this from compiling until a
                    // label is supplied here.
                    LocationType.CITY -> stringResource(R.string.townCity)
                    LocationType.POSTCODE -> stringResource(R.string.postcode)
                },
            errorMessage =
                when (validation) {
                    AcceptedResult.Accepted -> when (address.addressType) {
                        LocationType.CITY -> stringResource(R.string.profileEmptyCityError)

                        LocationType.POSTCODE -> stringResource(R.string.profileEmptyPostcodeError)
                    }

                    is TooManyCharactersResult.TooManyCharacters -> stringResource(
                        R.string.profileCityTooLongError,
                        validation.charactersLimit
                    )

                    PatternMismatchResult.PatternMismatch -> stringResource(R.string.profileInvalidPostcodeError)
                    EmptyCheckResult.EmptyValue -> stringResource(R.string.profileInvalidTownCityError)

                    else -> null
                },
            modifier = modifier.withSemanticsTag("tagAddress"),
            onValueChange = onValueChange,
        )
    }
}
