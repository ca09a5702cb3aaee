/*
 * Makes a logo loader for either dark or light mode.
 */
package com.jalderex.jobs.feature.search.logo

import com.jalderex.jobs.feature.search.logo.loader.LogoLoader

interface LogoLoaderFactory {
    fun createLoader(isDarkMode: Boolean): LogoLoader
}
