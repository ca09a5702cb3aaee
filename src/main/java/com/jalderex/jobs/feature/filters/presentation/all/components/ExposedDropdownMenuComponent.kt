/*
 * Renders a dropdown selector. An outlined button shows the current choice and a chevron, and
 * tapping it opens a fixed-height list of string items inside an ExposedDropdownMenuBox. The
 * expanded flag is remembered locally: tapping the box toggles it, and dismissing or picking an
 * item closes it. A pick is reported upward only as the item's index. The caller owns the
 * selection and passes its text back as selectedItem, with isValueSelected switching the button
 * between placeholder and value styling.
 */
package com.jalderex.jobs.feature.filters.presentation.all.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * The menu's height is fixed, whatever the number of items, so a short list still fills 300 dp.
 */
private val menuHeight = 300.dp

@Composable
@ExperimentalMaterialApi
fun ExposedDropdownMenu(
    modifier: Modifier = Modifier,
    items: List<String>,
    selectedItem: String,
    isValueSelected: Boolean,
    onItemSelected: (Int) -> Unit,
) {
    // remember keeps this flag across recompositions, but the menu reopens closed after a
    // configuration change.
    var expanded by remember {
        mutableStateOf(false)
    }

    // The callback's requested value is ignored and the flag is flipped instead, so a tap on the
    // anchor both opens and closes the menu.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            expanded = !expanded
        },
        modifier = modifier
    ) {
        // The button's own onClick is empty, so opening depends entirely on the box's expand
        // callback.
        ExposedDropdownMenuButton(
            expanded = expanded,
            text = selectedItem,
            isValueSelected = isValueSelected
        )

        // The dropdown menu takes its corner rounding from the medium shape
        MaterialTheme(
            shapes = MaterialTheme.shapes.copy(medium = RoundedCornerShape(10.dp))
        ) {
            // Inside the box scope this call resolves to the library's menu overload, not to the
            // enclosing function, because only that overload takes expanded and onDismissRequest.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier
                    .height(menuHeight)
                    .background(JobSeekerAppTheme.colorsLegacy.backgroundWhite)
            ) {
                // Highlighting compares text while the callback reports position, so duplicates
                // are all highlighted: items A, B, A with selectedItem A highlight indices 0 and
                // 2.
                items.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        modifier = Modifier
                            .background(
                                color = if (selectedItem == item) {
                                    JobSeekerAppTheme.colorsLegacy.primaryFocused
                                } else {
                                    Color.Transparent
                                }
                            ),
                        onClick = {
                            onItemSelected(index)
                            expanded = false
                        },
                        content = {
                            Text(
                                text = item,
                                style = JobSeekerAppTheme.typographyLegacy.body2,
                                color = JobSeekerAppTheme.colorsLegacy.textPrimary
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws the full-width 52 dp anchor button. weight(1f) makes the text take the remaining row
 * width, which keeps the 14 dp chevron at the end, and the chevron points up while the menu is
 * expanded.
 */
@Composable
private fun ExposedDropdownMenuButton(
    expanded: Boolean,
    text: String,
    isValueSelected: Boolean
) {
    OutlinedButton(
        onClick = {},
        modifier = Modifier
            .height(52.dp)
            .padding(vertical = 4.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(10.dp),
        border = BorderStroke(
            width = 1.dp,
            color = JobSeekerAppTheme.colorsLegacy.textPrimary
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = JobSeekerAppTheme.colorsLegacy.backgroundWhite,
            contentColor = JobSeekerAppTheme.colorsLegacy.textPrimary
        )
    ) {
        // Without a selection the text is styled as a placeholder (body2 in hint color); with one
        // it becomes captionRegular in primary text color.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = if (isValueSelected) {
                JobSeekerAppTheme.typographyLegacy.captionRegular
            } else {
                JobSeekerAppTheme.typographyLegacy.body2
            },
            textAlign = TextAlign.Start,
            color = if (isValueSelected) {
                JobSeekerAppTheme.colorsLegacy.textPrimary
            } else {
                JobSeekerAppTheme.colorsLegacy.hint
            }
        )
        Icon(
            painter = painterResource(
                if (expanded) R.drawable.ic_chevron_up else R.drawable.ic_chevron_down
            ),
            contentDescription = "Icon for exposed dropdown menu",
            modifier = Modifier.size(size = 14.dp),
        )
    }
}
