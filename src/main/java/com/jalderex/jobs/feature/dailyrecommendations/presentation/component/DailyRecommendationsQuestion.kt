/*
 * Shows a fixed-height block that, depending on the RelevanceQuestionState passed in, asks a
 * yes/no relevance question, shows a thank-you text or stays blank. The file keeps no state of its
 * own: it only reports button clicks through the two callbacks, so what is shown changes only when
 * the caller passes a different state.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.button.secondary.SecondaryButton
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme
import com.jalderex.jobs.feature.dailyrecommendations.presentation.DailyRecommendationsViewModel.RelevanceQuestionState

/**
 * Both callbacks default to empty lambdas, so a caller that omits them gets buttons that do
 * nothing when tapped.
 */
@Composable
internal fun DailyRecommendationsQuestion(
  jobRelevanceQuestionState: RelevanceQuestionState,
  onYesClick: () -> Unit = {},
  onNoClick: () -> Unit = {}
) {
  // The 155dp height applies to every state, including Empty, so the block takes the same space
  // whatever it shows. After 26dp of vertical padding on each side, the content has 103dp of
  // height.
  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(155.dp)
      .padding(horizontal = 16.dp, vertical = 26.dp),
    contentAlignment = Alignment.Center
  ) {
    when (jobRelevanceQuestionState) {
      RelevanceQuestionState.Question -> Question(onYesClick, onNoClick)
      RelevanceQuestionState.ThankYouMessage -> ThankYouMessage()
      // Nothing is shown while there is no question to ask.
      RelevanceQuestionState.Empty -> Unit
    }
  }
}

@Composable
private fun Question(
  onYesClick: () -> Unit,
  onNoClick: () -> Unit
) {
  // fillMaxSize fills the Box's padded area, which is the full width minus 32dp by 103dp, so the
  // centred column sits in the middle of the block.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .alpha(1f),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.jobRelevanceQuestionTitle),
      modifier = Modifier.withSemanticsTag("tagJobRelevanceQuestionTitle"),
      color = JobSeekerAppTheme.colorsLegacy.textColor,
      textAlign = TextAlign.Center,
      style = JobSeekerAppTheme.typographyLegacy.title
    )
    Spacer(modifier = Modifier.height(16.dp))
    // Both buttons have weight(1f), so they split the row's width equally. Their 5dp end and start
    // paddings together leave a 10dp gap between them.
    Row(
      modifier = Modifier.padding(horizontal = 16.dp),
      horizontalArrangement = Arrangement.Center,
      verticalAlignment = Alignment.CenterVertically
    ) {
      SecondaryButton(
        modifier = Modifier
          .weight(1f)
          .padding(end = 5.dp)
          .withSemanticsTag("tagJobRelevanceQuestionYes"),
        text = stringResource(R.string.yes),
        onClick = onYesClick
      )
      SecondaryButton(
        modifier = Modifier
          .weight(1f)
          .padding(start = 5.dp)
          .withSemanticsTag("tagJobRelevanceQuestionNo"),
        text = stringResource(R.string.no),
        onClick = onNoClick
      )
    }
  }
}

@Composable
private fun ThankYouMessage() {
  // This text has no size modifier, so the Box's center alignment places it in the middle of the
  // block.
  Text(
    text = stringResource(R.string.jobRelevanceQuestionThankYouMessage),
    modifier = Modifier.withSemanticsTag("tagJobRelevanceQuestionThankMessage"),
    color = JobSeekerAppTheme.colorsLegacy.textColor,
    textAlign = TextAlign.Center,
    style = JobSeekerAppTheme.typographyLegacy.body
  )
}
