/*
 * Shows a single-line outlined text input styled from JobSeekerAppTheme, with an optional error
 * message below it. GenericEditTextInputLayout is the public entry point. It converts its
 * SimpleTextFieldValue into a Compose TextFieldValue for the private Content, and converts each
 * edit back before calling the caller's onValueChange. It also derives the error state from
 * errorMessage. Content wraps OutlinedTextField in a local MaterialTheme rebuilt from the app
 * theme, and that theme applies only to this field.
 */
package com.jalderex.jobs.components.compose.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
private fun Content(
    value: TextFieldValue,
    label: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit = {}
) {
    // Colours left at their outlinedTextFieldColors defaults are read from MaterialTheme.colors,
    // so swapping accent in for primary recolours those defaults, such as the focused label and
    // cursor.
    val colors = MaterialTheme.colors.copy(primary = JobSeekerAppTheme.colors.accent)
    val typography = MaterialTheme.typography
    val subtitle1 = JobSeekerAppTheme.typography.subtitle.copy(color = JobSeekerAppTheme.colors.labelText)
    val caption = JobSeekerAppTheme.typography.caption
    // The error colour is the app's primary colour, the same as errorBorderColor below and the
    // message text, so in the error state the label, border and message all match.
    val captionColor = if (isError) {
        JobSeekerAppTheme.colors.primary
    } else {
        JobSeekerAppTheme.colors.labelText
    }
    // The outlined field styles its floating label from subtitle1 and caption, so those are overridden here
    MaterialTheme(
        colors = colors,
        typography = typography.copy(
            subtitle1 = subtitle1,
            caption = caption.copy(color = captionColor)
        )
    ) {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = JobSeekerAppTheme.typography.input.copy(color = JobSeekerAppTheme.colors.inputText),
            label = { Text(label) },
            trailingIcon = trailingIcon,
            isError = isError,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedBorderColor = JobSeekerAppTheme.colors.accent,
                unfocusedBorderColor = JobSeekerAppTheme.colors.inputText,
                errorBorderColor = JobSeekerAppTheme.colors.primary
            )
        )
    }
}

@Composable
fun GenericEditTextInputLayout(
    text: SimpleTextFieldValue,
    label: String,
    modifier: Modifier = Modifier,
    errorMessage: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    trailingIcon: @Composable (() -> Unit)? = null,
    onValueChange: (SimpleTextFieldValue) -> Unit = {},
) {
    // The caller's modifier places and sizes the whole column, and the field fills that width.
    Column(
        modifier = modifier
    ) {
        // isError is true only for a non-null, non-blank message. For example, "Required" gives
        // error styling, while null or "  " does not.
        Content(
            value = text.toTextFieldValue(),
            label = label,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = keyboardOptions,
            visualTransformation = visualTransformation,
            trailingIcon = trailingIcon,
            isError = errorMessage.isNullOrBlank().not()
        ) {
            // The field is controlled, so the caller must store this converted value and pass it
            // back as text for the edit to appear.
            onValueChange(it.toSimpleTextFieldValue())
        }

        // Only null is checked here, so a blank message still adds a padded Text below a field
        // that is not styled as an error.
        if (errorMessage != null) {
            Text(
                text = errorMessage,
                modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp),
                color = JobSeekerAppTheme.colors.primary,
                style = JobSeekerAppTheme.typography.body,
            )
        }
    }
}
