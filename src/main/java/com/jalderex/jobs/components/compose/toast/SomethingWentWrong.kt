/*
 * Shows a generic error toast. The public composable widens, insets and tags the caller's
 * modifier, then passes it with the dismiss callback and the private content to AnimatedToast. The
 * content fills a BasicBigToast with the cross error icon, the error colour and the message and
 * retry strings.
 */
package com.jalderex.jobs.components.compose.toast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.extensions.withSemanticsTag
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

/**
 * Full-width toast inset 20dp at the sides and 10dp at the bottom, carrying the tag
 * "tagToastSomethingWentWrong"; onDismiss defaults to doing nothing.
 */
@Composable
public fun SomethingWentWrongToast(
  modifier: Modifier = Modifier,
  onDismiss: () -> Unit = {},
): Unit {
  // The caller's modifier comes first, so its settings apply before the fill, inset and tag added
  // here.
  val receiver: Modifier =
      modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 10.dp).withSemanticsTag("tagToastSomethingWentWrong")
  AnimatedToast(receiver, content = { SomethingWentWrongContent() }, onDismiss = onDismiss)
}

@Composable
private fun SomethingWentWrongContent(): Unit {
  val painter: Painter = painterResource(R.drawable.ic_cross_something_went_wrong_error)
  val text: String = stringResource(R.string.somethingWentWrongToast)
  val buttonText: String = stringResource(R.string.retryToastText)
  // Only the icon, colour, message and retry label are passed here; no retry callback is handed to
  // the content.
  BasicBigToast(Modifier.fillMaxWidth(), painter, JobSeekerAppTheme.colorsLegacy.error, text, buttonText)
}
