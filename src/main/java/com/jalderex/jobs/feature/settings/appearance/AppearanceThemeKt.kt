/*
 * Maps the current night mode to a ThemeMode, read either from the app-wide AppCompat default or
 * from a fragment's resource configuration. Values outside the handled cases are logged through
 * Timber and then fall back to a default.
 */
package com.jalderex.jobs.feature.settings.appearance

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * The follow-system, battery, time and unspecified modes all become AutomaticTheme; any other
 * value is logged and also yields AutomaticTheme.
 */
fun currentThemeMode() = when (val mode = AppCompatDelegate.getDefaultNightMode()) {
    AppCompatDelegate.MODE_NIGHT_NO -> ThemeMode.LightTheme
    AppCompatDelegate.MODE_NIGHT_YES -> ThemeMode.DarkTheme
    // Scenario for Android versions 10.0 and above
    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
    AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY,
    AppCompatDelegate.MODE_NIGHT_AUTO_TIME,
    AppCompatDelegate.MODE_NIGHT_UNSPECIFIED -> ThemeMode.AutomaticTheme
    else -> Timber.e(
        UnsupportedOperationException(
            "Unexpected theme mode for Android 10 and above! " +
                "Current mode is: $mode"
        )
    ).let { ThemeMode.AutomaticTheme }
}

/**
 * Masking uiMode keeps only its night bits, so an undefined night value reaches the else branch,
 * is logged and becomes LightTheme.
 */
fun Fragment.fragmentThemeMode() = when (
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
) {
    Configuration.UI_MODE_NIGHT_YES -> ThemeMode.DarkTheme
    Configuration.UI_MODE_NIGHT_NO -> ThemeMode.LightTheme
    else -> Timber.e(
        UnsupportedOperationException(
            "Unexpected theme mode for Android 9 and below! " +
                "Current mode is: ${resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        )
    ).let { ThemeMode.LightTheme }
}
