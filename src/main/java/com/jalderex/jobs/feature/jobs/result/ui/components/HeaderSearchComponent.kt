/*
 * Draws a full-width, 44dp-high outlined button with a search icon and then the caller's text, and
 * passes taps to the caller's onClick. The border, background, content colour and text style all
 * come from JobSeekerAppTheme, so the button follows the theme rather than local values.
 */
package com.jalderex.jobs.feature.jobs.result.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import androidx.compose.ui.platform.testTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun HeaderSearchComponent(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    // The caller's modifier comes first in the chain, and the width and 44dp height follow it;
    // elevation = null removes the default shadow so that only the 1dp border outlines the button.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp),
        elevation = null,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(1.dp, JobSeekerAppTheme.colors.greyBer),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = JobSeekerAppTheme.colors.whiteSmoke,
            contentColor = JobSeekerAppTheme.colors.deepSkyBlue
        ),
    ) {
        // The icon's content description is null, so accessibility services skip the icon and use
        // the description set on the text.
        Icon(
            painter = painterResource(id = R.drawable.ic_search_criteria),
            null,
            modifier = Modifier
                .size(20.dp)
        )
        // The string is read here because stringResource is composable and cannot be called inside
        // the non-composable semantics block below.
        val searchContentDescription = stringResource(R.string.contentDescriptionSearchJobs)
        // weight(1f) gives the text all the width left after the 20dp icon, so long search text
        // ends in an ellipsis instead of running past the button edge.
        Text(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .weight(1f)
                .testTag("tagHeaderSearchText")
                .semantics {
                    // Screen readers announce this fixed description, not the search text that is
                    // shown.
                    contentDescription = searchContentDescription
                },
            text = text,
            style = JobSeekerAppTheme.typography.s16Regular,
            overflow = TextOverflow.Ellipsis
        )
    }
}
