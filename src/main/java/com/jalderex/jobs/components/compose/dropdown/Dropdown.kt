/*
 * Builds a dropdown field in Jetpack Compose. It shows a bordered, clickable row with the
 * selection or a placeholder, a label on the top edge once something is selected, an item list
 * while the state's visibility is SelectedOption, and optional supporting text below. Its pieces
 * are matched to createConstraintSet by their layoutId strings. The border reports its measured
 * height into dropdownBoxSize. Once that height is known, the field reports only that height to
 * its parent, and the open list overlaps the content below. Dropdown never changes DropdownState
 * itself: onClick and onItemSelected only pass events to the caller.
 */
package com.jalderex.jobs.components.compose.dropdown

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun Dropdown(
    modifier: Modifier = Modifier,
    label: String,
    dropdownState: DropdownState,
    supportingText: String? = null,
    onClick: () -> Unit = {},
    onItemSelected: (String) -> Unit = {}
) {

    // This one flag drives both the border colour in TextBorder and the red text under the field.
    val hasSupportingText = supportingText != null

    Column(
        modifier = modifier.zIndex(1f)
    ) {
        val constraintSet = createConstraintSet()

        // Holds the border's height in pixels. It stays 0 until the first measurement, so the
        // first frame uses the ConstraintLayout's full measured height.
        var dropdownBoxSize by remember {
            mutableStateOf(0)
        }
        // Converts pixels to Dp at the current density. For example, 168 px at density 3 gives
        // 56.dp, which becomes the list's top padding.
        val dropdownHeight = with(LocalDensity.current) {
            dropdownBoxSize.toDp()
        }
        var constraintModifier = Modifier
            .fillMaxWidth()
            .zIndex(1f)
        // While the height is still 0, nothing is overridden and the whole measured height,
        // including an open list, takes up space.
        if (dropdownBoxSize != 0) {
            // Only the field's height is taken from the parent. The list is measured as before and
            // drawn over the content below.
            constraintModifier = constraintModifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Reports dropdownBoxSize as the height even when the placeable is taller. The
                // open list then spills past the bounds and draws over later siblings because of
                // zIndex(1f).
                layout(placeable.width, dropdownBoxSize) { placeable.place(0, 0) }
            }
        }
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = constraintModifier
        ) {
            // The list is composed before the border and text, so it draws beneath them. Its top
            // sits at the parent top, and the top padding pushes its first item just below the
            // field.
            if (dropdownState.visibility == DropdownOption.SelectedOption) {
                ItemList(
                    items = dropdownState.items,
                    topPadding = dropdownHeight,
                    onItemSelected = onItemSelected,
                )
            }

            // The lambda is remembered so TextBorder gets the same callback instance on each
            // recomposition.
            TextBorder(
                visibility = dropdownState.visibility,
                hasSupportingText = hasSupportingText,
                onHeightChanged = remember<(Int) -> Unit> {
                    { height -> dropdownBoxSize = height }
                },
            )

            // The label appears only with a non-blank selection, because until then the label text
            // already shows as the placeholder.
            if (dropdownState.selection.isNotBlank()) {
                Label(label)
            }

            DropdownText(
                selection = dropdownState.selection,
                text = label,
                onClick = onClick
            )
        }

        if (hasSupportingText) {
            // The !! cannot fail here, because hasSupportingText was true only when supportingText
            // was non-null.
            Text(
                text = supportingText!!,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 10.dp,
                        end = 16.dp
                    ),
                style = JobSeekerAppTheme.typography.h5,
                color = JobSeekerAppTheme.colors.negative
            )
        }
    }
}

/**
 * The whole padded row is the click target. A blank or whitespace-only selection falls back to
 * showing the label in placeholder style.
 */
@Composable
private fun DropdownText(selection: String, text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .layoutId("text")
            .clip(RoundedCornerShape(10.dp))
            .clickable { onClick() }
            .padding(start = 16.dp, top = 18.dp, end = 25.dp, bottom = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text all the width left after the 14dp chevron, and the end padding
        // keeps them apart.
        val textModifier = Modifier
            .weight(1f)
            .padding(end = 16.dp)

        if (selection.isNotBlank()) {
            Text(
                text = selection,
                modifier = textModifier,
                style = JobSeekerAppTheme.typography.h4,
                color = JobSeekerAppTheme.colors.primary,
            )
        } else {
            Text(
                text = text,
                modifier = textModifier,
                style = JobSeekerAppTheme.typography.body1,
                color = JobSeekerAppTheme.colors.placeholder,
            )
        }

        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.size(14.dp, 14.dp),
        )
    }
}

/**
 * Lists every string, including duplicates, in a bordered surface. The topPadding keeps items
 * clear of the field drawn on top.
 */
@Composable
private fun ItemList(
    items: List<String>,
    topPadding: Dp = 0.dp,
    onItemSelected: (String) -> Unit = {}
) {
    LazyColumn(
        modifier = Modifier
            .layoutId("list")
            .clip(RoundedCornerShape(10.dp))
            .background(JobSeekerAppTheme.colors.surface)
            .border(1.dp, JobSeekerAppTheme.colors.primary, RoundedCornerShape(10.dp)),
        contentPadding = PaddingValues(top = topPadding)
    ) {
        // Each row passes its own string to onItemSelected, so duplicate strings report the same
        // value.
        items(items) { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                Text(
                    text = item,
                    modifier = Modifier
                        .weight(1f)
                        .clickable {
                            onItemSelected(item)
                        }
                        .padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
                    style = JobSeekerAppTheme.typography.h3,
                )
            }
        }
    }

}

/**
 * The surface background covers the border line behind the label, so it looks like a gap in the
 * outline.
 */
@Composable
private fun Label(text: String) {
    Box(
        Modifier
            .layoutId("label")
            .background(JobSeekerAppTheme.colors.surface)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(start = 4.dp, end = 4.dp),
            style = JobSeekerAppTheme.typography.caption,
            color = JobSeekerAppTheme.colors.placeholder,
        )
    }
}

/**
 * The border is 1dp for EmptyOption and 2dp otherwise. For colour, supporting text wins over
 * EmptyOption, and any other state uses neutralPrimary.
 */
@Composable
private fun TextBorder(
    visibility: DropdownOption,
    hasSupportingText: Boolean,
    onHeightChanged: (Int) -> Unit
) {
    Box(
        Modifier
            .layoutId("text_border")
            .clip(RoundedCornerShape(10.dp))
            .background(JobSeekerAppTheme.colors.surface)
            .border(
                width = if (visibility == DropdownOption.EmptyOption) 1.dp else 2.dp,
                color = when {
                    hasSupportingText -> JobSeekerAppTheme.colors.negative
                    visibility == DropdownOption.EmptyOption -> {
                        JobSeekerAppTheme.colors.primary
                    }

                    else -> {
                        JobSeekerAppTheme.colors.neutralPrimary
                    }
                },
                shape = RoundedCornerShape(10.dp)
            )
            .onGloballyPositioned {
                // This fires on every placement. Writing the same height again into
                // mutableStateOf's default structural-equality state causes no new recomposition.
                onHeightChanged(it.size.height)
            }
    )
}

// Places the text border behind the text, the label on the border's top edge and the list under both.
private fun createConstraintSet() = ConstraintSet {
    val text = createRefFor("text")
    val textBorder = createRefFor("text_border")
    val label = createRefFor("label")
    val list = createRefFor("list")

    constrain(text) {
        width = Dimension.fillToConstraints
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }

    // The border spans exactly the text row's bounds, so the height it reports is the field's
    // height without the list.
    constrain(textBorder) {
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
        top.linkTo(text.top)
        bottom.linkTo(text.bottom)
        start.linkTo(text.start)
        end.linkTo(text.end)
    }

    // Linking both top and bottom to the border's top centres the label vertically on that edge.
    constrain(label) {
        top.linkTo(textBorder.top)
        bottom.linkTo(textBorder.top)
        start.linkTo(textBorder.start, margin = 12.dp)
    }

    // The list is anchored to the parent top like the text, and its height wraps its content.
    // Because of this, the padding from dropdownHeight decides where the items start.
    constrain(list) {
        width = Dimension.fillToConstraints
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
