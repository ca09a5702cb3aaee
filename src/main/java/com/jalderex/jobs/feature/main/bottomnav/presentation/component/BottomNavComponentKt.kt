/*
 * Draws a Material bottom navigation bar with one item per NavItemUI, in list order. Each item's
 * selection comes from the current destination's hierarchy. A click reports the item's fragmentId
 * through onSelected, and the item's BadgeModel is shown over its icon by BadgeComponent. When
 * currentDestination is null, no item is selected. Labels stay on one line and may be drawn wider
 * than the slot the bar gives each item.
 */
package com.jalderex.jobs.feature.main.bottomnav.presentation.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.BadgedBox
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.main.bottomnav.presentation.model.NavItemUI

@Composable
fun BottomNavComponent(
    items: List<NavItemUI>,
    onSelected: (Int) -> Unit = {},
    currentDestination: NavDestination? = null,
) {
    BottomNavigation(
        backgroundColor = JobSeekerAppTheme.colors.bottomNavBackground,
    ) {
        items.forEach { item ->
            // An item is selected when any destination in the current hierarchy belongs to it
            val selected = currentDestination?.hierarchy?.any {
                // A destination in the hierarchy counts if it is the item's own fragment or any of
                // its sub-fragments. A null destination or hierarchy falls through the elvis to
                // false.
                it.id == item.navItem.fragmentId ||
                        item.navItem.subFragmentIds.contains(it.id)
            } ?: false

            // The selection flag only switches the content colour between the theme's navSelected
            // and navUnselected values, which are set at the end of this call.
            BottomNavigationItem(
                selected = selected,
                onClick = { onSelected(item.navItem.fragmentId) },
                icon = {
                    BadgedBox(
                        badge = {
                            BadgeComponent(
                                modifier = Modifier.padding(top = 8.dp),
                                badge = item.badge,
                            )
                        },
                    )
                    {
                        // The title string also serves as the icon's content description, so
                        // accessibility services announce the icon with the same text as its
                        // label.
                        Icon(
                            painter = painterResource(item.navItem.iconRes),
                            contentDescription = stringResource(item.navItem.titleRes),
                        )
                    }
                },
                modifier = Modifier.testTag(item.navItem.tag),

                label = {
                    BoxWithConstraints {
                        // wrapContentWidth(unbounded = true) lets the text be measured wider than
                        // its slot, and width then sets it to maxWidth + 24 dp. For example, a 64
                        // dp slot gives an 88 dp label centred over it. softWrap = false and
                        // maxLines = 1 keep long titles on a single line.
                        Text(
                            modifier =
                                Modifier
                                    .wrapContentWidth(unbounded = true)
                                    .width(maxWidth.plus(24.dp)),
                            text = stringResource(item.navItem.titleRes),
                            style = JobSeekerAppTheme.typography.bottomNavLabel,
                            textAlign = TextAlign.Center,
                            softWrap = false,
                            maxLines = 1,
                        )
                    }
                },
                selectedContentColor = JobSeekerAppTheme.colors.navSelected,
                unselectedContentColor = JobSeekerAppTheme.colors.navUnselected,
            )
        }
    }
}
