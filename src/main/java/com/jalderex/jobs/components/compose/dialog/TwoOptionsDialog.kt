/*
 * Shows a 335 dp wide two-choice dialog with a title, a description and a row of two equal-width
 * buttons. The negative choice is a secondary button on the left and the positive choice is a
 * primary button on the right. A click only calls the matching lambda, and both lambdas default to
 * doing nothing.
 */
package com.jalderex.jobs.components.compose.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.jalderex.jobs.components.compose.button.primary.BasicPrimaryButton
import com.jalderex.jobs.components.compose.button.secondary.SecondaryButton
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * Both the title and the description fill the width, so long values wrap within the 275 dp left
 * after the 30 dp side paddings (335 − 2 × 30).
 */
@Composable
fun TwoOptionsDialog(
    text: String,
    description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    positiveAction: () -> Unit = { },
    negativeAction: () -> Unit = { },
) {
    BasicDialog(
        modifier = Modifier
            .width(335.dp)
    ) {
        // There is no top padding here: the title's own 40 dp sets the space above it, and the 30
        // dp bottom padding sits under the buttons.
        Column(
            modifier = Modifier
                .padding(start = 30.dp, end = 30.dp, bottom = 30.dp),
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 40.dp)
                    .fillMaxWidth(),
                text = text,
                color = JobSeekerAppTheme.colorsLegacy.highlightedTextColor,
                style = JobSeekerAppTheme.typographyLegacy.button,
            )
            // A 30 sp lineHeight overrides the body1 style's line height, which spaces out
            // multi-line descriptions.
            Text(
                modifier = Modifier
                    .padding(top = 18.dp)
                    .fillMaxWidth(),
                text = description,
                color = JobSeekerAppTheme.colorsLegacy.highlightedTextColor,
                style = JobSeekerAppTheme.typographyLegacy.body1,
                lineHeight = 30.sp,
            )
            // With weight 1f each, the two buttons split the 275 dp row into 137.5 dp halves. The
            // 7.5 dp paddings applied after weight make a 15 dp gap between them.
            Row(
                modifier = Modifier
                    .padding(top = 16.dp)
            ) {
                SecondaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 7.5.dp),
                    text = negativeButtonText,
                    onClick = negativeAction,
                )
                // This button is given explicit inner padding (16 dp horizontal, 12 dp vertical),
                // while SecondaryButton gets no padding argument.
                BasicPrimaryButton(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 7.5.dp),
                    text = positiveButtonText,
                    padding = PaddingValues(
                        start = 16.dp,
                        top = 12.dp,
                        end = 16.dp,
                        bottom = 12.dp
                    ),
                    onClick = positiveAction
                )
            }
        }
    }
}
