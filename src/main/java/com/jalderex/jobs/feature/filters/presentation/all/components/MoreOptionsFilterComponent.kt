/*
 * Renders a titled "more options" section with three chips, one per boolean job filter. Each chip
 * shows the flag it is given and reports taps through its own callback. The component holds no
 * state, so a chip only changes when the caller flips the flag and recomposes it. With the default
 * no-op callbacks, tapping does nothing.
 */
package com.jalderex.jobs.feature.filters.presentation.all.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.ChipButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag

/**
 * The opt-in is needed because FlowRow is marked as an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun MoreOptionsFilterComponent(
    easyApply: Boolean,
    earlyBird: Boolean,
    visaSponsorship: Boolean,
    onEasyApplyClick: () -> Unit = {},
    onEarlyBirdClick: () -> Unit = {},
    onVisaSponsorshipClick: () -> Unit = {}
) {
    Column {
        FilterSectionTitleComponent(stringResource(R.string.filterMoreOptions))
        // FlowRow wraps chips onto a new line when the width runs out, so the 10dp gap applies
        // both across and between rows.
        FlowRow(
            Modifier
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The same flag drives both the selected state and the leading icon, so the two cannot
            // disagree.
            ChipButton(
                stringResource(R.string.easyApply),
                modifier = Modifier
                    .height(30.dp)
                    .withSemanticsTag("tagFiltersEasyApply"),
                selected = easyApply,
                icon = { FilterLeadingIcon(easyApply)},
                onClick = onEasyApplyClick
            )
            ChipButton(
                stringResource(R.string.earlyBird),
                modifier = Modifier
                    .height(30.dp)
                    .withSemanticsTag("tagFiltersEarlyBird"),
                selected = earlyBird,
                icon = { FilterLeadingIcon(earlyBird)},
                onClick = onEarlyBirdClick
            )
            // This chip follows the same fixed 30dp height and tag pattern as the others, so the
            // rows line up evenly.
            ChipButton(
                stringResource(R.string.visaSponsorship),
                modifier = Modifier
                    .height(30.dp)
                    .withSemanticsTag("tagFiltersVisaSponsorship"),
                selected = visaSponsorship,
                icon = { FilterLeadingIcon(visaSponsorship)},
                onClick = onVisaSponsorshipClick
            )
        }
    }
}
