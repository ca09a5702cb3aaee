/*
 * Wraps composable content in the app theme. It picks light or dark palettes for both the current
 * and the legacy color sets, builds the typography and shapes, and provides all five values
 * through composition locals. Material's own theme is nested inside, so content can read tokens
 * from either source.
 */
package com.jalderex.jobs.components.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.jalderex.jobs.components.compose.theme.legacy.LegacyColorsProvider
import com.jalderex.jobs.components.compose.theme.legacy.createLegacyTypography
import com.jalderex.jobs.components.compose.theme.legacy.legacyTypographyState

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // The choice follows darkTheme, which defaults to the system setting, so callers pass it only
    // to force a mode.
    val colors = if (darkTheme) AppColorsProvider.darkColors() else AppColorsProvider.lightColors()
    val typography = createJobSeekerTypography()
    val shapes = defaultShapes()
    val legacyColors = if (darkTheme) LegacyColorsProvider.darkColors() else LegacyColorsProvider.lightColors()
    val legacyTypography = createLegacyTypography()

    CompositionLocalProvider(
        AppColorsProvider.LocalAppColors provides colors,
        LocalJobSeekerTypography provides typography,
        LocalShapes provides shapes,
        LegacyColorsProvider.LocalLegacyColors provides legacyColors,
        legacyTypographyState provides legacyTypography
    ) {
        // Keep the inherited Material colors and only switch light/dark mode
        MaterialTheme(
            colors = MaterialTheme.colors.copy(isLight = !darkTheme),
            content = content
        )
    }
}
