/*
 * Builds the concrete JobSeekerTypography the app uses and exposes it to Compose as a composition
 * local. createJobSeekerTypography fills every constructor slot with a fixed size, line height,
 * font file and weight. LocalJobSeekerTypography uses that function as its fallback, so a
 * composable that reads the local with no provider above it still gets these values. The styles
 * come in families that share a font file and weight across sizes 18, 16, 14, 12 and, for labels,
 * 10 sp, while headings run from 32 down to 16 sp.
 */
package com.jalderex.jobs.components.compose.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.jalderex.jobs.R

/**
 * With staticCompositionLocalOf, reads are not tracked one by one. Providing a different
 * JobSeekerTypography through CompositionLocalProvider therefore recomposes the whole provided
 * subtree, not just the readers. Screens read the value with LocalJobSeekerTypography.current.
 * When no provider sits above them, the default lambda supplies createJobSeekerTypography(), so a
 * missing provider yields these standard styles rather than an error.
 */
val LocalJobSeekerTypography: ProvidableCompositionLocal<JobSeekerTypography> = staticCompositionLocalOf { createJobSeekerTypography() }

/**
 * Returns a new instance on each call and builds a separate FontFamily for each style. Each family
 * wraps one font resource created through Font with its default settings, so fontWeight is a
 * request matched against that single file. Line heights set the spacing per family: at 16.sp a
 * label gets 20.sp (ratio 1.25) while a paragraph gets 24.sp (1.5), and at 12.sp
 * labelRegularXSmall uses 16.sp but paragraphRegularXSmall uses 20.sp. Label SemiBold styles
 * differ from Regular ones in both font file and weight. paragraphLink styles add
 * TextDecoration.Underline to the medium file at SemiBold, and paragraphBold styles use the bold
 * file at FontWeight.Medium.
 */
fun createJobSeekerTypography(): JobSeekerTypography =
    JobSeekerTypography(
        headingMobileExtraLarge =
            TextStyle(
                fontSize = 32.sp,
                lineHeight = 40.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.Medium,
            ),
        headingMobileLarge =
            TextStyle(
                fontSize = 24.sp,
                lineHeight = 32.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.Medium,
            ),
        headingMobileMedium =
            TextStyle(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.Medium,
            ),
        headingMobileSmall =
            TextStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.Medium,
            ),
        labelRegularLarge =
            TextStyle(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        labelRegularMedium =
            TextStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        labelRegularSmall =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        labelRegularXSmall =
            TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        labelRegularXXSmall =
            TextStyle(
                fontSize = 10.sp,
                lineHeight = 12.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        labelSemiBoldLarge =
            TextStyle(
                fontSize = 18.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
            ),
        labelSemiBoldMedium =
            TextStyle(
                fontSize = 16.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
            ),
        labelSemiBoldSmall =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
            ),
        labelSemiBoldXSmall =
            TextStyle(
                fontSize = 12.sp,
                lineHeight = 16.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
            ),
        labelSemiBoldXXSmall =
            TextStyle(
                fontSize = 10.sp,
                lineHeight = 12.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
            ),
        paragraphRegularLarge =
            TextStyle(
                fontSize = 18.sp,
                lineHeight = 28.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        paragraphRegularMedium =
            TextStyle(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        paragraphRegularSmall =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        paragraphRegularXSmall =
            TextStyle(
                fontSize = 12.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_regular)),
                fontWeight = FontWeight.Normal,
            ),
        paragraphBoldLarge =
            TextStyle(
                fontSize = 18.sp,
                lineHeight = 28.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_bold)),
                fontWeight = FontWeight.Medium,
            ),
        paragraphBoldMedium =
            TextStyle(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_bold)),
                fontWeight = FontWeight.Medium,
            ),
        paragraphBoldSmall =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_bold)),
                fontWeight = FontWeight.Medium,
            ),
        paragraphBoldXSmall =
            TextStyle(
                fontSize = 12.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_bold)),
                fontWeight = FontWeight.Medium,
            ),
        paragraphLinkLarge =
            TextStyle(
                fontSize = 18.sp,
                lineHeight = 28.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            ),
        paragraphLinkMedium =
            TextStyle(
                fontSize = 16.sp,
                lineHeight = 24.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            ),
        paragraphLinkSmall =
            TextStyle(
                fontSize = 14.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            ),
        paragraphLinkXSmall =
            TextStyle(
                fontSize = 12.sp,
                lineHeight = 20.sp,
                fontFamily = FontFamily(Font(R.font.red_hat_text_medium)),
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            ),
    )
