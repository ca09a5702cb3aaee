package com.jalderex.jobs.components.compose.theme.legacy

import androidx.compose.ui.text.TextStyle

/**
 * Legacy text styles: one per heading level and per body or link size.
 */
data class JobSeekerTypographyLegacy(
  val h2: TextStyle,
  val h3: TextStyle,
  val h4: TextStyle,
  val h5: TextStyle,
  val largeBody: TextStyle,
  val largeLink: TextStyle,
  val mediumBody: TextStyle,
  val mediumLink: TextStyle,
  val smallBody: TextStyle,
  val smallLink: TextStyle
)
