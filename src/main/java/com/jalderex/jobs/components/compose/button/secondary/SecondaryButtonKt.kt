package com.jalderex.jobs.components.compose.button.secondary

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.theme.legacy.legacyPalette07

/**
 * selected defaults to false, so callers must pass true to get the selected colours.
 */
@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    // This colour fills the button background; the label colour is picked
    // separately below.
    val backgroundColor = if (selected)
        JobSeekerAppTheme.colorsLegacy.secondaryButton
    else
        JobSeekerAppTheme.colorsLegacy.secondaryButtonDisabled

    // When selected, the 2dp border matches the fill, so only an unselected button shows a distinct
    // outline.
    val border = BorderStroke(
        width = 2.dp,
        color = if (selected) backgroundColor else JobSeekerAppTheme.colorsLegacy.secondaryButtonOutline,
    )

    // The button itself stays clickable; "selected" only changes its colours.
    Button(
        modifier = modifier,
        shape = RoundedCornerShape(10.dp),
        onClick = { onClick() },
        border = border,
        contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
    ) {
        // Only a selected button in light theme gets legacyPalette07 text; dark theme or unselected
        // both use the outline colour.
        Text(
            text = text,
            color = if (!isSystemInDarkTheme() && selected)
                legacyPalette07
            else
                JobSeekerAppTheme.colorsLegacy.secondaryButtonOutline,
            style = JobSeekerAppTheme.typographyLegacy.button,
        )
    }
}
