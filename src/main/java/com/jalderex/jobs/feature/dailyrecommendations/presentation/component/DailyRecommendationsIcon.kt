/*
 * Draws the ic_for_you drawable as a decorative icon at a fixed 133 by 109 dp, tinted with
 * LegacyIconTint.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.component

import androidx.compose.foundation.layout.requiredSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.legacy.LegacyIconTint

@Composable
internal fun DailyRecommendationsIcon(
    modifier: Modifier = Modifier,
) {
    // A null contentDescription makes accessibility services skip the icon, and requiredSize keeps
    // this size even when the parent offers less space.
    Icon(
        painter = painterResource(id = R.drawable.ic_for_you),
        contentDescription = null,
        modifier = modifier.requiredSize(
            width = 133.dp,
            height = 109.dp,
        ),
        tint = LegacyIconTint,
    )
}
