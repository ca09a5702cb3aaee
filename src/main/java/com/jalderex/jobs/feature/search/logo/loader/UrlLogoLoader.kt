/*
 * Loads the logo from a URL through the shared image loader, showing the given drawable while
 * loading and again if the request fails.
 */
package com.jalderex.jobs.feature.search.logo.loader

import android.widget.ImageView
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader

internal class UrlLogoLoader(
    private val imageLoader: ImageLoader,
    private val url: String,
    private val placeholderResId: Int
) : LogoLoader {
    override fun load(imageView: ImageView) {
        imageLoader.loadInto(imageView) {
            it.load(url)
                .placeholder(placeholderResId)
                .error(placeholderResId)
        }
    }
}
