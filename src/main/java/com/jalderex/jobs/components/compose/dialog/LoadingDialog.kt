/*
 * Shows a fixed-size loading dialog: a tinted jumping-dots animation above a centered label. When
 * no text is given, the label falls back to the loading string resource. AnimatedDots keeps its
 * own toggle state and runs a looping coroutine that flips it once per animation run, so callers
 * pass nothing but the optional text.
 */
package com.jalderex.jobs.components.compose.dialog

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import kotlinx.coroutines.delay

/**
 * A null text selects R.string.loading. The dialog is fixed at 215 by 221 dp, so longer labels
 * must fit inside that box next to the dots.
 */
@Composable
fun LoadingDialog(text: String? = null) {
    BasicDialog(
        modifier = Modifier
            .size(215.dp, 221.dp)
            .withSemanticsTag("tagDialogLoading")
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The dots sit above the label, and the label's 22 dp top padding is the only gap
            // between them.
            AnimatedDots()
            Text(
                modifier = Modifier
                    .padding(
                        start = 28.dp,
                        top = 22.dp,
                        end = 28.dp,
                    ),
                text = text ?: stringResource(R.string.loading),
                textAlign = TextAlign.Center,
                color = JobSeekerAppTheme.colorsLegacy.primaryColor,
                style = JobSeekerAppTheme.typographyLegacy.button
            )
        }
    }
}

@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
private fun AnimatedDots() {
    // Starts false and is flipped only by the loop below; both painters and the painter choice
    // read it.
    var toggled by remember { mutableStateOf(false) }
    val composition =
        AnimatedImageVector.animatedVectorResource(R.drawable.loading_jumping_dots)
    // Both painters share one animated vector but get opposite atEnd values, so at any moment one
    // is heading to the end and the other is being set back to the start.
    val atEnd = rememberAnimatedVectorPainter(
        animatedImageVector = composition,
        atEnd = toggled,
    )
    val atStart = rememberAnimatedVectorPainter(
        animatedImageVector = composition,
        atEnd = !toggled,
    )
    // The painter shown is always the one whose atEnd is currently true. Each flip therefore swaps
    // in the painter that just started playing from the first frame, so the dots restart instead
    // of running backwards.
    Image(
        modifier = Modifier
            .size(86.dp, 38.dp),
        painter = if (toggled) atEnd else atStart,
        contentDescription = null,
        colorFilter = ColorFilter.tint(color = JobSeekerAppTheme.colorsLegacy.primaryColor),
    )
    // Flips the animation direction after each run so the dots keep moving.
    LaunchedEffect(true) {
        // The constant key starts this loop once when AnimatedDots enters composition, and it is
        // cancelled when it leaves.
        while (true) {
            toggled = !toggled
            // Waits one full run plus 50 ms before flipping again. For a 1000 ms vector that is
            // 1050 ms, so each run finishes before the next one starts.
            delay(composition.totalDuration + 50L)
        }
    }
}
