package com.jalderex.jobs.components.ui

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the night mode chosen on the appearance screen and keeps it, so the app starts with it
 * again (applyStoredTheme, called from the Application).
 */
object ThemeManager {
    private const val PREFERENCES = "THEME"
    private const val KEY_NIGHT_MODE = "night_mode"

    fun autoTheme(context: Context) = setTheme(context, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    fun lightTheme(context: Context) = setTheme(context, AppCompatDelegate.MODE_NIGHT_NO)

    fun darkTheme(context: Context) = setTheme(context, AppCompatDelegate.MODE_NIGHT_YES)

    /**
     * Without a stored choice the app follows the system.
     */
    fun applyStoredTheme(context: Context) {
        val mode = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    private fun setTheme(context: Context, mode: Int) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .edit()
            .putInt(KEY_NIGHT_MODE, mode)
            .apply()
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
