/*
 * Gives the logo URL for dark or light mode.
 */
package com.jalderex.jobs.feature.search.logo.config

interface LogoUrlProvider {
    fun getLogoUrl(isDarkMode: Boolean): String
}
