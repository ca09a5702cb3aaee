/*
 * Renders a CV visibility row with a title, an icon button, a flexible gap and a switch. The
 * switch's checked state comes only from cvVisibilityUI. Button clicks and switch toggles go
 * straight to the caller's callbacks.
 */
package com.jalderex.jobs.components.compose.common.cv

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.common.cv.model.CvVisibility
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.components.compose.toggle.Switch

@Composable
fun CvVisibilitySwitch(
    modifier: Modifier = Modifier,
    cvVisibilityUI: CvVisibility,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit = {}
) {
    // Nothing is shown while the visibility state is not available
    if (cvVisibilityUI is CvVisibility.NotAvailableVisibility) return

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.cvVisibility),
            color = JobSeekerAppTheme.colorsLegacy.onSurface,
            style = JobSeekerAppTheme.typographyLegacy.subtitle1
        )

        // The button's click is handled apart from the switch toggle, and onClick defaults to a
        // no-op.
        IconButton(onClick = onClick) {
            CvVisibilitySwitchComposables.lambda1()
        }

        // Weight 1f takes all the leftover row width, which pushes the switch to the end of the
        // row.
        Spacer(Modifier.weight(1f))

        // Checked is derived only from cvVisibilityUI, so the shown state changes only when the
        // caller passes a new value after onCheckedChange.
        Switch(
            checked = cvVisibilityUI is CvVisibility.VisibleVisibility,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.withSemanticsTag("tagCvVisibilitySwitch")
        )
    }
}
