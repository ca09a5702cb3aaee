/*
 * Shows a fixed-width info dialog with a title, a description and one OK button that calls
 * onAction. Both public InfoDialog overloads, one taking a plain String and one an
 * AnnotatedString, pass the title and callback to the private Content. Content lays out the title,
 * the overload's description and the button in a Column. Both overloads share ContentModifier and
 * DescriptionLineHeight, so either kind of description renders with the same spacing.
 */
package com.jalderex.jobs.components.compose.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButton
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * The 18dp top padding sets the gap below the title, whose own top padding is 40dp.
 */
private val ContentModifier = Modifier
    .padding(
        start = 30.dp,
        top = 18.dp,
        end = 30.dp,
    )
    .fillMaxWidth()

private val DescriptionLineHeight = 30.sp

@Composable
private fun Content(
    text: String,
    onAction: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The 335dp width is fixed, so the dialog keeps that width on any screen size.
    BasicDialog(
        modifier = Modifier.width(335.dp),
    ) {
        Column {
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        start = 30.dp,
                        top = 40.dp,
                        end = 30.dp,
                    )
                    .fillMaxWidth(),
                color = JobSeekerAppTheme.colors.textPrimaryPurple,
                style = JobSeekerAppTheme.typography.style16SemiBold,
            )
            // The slot sits between the title and the button, so its own padding sets the spacing
            // on both sides of it.
            content()
            // align(Alignment.End) pushes the button to the Column's right edge. onAction defaults
            // to an empty lambda, so tapping OK does nothing unless the caller passes a handler.
            BorderlessButton(
                modifier = Modifier
                    .padding(
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 15.dp,
                    )
                    .align(Alignment.End),
                text = stringResource(R.string.dialogActionOk),
                onClick = onAction,
            )
        }
    }
}

@Composable
fun InfoDialog(
    title: String,
    description: String,
    onAction: () -> Unit = {}
) = Content(title, onAction) {
    Text(
        text = description,
        modifier = ContentModifier,
        color = JobSeekerAppTheme.colors.textPrimaryPurple,
        lineHeight = DescriptionLineHeight,
        style = JobSeekerAppTheme.typography.style14Regular,
    )
}

@Composable
fun InfoDialog(
    title: String,
    description: AnnotatedString,
    onAction: () -> Unit = {}
) = Content(title, onAction) {
    Text(
        text = description,
        modifier = ContentModifier,
        color = JobSeekerAppTheme.colors.textPrimaryPurple,
        lineHeight = DescriptionLineHeight,
        style = JobSeekerAppTheme.typography.style14Regular,
    )
}
