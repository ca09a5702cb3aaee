/*
 * Lays out suggested actions as a horizontally scrolling row of fixed-size cards. Each card shows
 * a localized title and an icon, both resolved from the action's resource ids. SuggestedActions
 * keys every item by the action itself, so cards animate to new positions when the list changes. A
 * tap on a card is forwarded to onActionClick with that card's action, while SuggestedActionCard
 * only draws the card and reports clicks.
 */
package com.jalderex.jobs.feature.search.presentation.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SuggestedActions(
    modifier: Modifier = Modifier,
    suggestedActions: List<SuggestedAction>,
    onActionClick: (SuggestedAction) -> Unit = {},
) {
    LazyRow(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (action in suggestedActions) {
            // The action object is the item key, so two equal actions in the list would give
            // duplicate keys, which LazyRow does not allow. The key is also what lets
            // animateItemPlacement track an item when the list is reordered.
            item(key = action) {
                SuggestedActionCard(
                    modifier = Modifier.animateItemPlacement().withSemanticsTag(action.semanticsTag),
                    title = stringResource(action.titleRes),
                    icon = painterResource(id = action.iconRes),
                ) {
                    // Each card's lambda captures its own loop action, so the callback receives
                    // the action of the card that was tapped.
                    onActionClick(action)
                }
            }
        }
    }
}

@Composable
private fun SuggestedActionCard(
    modifier: Modifier = Modifier,
    title: String,
    icon: Painter,
    onClick: () -> Unit,
) {
    Card(
        modifier = modifier
            .size(
                width = 156.dp,
                height = 120.dp,
            ),
        shape = JobSeekerAppTheme.shapes.card,
        backgroundColor = JobSeekerAppTheme.colors.cardBackground,
    ) {
        // Because clickable comes before padding, the whole card, including its 16dp inset,
        // responds to taps.
        Column(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // Titles are capped at three lines and end in an ellipsis. SpaceBetween keeps the
            // title at the top and the icon at the bottom of the fixed 156 by 120dp card.
            Text(
                text = title,
                color = JobSeekerAppTheme.colors.primaryContent,
                style = JobSeekerAppTheme.typography.cardTitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            Icon(
                painter = icon,
                modifier = Modifier.size(24.dp),
                tint = JobSeekerAppTheme.colors.primaryContent,
                contentDescription = null,
            )
        }
    }
}
