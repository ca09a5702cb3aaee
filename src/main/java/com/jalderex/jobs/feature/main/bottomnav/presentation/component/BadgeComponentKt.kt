/*
 * Shows a bottom-nav badge that matches the given BadgeModel. Hidden draws nothing, Dot draws an
 * empty badge and Text draws a badge holding a short label. Both visible kinds use the theme's
 * badge container and content colours, and the caller's modifier applies to the Badge itself.
 */
package com.jalderex.jobs.feature.main.bottomnav.presentation.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.BadgeModel

@Composable
fun BadgeComponent(
    modifier: Modifier = Modifier,
    badge: BadgeModel,
) {
    when (badge) {
        // Emitting nothing here leaves the caller's badge slot empty, so BadgedBox shows only its
        // icon.
        BadgeModel.Hidden -> Unit

        BadgeModel.Dot -> Badge(
            modifier = modifier,
            backgroundColor = JobSeekerAppTheme.colors.badgeContainer,
            contentColor = JobSeekerAppTheme.colors.badgeContent,
        )

        is BadgeModel.Text ->
            Badge(
                modifier = modifier,
                backgroundColor = JobSeekerAppTheme.colors.badgeContainer,
                contentColor = JobSeekerAppTheme.colors.badgeContent,
            ) {
                // The 1 dp horizontal padding goes on the text inside the badge, not on the
                // caller's modifier, so the badge grows slightly around its label.
                Text(
                    modifier = Modifier.padding(horizontal = 1.dp),
                    text = badge.text,
                    style = JobSeekerAppTheme.typography.badge,
                )
            }
    }
}
