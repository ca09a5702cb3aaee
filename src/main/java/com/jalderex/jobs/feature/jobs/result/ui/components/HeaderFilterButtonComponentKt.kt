/*
 * Renders a header filter button whose optional label, badge and icon come from a
 * HeaderFilterButtonState. The isSelected flag picks the button colors and is passed to the
 * private badge, so both change together when the selection changes. No state is held here, and
 * clicks go straight to the caller's onClick.
 */
package com.jalderex.jobs.feature.jobs.result.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.jobs.result.ui.list.HeaderState
import com.jalderex.jobs.utils.extensions.isTrue

@Composable
fun HeaderFilterButtonComponent(
    modifier: Modifier = Modifier,
    state: HeaderState.HeaderFilterButtonState,
    onClick: () -> Unit
) {
    // Height is fixed at 44dp and width is at least 44dp, so an icon-only button still fits: 12dp
    // padding + 24dp icon + 12dp padding = 48dp. When selected it uses the secondary colors,
    // otherwise the surface colors.
    Button(
        modifier = modifier
            .height(44.dp)
            .defaultMinSize(minWidth = 44.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (state.isSelected.isTrue()) JobSeekerAppTheme.colors.secondary else JobSeekerAppTheme.colors.surface,
            contentColor = if (state.isSelected.isTrue()) JobSeekerAppTheme.colors.onSecondary else JobSeekerAppTheme.colors.onSurface
        ),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 0.dp),
        shape = RoundedCornerShape(8.dp),
        onClick = onClick
    ) {
        // Each of the three content parts is skipped when its state field is null, so any mix of
        // them can show.
        state.text?.let {
            Text(
                modifier = Modifier
                    .padding(end = 4.dp),
                text = it,
            )
        }
        // Only the selection result is passed, so the badge follows the button's selected look.
        state.badgeText?.let { badge -> BadgeComponent(badge, state.isSelected.isTrue()) }
        // Pushes the icon to the end when a title is shown
        if (state.text != null) Spacer(modifier = Modifier.weight(1f))
        // The icon is always described with the filters string, whatever the label says.
        state.icon?.let {
            Icon(
                painter = painterResource(it),
                modifier = Modifier.size(24.dp),
                contentDescription = stringResource(R.string.filters)
            )
        }
    }
}

@Composable
private fun BadgeComponent(
    text: String,
    selected: Boolean = false
) {
    // Width follows the text while height stays at 24dp.
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .height(24.dp)
            .background(
                color = if (selected) JobSeekerAppTheme.colors.secondaryVariant else JobSeekerAppTheme.colors.primary,
                shape = RoundedCornerShape(8.dp)
            )
    ) {
        // Text colors contrast with the badge background: secondary on secondaryVariant when
        // selected, surface on primary otherwise.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 8.dp),
            color = if (selected) JobSeekerAppTheme.colors.secondary else JobSeekerAppTheme.colors.surface
        )
    }
}
