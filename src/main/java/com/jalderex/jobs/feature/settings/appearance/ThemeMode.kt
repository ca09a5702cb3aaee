/*
 * The three theme choices returned by the night-mode mapping functions.
 */
package com.jalderex.jobs.feature.settings.appearance

sealed class ThemeMode {
    object LightTheme : ThemeMode()
    object DarkTheme : ThemeMode()
    object AutomaticTheme : ThemeMode()
}
