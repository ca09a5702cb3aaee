/*
 * Shows an XML skeleton job-list item inside Compose as a full-width loading placeholder. It turns
 * the given Dp padding into pixel content padding on the skeleton's card.
 */
package com.jalderex.jobs.components.compose.common.jobcard

import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.jalderex.jobs.R
import com.jalderex.jobs.databinding.ItemJobListSkeletonBinding

@Composable
fun JobCardLoading(
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp,
) {
    val density = LocalDensity.current
    // Rounded to whole pixels with the current density, e.g. 8.dp at density 2.0 gives 16 px,
    // applied equally to all four sides.
    val paddingPx = with(density) { padding.roundToPx() }

    // factory inflates the layout once, and update then sets the card padding, so new padding
    // values reach the existing card without inflating it again.
    AndroidView(
        factory = { context ->
            ItemJobListSkeletonBinding.inflate(LayoutInflater.from(context))
                .root
        },
        update = { view ->
            view.findViewById<CardView>(R.id.item_job_list_skeleton_card)
                .setContentPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        },
        modifier = modifier.fillMaxWidth()
    )
}
