/*
 * Holds ten text styles for the legacy theme and exposes them under extra getter names, so several
 * names return the same style object; equality and copy use only the ten constructor values, so
 * copy(h4 = x) also changes subHeader, cardTitle and subtitle1.
 */
package com.jalderex.jobs.components.compose.theme.legacy

import androidx.compose.ui.text.TextStyle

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
) {
  // The names the older screens use, each one of the styles above.
  val titleStyle: TextStyle get() = h2
  val title: TextStyle get() = h3
  val subHeader: TextStyle get() = h4
  val cardTitle: TextStyle get() = h4
  val subtitle1: TextStyle get() = h4
  val emphasized: TextStyle get() = h5
  val subtitle2: TextStyle get() = h5
  /**
   * Five names resolve to mediumLink, while largeLink and smallLink have no alias at all.
   */
  val button: TextStyle get() = mediumLink
  val buttonText: TextStyle get() = mediumLink
  val bodyPrimaryButtonsText: TextStyle get() = mediumLink
  val bodyBorderlessButtonText: TextStyle get() = mediumLink
  val primaryDark: TextStyle get() = mediumLink
  val body: TextStyle get() = mediumBody
  /**
   * body1 is the only alias of largeBody; body, body2, bodyStyle and description all resolve to
   * mediumBody.
   */
  val body1: TextStyle get() = largeBody
  val body2: TextStyle get() = mediumBody
  val bodyStyle: TextStyle get() = mediumBody
  val description: TextStyle get() = mediumBody
  val cardSubtitle: TextStyle get() = smallBody
  val caption: TextStyle get() = smallBody
  val captionRegular: TextStyle get() = smallBody
  val errorText: TextStyle get() = smallBody
}
