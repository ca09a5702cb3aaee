/*
 * Builds the default legacy typography and publishes it through a static composition local, which
 * falls back to createLegacyTypography wherever no provider sets a value. The four heading styles
 * use the bold font at 20, 18, 16 and 14 sp, and each body size of 18, 16 and 14 sp has a regular
 * body style and a medium link style with the same size and line height.
 */
package com.jalderex.jobs.components.compose.theme.legacy

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.jalderex.jobs.R

/**
 * Being static, a change to the provided value recomposes everything under the provider rather
 * than only the places that read it.
 */
val legacyTypographyState = staticCompositionLocalOf<JobSeekerTypographyLegacy> {
  createLegacyTypography()
}

fun createLegacyTypography(): JobSeekerTypographyLegacy {
  val h2Style = TextStyle(
    fontSize = 20.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_bold)),
    lineHeight = 28.sp
  )

  val h3Style = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_bold)),
    lineHeight = 26.sp
  )

  // h4 shares its 16 sp size with mediumBody but uses a 22 sp line height against 24 sp, so a
  // heading line at that size is 2 sp shorter.
  val h4Style = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_bold)),
    lineHeight = 22.sp
  )

  val h5Style = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_bold)),
    lineHeight = 20.sp
  )

  val largeBody = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_regular)),
    lineHeight = 26.sp
  )

  val largeLink = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_medium)),
    lineHeight = 26.sp
  )

  val mediumBody = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_regular)),
    lineHeight = 24.sp
  )

  // Changing this style changes every button and link name that the data class maps onto
  // mediumLink.
  val mediumLink = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_medium)),
    lineHeight = 24.sp
  )

  val smallBody = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_regular)),
    lineHeight = 20.sp
  )

  val smallLink = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    fontFamily = FontFamily(Font(resId = R.font.red_hat_text_medium)),
    lineHeight = 20.sp
  )

  // Each style is passed once, so aliases that point at the same slot return one identical
  // instance.
  return JobSeekerTypographyLegacy(
    h2 = h2Style,
    h3 = h3Style,
    h4 = h4Style,
    h5 = h5Style,
    largeBody = largeBody,
    largeLink = largeLink,
    mediumBody = mediumBody,
    mediumLink = mediumLink,
    smallBody = smallBody,
    smallLink = smallLink
  )
}
