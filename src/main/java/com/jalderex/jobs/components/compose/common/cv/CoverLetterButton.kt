/*
 * Renders a fixed-height, clickable cover-letter card whose look is driven entirely by a
 * CvActionState.Show: its flags choose the content tint, the kind of border and whether an edit
 * button is shown, while its icon and string resources fill the row. CoverLetterButton builds the
 * colour and border modifier first, then hands them to the private BasicCard, which wraps a Card
 * around a Row. The same onClick lambda is wired to the whole card and to the optional edit
 * button.
 */
package com.jalderex.jobs.components.compose.common.cv

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.borderless.BorderlessButtonSmall
import com.jalderex.jobs.components.compose.common.cv.model.CvActionState
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.extensions.drawStrokeBorder
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun CoverLetterButton(
    coverLetterUI: CvActionState.Show,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // This colour tints the icon and the title text; the card itself always uses
    // cardBackground.
    val contentColor = if (coverLetterUI.isAccentColor)
        JobSeekerAppTheme.colorsLegacy.accentContent
    else
        JobSeekerAppTheme.colorsLegacy.primaryContent

    // A stroke border is drawn when isStrokeBorder is set; otherwise a plain 1 dp border uses the
    // same 12 dp corner radius as the card shape, so the outline follows the card's rounded edge.
    val borderModifier = if (coverLetterUI.isStrokeBorder)
        Modifier.drawStrokeBorder(
            JobSeekerAppTheme.colorsLegacy.strokeBorder,
            1.dp,
            3.dp,
            12.dp,
        )
    else
        Modifier.border(
            width = 1.dp,
            color = JobSeekerAppTheme.colorsLegacy.cardBorder,
            shape = RoundedCornerShape(12.dp),
        )

    // Modifier order matters here: the 0.5 dp inset comes before clickable so the click ripple
    // stays inside the border line, and the 16 dp start padding comes after clickable so the icon
    // inset is still part of the tappable area.
    BasicCard(
        modifier = modifier,
        contentModifier = borderModifier
            .fillMaxWidth()
            .padding(0.5.dp)
            .clickable(onClick = onClick)
            .padding(start = 16.dp)
            .withSemanticsTag("tagCoverLetterButton"),
        backgroundColor = JobSeekerAppTheme.colorsLegacy.cardBackground,
        contentAlignment = Alignment.Top,
    ) {
        // The icon has no content description, so only the title and secondary texts describe the
        // card to accessibility services.
        Icon(
            painter = painterResource(coverLetterUI.icon),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically),
            tint = contentColor
        )

        // weight(1f) lets the text column take all leftover width, which pushes the optional edit
        // button to the row's end.
        Column(
            modifier = Modifier
                .padding(start = 10.dp)
                .weight(1f)
                .align(Alignment.CenterVertically)
        ) {
            Text(
                text = stringResource(coverLetterUI.textId),
                style = JobSeekerAppTheme.typography.huge,
                color = contentColor,
            )
            // The secondary line is shown only when a resource id is present and is cut to one
            // line so it fits inside the fixed 84 dp card height.
            coverLetterUI.secondaryText?.let { secondaryText ->
                Text(
                    text = stringResource(secondaryText),
                    modifier = Modifier.padding(top = 6.dp),
                    color = JobSeekerAppTheme.colorsLegacy.secondaryContent,
                    maxLines = 1,
                    style = JobSeekerAppTheme.typography.large,
                )
            }
        }

        // The edit button reuses the card's onClick, so tapping it or tapping the card triggers
        // the same action.
        if (coverLetterUI.isEdit)
            CoverLetterEditButton(onClick)
    }
}

@Composable
private fun CoverLetterEditButton(
    onClick: () -> Unit = {}
) {
    BorderlessButtonSmall(
        text = stringResource(R.string.editCoverLetter),
        modifier = Modifier.padding(
            top = 6.dp,
            end = 6.dp,
        ),
        onClick = onClick,
    )
}

/**
 * Gives every card a fixed 84 dp height, a 12 dp rounded shape and 4 dp elevation; callers supply
 * only the background, the row's modifier and its vertical alignment.
 */
@Composable
private fun BasicCard(
    modifier: Modifier,
    contentModifier: Modifier = Modifier,
    backgroundColor: Color,
    contentAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    Card(
        elevation = 4.dp,
        shape = RoundedCornerShape(12.dp),
        backgroundColor = backgroundColor,
        modifier = modifier
            .height(84.dp)
    ) {
        Row(
            verticalAlignment = contentAlignment,
            modifier = contentModifier,
        ) {
            content()
        }
    }
}
