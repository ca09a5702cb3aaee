/*
 * Draws the job details top bar, whose title and button backdrops fade as the screen scrolls.
 * JobDetailsAppBar derives a fade factor, a button container color, the bar background and a
 * button shadow from scrollFraction, hasBranding and a fixed threshold. It then feeds these into a
 * TopAppBar holding back, share and save buttons. IconRound draws each button as a clipped circle.
 * isSaved picks the save button's icon, content description and tint.
 */
package com.jalderex.jobs.feature.jobdetails.presentation.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * The title fades out linearly as scrollFraction rises from 0 to the threshold, and is hidden from
 * then on; the three click callbacks are passed straight to the matching buttons.
 */
@Composable
fun JobDetailsAppBar(
    title: String = "",
    isSaved: Boolean,
    hasBranding: Boolean,
    scrollFraction: Float,
    onBackClick: () -> Unit = {},
    onShareClick: () -> Unit = {},
    onSaveClick: () -> Unit = {}
) {
    // A single cut-off shared by the fade, the bar background switch and the button shadow, so all
    // three change at the same scroll point.
    val solidAlphaThreshold = 0.65f
    // Shadow only when the buttons also have an opaque background, i.e. hasBranding is true and the
    // threshold is passed.
    val backdropElevation =
        if (hasBranding && scrollFraction > solidAlphaThreshold) {
            2.dp
        } else {
            0.dp
        }
    val fadeOut = if (scrollFraction < solidAlphaThreshold) {
        // Worked example: scrollFraction 0.325 gives 1 - 0.325 / 0.65 = 0.5, and 0 gives 1; any
        // value of 0.65 or more gives 0.
        1f - scrollFraction / solidAlphaThreshold
    } else {
        0f
    }
    // Over a branded banner, the buttons stay opaque. Otherwise they fade together with the title.
    val containerBase = if (hasBranding) {
        JobSeekerAppTheme.colors.surfaceDefault
    } else {
        JobSeekerAppTheme.colors.surfaceDefault.copy(alpha = fadeOut)
    }
    // Past the threshold the bar itself turns transparent and only the circular buttons keep a
    // backdrop; up to and including it the bar shares the buttons' color.
    val backgroundColor =
        if (scrollFraction > solidAlphaThreshold) {
            Color.Transparent
        } else {
            containerBase
        }
    // Passed as the bar's contentColor.
    val navigationTint = JobSeekerAppTheme.colors.textDefault

    // The bar's own elevation stays 0, so the only shadow comes from the buttons via
    // backdropElevation.
    TopAppBar(
        title = {
            Text(
                modifier = 
                    Modifier
                        .alpha(fadeOut)
                        .fillMaxWidth()
                        .withSemanticsTag("tagJobDetailsAppBarTitle"),
                text = title,
                style = JobSeekerAppTheme.typography.titleLarge,
                color = JobSeekerAppTheme.colors.textDefault,
                textAlign = TextAlign.Start,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        navigationIcon = {
            Spacer(modifier = Modifier.width(8.dp))
            IconRound(
                modifier = Modifier.withSemanticsTag("tagJobDetailsBackButton"),
                iconRes = R.drawable.ic_back_24,
                contentDescription = stringResource(R.string.contentDescriptionBackButton),
                elevation = backdropElevation,
                onClick = onBackClick,
                backgroundColor = containerBase
            )
        },
        actions = {
            IconRound(
                modifier = Modifier.withSemanticsTag("tagJobDetailsShareButton"),
                iconRes = R.drawable.ic_share_24,
                contentDescription = stringResource(R.string.contentDescriptionShareJob),
                elevation = backdropElevation,
                onClick = onShareClick,
                backgroundColor = containerBase
            )
            Spacer(modifier = Modifier.width(8.dp))
            val saveIcon = when (isSaved) {
                // The pair holds the drawable first and the content description string resource
                // second; both are read below for the save button.
                true -> R.drawable.ic_heart_filled_24 to R.string.contentDescriptionUnsaveJob
                false -> R.drawable.ic_heart_24 to R.string.contentDescriptionSaveJob
            }
            IconRound(
                modifier = Modifier.withSemanticsTag("tagJobDetailsSaveButton"),
                iconRes = saveIcon.first,
                contentDescription = stringResource(saveIcon.second),
                elevation = backdropElevation,
                onClick = onSaveClick,
                backgroundColor = containerBase,
                iconTint = if (isSaved) {
                    // A saved job gets the brand color, while an unsaved one uses the same default
                    // tint as the other buttons.
                    JobSeekerAppTheme.colors.brandPrimary
                } else {
                    JobSeekerAppTheme.colors.textDefault
                }
            )
            Spacer(modifier = Modifier.width(8.dp))
        },
        backgroundColor = backgroundColor,
        contentColor = navigationTint,
        elevation = 0.dp
    )
}

/**
 * A 40dp tappable circle with a 24dp icon; elevation and backgroundColor come from the bar's
 * scroll state.
 */
@Composable
private fun IconRound(
    modifier: Modifier,
    iconRes: Int,
    contentDescription: String,
    elevation: Dp,
    onClick: () -> Unit,
    backgroundColor: Color = JobSeekerAppTheme.colors.surfaceDefault,
    iconTint: Color = JobSeekerAppTheme.colors.textDefault
) {
    // Modifier order matters: shadow with clip comes first, so the later background is painted
    // inside the circle. Without the clip, the 40dp background would be drawn as a square.
    IconButton(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = CircleShape,
                clip = true
            )
            .size(40.dp)
            .background(backgroundColor),
        onClick = onClick
    ) {
        // Sized 24dp, leaving an 8dp margin on each side inside the 40dp button.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = iconTint
        )
    }
}
