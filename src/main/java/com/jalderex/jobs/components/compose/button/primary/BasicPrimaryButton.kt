/*
 * Draws the shared primary button, a Material Button with 10 dp rounded corners and a
 * warning-coloured background that switches to lightBackground07 when disabled, with a text label
 * styled by the legacy theme. ButtonPrimaryLarge and ButtonPrimarySmall call it with their own
 * padding.
 */
package com.jalderex.jobs.components.compose.button.primary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.primaryButtonTextColor

@Composable
fun BasicPrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    padding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
) {
    Button(
        onClick = { onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(10.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = JobSeekerAppTheme.colorsLegacy.warning,
            disabledBackgroundColor = JobSeekerAppTheme.colorsLegacy.lightBackground07
        ),
        contentPadding = padding
    ) {
        // The label colour is fixed at primaryButtonTextColor, so disabling the button changes
        // only its background, not the text colour.
        Text(
            text = text,
            color = primaryButtonTextColor,
            style = JobSeekerAppTheme.typographyLegacy.bodyPrimaryButtonsText
        )
    }
}
