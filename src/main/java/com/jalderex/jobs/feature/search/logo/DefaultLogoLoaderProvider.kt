/*
 * Picks how the search logo is drawn: remote config chooses between a URL-backed loader and the
 * bundled drawable, and a blank URL also falls back to the drawable.
 */
package com.jalderex.jobs.feature.search.logo

import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.feature.search.logo.config.LogoConfig
import com.jalderex.jobs.feature.search.logo.config.LogoUrlProvider
import com.jalderex.jobs.feature.search.logo.loader.LogoLoader
import com.jalderex.jobs.feature.search.logo.loader.ResourceLogoLoader
import com.jalderex.jobs.feature.search.logo.loader.UrlLogoLoader

internal class DefaultLogoLoaderProvider(
    private val dynamicLogoEnabledConfig: LogoConfig,
    private val dynamicLogoConfig: LogoUrlProvider,
    private val imageLoader: ImageLoader
) : LogoLoaderFactory {
    /**
     * Returns a new loader on each call; dark mode only matters on the URL path, since the bundled
     * drawable is the same for both modes.
     */
    override fun createLoader(isDarkMode: Boolean): LogoLoader =
        when (dynamicLogoEnabledConfig.isLogoEnabled()) {
            true -> resolveUrlLoader(isDarkMode)
            false -> ResourceLogoLoader(R.drawable.ic_jalderex_logo)
        }

    private fun resolveUrlLoader(isDarkMode: Boolean): LogoLoader {
        val url = dynamicLogoConfig.getLogoUrl(isDarkMode)
        // An empty or whitespace-only value such as "  " fails this check, so no URL request is
        // built.
        val hasUrl = url != "" && url.isNotBlank()
        return if (hasUrl) {
            UrlLogoLoader(
                imageLoader = imageLoader,
                url = url,
                placeholderResId = R.drawable.ic_jalderex_logo
            )
        } else {
            ResourceLogoLoader(R.drawable.ic_jalderex_logo)
        }
    }
}
