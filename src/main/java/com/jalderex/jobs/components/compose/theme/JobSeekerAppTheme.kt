package com.jalderex.jobs.components.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.jalderex.jobs.components.compose.theme.legacy.JobSeekerTypographyLegacy
import com.jalderex.jobs.components.compose.theme.legacy.LegacyColors
import com.jalderex.jobs.components.compose.theme.legacy.LegacyColorsProvider
import com.jalderex.jobs.components.compose.theme.legacy.legacyTypographyState

/**
 * Stateless singleton. Every getter reads a composition local, so it must be called during
 * composition. It returns the value from the nearest enclosing provider of that local.
 */
object JobSeekerAppTheme {

    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppColorsProvider.LocalAppColors.current

    val colorsLegacy: LegacyColors
        @Composable
        @ReadOnlyComposable
        get() = LegacyColorsProvider.LocalLegacyColors.current

    val shapes: JobSeekerShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    /**
     * Typography comes from its own local, so a provider for colours alone leaves this value
     * untouched.
     */
    val typography: JobSeekerTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalJobSeekerTypography.current

    val typographyLegacy: JobSeekerTypographyLegacy
        @Composable
        @ReadOnlyComposable
        get() = legacyTypographyState.current
}
