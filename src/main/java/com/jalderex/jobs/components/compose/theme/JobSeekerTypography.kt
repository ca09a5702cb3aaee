/*
 * Holds the app's set of Compose text styles as one immutable value: 26 base styles passed in
 * through the constructor, plus read-only aliases that each return one of those styles unchanged.
 * The base styles are filled in by createJobSeekerTypography and reach screens through
 * LocalJobSeekerTypography. A screen can read either a base name or an alias and gets the very
 * same TextStyle object either way.
 */
package com.jalderex.jobs.components.compose.theme

import androidx.compose.ui.text.TextStyle

/**
 * As a data class, its equals, hashCode, toString and copy cover only the constructor styles,
 * because the aliases below store nothing. So copy(paragraphRegularMedium = x) also changes what
 * s16Regular, body, body1 and descriptionStyle return.
 */
data class JobSeekerTypography(
    val headingMobileExtraLarge: TextStyle,
    val headingMobileLarge: TextStyle,
    val headingMobileMedium: TextStyle,
    val headingMobileSmall: TextStyle,
    val labelRegularLarge: TextStyle,
    val labelRegularMedium: TextStyle,
    val labelRegularSmall: TextStyle,
    val labelRegularXSmall: TextStyle,
    val labelRegularXXSmall: TextStyle,
    val labelSemiBoldLarge: TextStyle,
    val labelSemiBoldMedium: TextStyle,
    val labelSemiBoldSmall: TextStyle,
    val labelSemiBoldXSmall: TextStyle,
    val labelSemiBoldXXSmall: TextStyle,
    val paragraphRegularLarge: TextStyle,
    val paragraphRegularMedium: TextStyle,
    val paragraphRegularSmall: TextStyle,
    val paragraphRegularXSmall: TextStyle,
    val paragraphBoldLarge: TextStyle,
    val paragraphBoldMedium: TextStyle,
    val paragraphBoldSmall: TextStyle,
    val paragraphBoldXSmall: TextStyle,
    val paragraphLinkLarge: TextStyle,
    val paragraphLinkMedium: TextStyle,
    val paragraphLinkSmall: TextStyle,
    val paragraphLinkXSmall: TextStyle,
) {
    // The names the screens use, each one of the styles above.
    val huge: TextStyle get() = headingMobileExtraLarge
    /**
     * Several aliases share one base style, so restyling headingMobileLarge moves titleLarge,
     * headline2 and h3 together. To change only one of them, it needs its own constructor property
     * rather than an edit to the shared style.
     */
    val titleLarge: TextStyle get() = headingMobileLarge
    val headline2: TextStyle get() = headingMobileLarge
    val h3: TextStyle get() = headingMobileLarge
    val areaHeader01: TextStyle get() = headingMobileMedium
    val h4: TextStyle get() = headingMobileMedium
    val header: TextStyle get() = headingMobileMedium
    val title: TextStyle get() = headingMobileSmall
    val h5: TextStyle get() = headingMobileSmall
    val cardTitle: TextStyle get() = labelSemiBoldLarge
    val h6: TextStyle get() = labelSemiBoldMedium
    val button: TextStyle get() = labelSemiBoldMedium
    val buttonText: TextStyle get() = labelSemiBoldMedium
    val subtitle: TextStyle get() = labelSemiBoldSmall
    val chipText: TextStyle get() = labelRegularSmall
    val input: TextStyle get() = labelRegularMedium
    val bottomNavLabel: TextStyle get() = labelRegularXSmall
    val badge: TextStyle get() = labelSemiBoldXXSmall
    val large: TextStyle get() = paragraphRegularLarge
    val largeRegular: TextStyle get() = paragraphRegularLarge
    val s16Regular: TextStyle get() = paragraphRegularMedium
    val body: TextStyle get() = paragraphRegularMedium
    val body1: TextStyle get() = paragraphRegularMedium
    val descriptionStyle: TextStyle get() = paragraphRegularMedium
    val messageStyle: TextStyle get() = paragraphRegularSmall
    val small: TextStyle get() = paragraphRegularSmall
    val caption: TextStyle get() = paragraphRegularXSmall
    /**
     * style16SemiBold returns labelSemiBoldMedium (16.sp, 20.sp line height) and style14Regular
     * returns paragraphRegularSmall (14.sp, 20.sp line height). The numbers in these names are not
     * tied to those values, so they stop matching if the base styles change.
     */
    val style16SemiBold: TextStyle get() = labelSemiBoldMedium
    val style14Regular: TextStyle get() = paragraphRegularSmall
}
