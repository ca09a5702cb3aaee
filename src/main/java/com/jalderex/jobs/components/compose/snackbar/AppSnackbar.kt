/*
 * Renders the app's snackbar card from a SnackbarState, choosing between a one-line layout and a
 * larger one with a description and an optional action button. AppSnackbar picks the layout,
 * resolves resource ids to strings and painters, and maps the state's IconTint to a theme color
 * through getIconTint. SnackbarBig and SnackbarSmall only lay out what they are given. The larger
 * layout's action runs the state's handler first and then dismisses through the SnackbarData
 * passed in by the host.
 */
package com.jalderex.jobs.components.compose.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarData
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.button.borderless.BorderlessActionButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.snackbar.model.IconTint
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import timber.log.Timber

@Composable
fun AppSnackbar(
    modifier: Modifier = Modifier,
    state: SnackbarState?,
    snackbarData: SnackbarData? = null
) {
    // A null state draws nothing and only logs a warning. The elvis branch runs only then, because
    // the let block always yields Unit.
    state?.let {
        // A description from either source, literal text or resource id, selects the larger
        // layout. With neither, the small layout shows just the icon and message.
        if (state.descriptionRes == null && state.descriptionText == null) {
            SnackbarSmall(
                modifier = modifier.withSemanticsTag("tagSnackbar"),
                icon = painterResource(state.iconRes),
                tint = getIconTint(state.iconTint),
                message = stringResource(state.messageRes),
            )
        } else {
            // At least one description source is non-null in this branch, so the assertion on
            // descriptionRes runs only when descriptionText is null and cannot fail. Text wins
            // when both are set. With snackbarData left null, the action still runs the handler
            // but dismisses nothing.
            SnackbarBig(
                modifier = modifier.withSemanticsTag("tagSnackbar"),
                icon = painterResource(state.iconRes),
                tint = getIconTint(state.iconTint),
                message = stringResource(state.messageRes),
                description = state.descriptionText ?: stringResource(state.descriptionRes!!),
                actionLabel = state.actionButtonRes?.let { stringResource(it) },
                onActionClick = {
                    state.onActionButtonClick?.invoke()
                    snackbarData?.dismiss()
                },
            )
        }
    } ?: Timber.w("Trying to show AppSnackbar without providing SnackbarState.")
}

@Composable
private fun SnackbarBig(
    modifier: Modifier = Modifier,
    icon: Painter,
    tint: Color,
    message: String,
    description: String,
    actionLabel: String? = null,
    onActionClick: () -> Unit = {},
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = JobSeekerAppTheme.colors.surface,
        elevation = 3.dp,
    ) {
        // End padding grows from 20dp to 40dp when there is no action label, so text without a
        // button keeps extra room from the right edge.
        Row(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 20.dp,
                end = if (actionLabel.isNullOrEmpty()) 40.dp else 20.dp,
                bottom = 20.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = tint,
            )

            // weight(1f) gives the text column all the width left after the icon and button, so
            // long text wraps instead of pushing the button off the card.
            Column(
                modifier = Modifier
                    .padding(start = 20.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = message,
                    modifier = Modifier.withSemanticsTag("tagSnackbarMessage"),
                    color = JobSeekerAppTheme.colors.gray,
                    style = JobSeekerAppTheme.typography.messageStyle,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = description,
                    modifier = Modifier.withSemanticsTag("tagSnackbarMessageDescription"),
                    color = JobSeekerAppTheme.colors.gray,
                    style = JobSeekerAppTheme.typography.descriptionStyle,
                )
            }

            // An empty label counts as no action, matching the padding choice above, so neither
            // the button nor its 16dp gap is drawn.
            if (!actionLabel.isNullOrEmpty()) {
                Spacer(Modifier.width(16.dp))
                BorderlessActionButton(
                    text = actionLabel,
                    onClick = onActionClick,
                )
            }
        }
    }
}

/**
 * This one-line variant is used when the state has no description, and it takes no action label or
 * click callback.
 */
@Composable
private fun SnackbarSmall(
    modifier: Modifier = Modifier,
    icon: Painter,
    tint: Color,
    message: String,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        color = JobSeekerAppTheme.colors.surface,
        elevation = 3.dp,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 15.dp,
                top = 17.dp,
                end = 5.dp,
                bottom = 17.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = icon,
                contentDescription = null,
                tint = tint,
            )

            // The 10dp start padding is the only gap between icon and message here, where the
            // larger layout uses 20dp.
            Text(
                text = message,
                modifier = Modifier
                    .padding(start = 10.dp)
                    .withSemanticsTag("tagSnackbarMessage"),
                color = JobSeekerAppTheme.colors.gray,
                style = JobSeekerAppTheme.typography.messageStyle,
            )
        }
    }
}

/**
 * The when has no else branch, so a new IconTint value needs a matching color here before the code
 * compiles.
 */
@Composable
private fun getIconTint(tint: IconTint) = when (tint) {
    IconTint.GREEN -> JobSeekerAppTheme.colors.green
    IconTint.RED -> JobSeekerAppTheme.colors.red
    IconTint.GRAY -> JobSeekerAppTheme.colors.gray
}
