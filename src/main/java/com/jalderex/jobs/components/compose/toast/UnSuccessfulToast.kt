/*
 * Shows an error toast with caller-supplied text: the caller's modifier, widened and inset, goes
 * to AnimatedToast with the dismiss callback and a BasicSmallToast using the cross icon and error
 * colour.
 */
package com.jalderex.jobs.components.compose.toast

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalderex.jobs.R
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
public fun UnSuccessfulToast(
  modifier: Modifier = Modifier,
  text: String,
  onDismiss: () -> Unit = {},
): Unit {
  // This uses the same inset as the generic error toast, but adds no semantics tag.
  val receiver: Modifier = modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 10.dp)
  AnimatedToast(receiver, content = {
    UnSuccessfulToastContent(text)
  }, onDismiss = onDismiss)
}

@Composable
private fun UnSuccessfulToastContent(text: String): Unit {
  BasicSmallToast(Modifier.fillMaxWidth(), painterResource(R.drawable.ic_cross_something_went_wrong_error), JobSeekerAppTheme.colorsLegacy.error, text)
}
