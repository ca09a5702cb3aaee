/*
 * Draws a filled Material button whose shape, colors and text style come from the app theme, and
 * whose fixed height comes from the chosen size.
 */
package com.jalderex.jobs.components.compose.button

import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jalderex.jobs.components.compose.theme.JobSeekerAppTheme

@Composable
fun PrimaryButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  enabled: Boolean = true,
  size: ButtonSize = ButtonSize.Medium,
  text: String,
) {
  Button(
    onClick = onClick,
    modifier = modifier.height(size.height),
    enabled = enabled,
    shape = JobSeekerAppTheme.shapes.button,
    colors = ButtonDefaults.buttonColors(
      backgroundColor = JobSeekerAppTheme.colors.primary,
      contentColor = JobSeekerAppTheme.colors.onPrimary,
      disabledContentColor = JobSeekerAppTheme.colors.onPrimaryDisabled,
      disabledBackgroundColor = JobSeekerAppTheme.colors.primaryDisabled,
    )
  ) {
    Text(
      text = text,
      style = JobSeekerAppTheme.typography.button
    )
  }
}
