/*
 * Sets a fixed drawable resource on the view synchronously, with no network or placeholder
 * handling.
 */
package com.jalderex.jobs.feature.search.logo.loader

import android.widget.ImageView

class ResourceLogoLoader(
    val resourceId: Int
) : LogoLoader {
    override fun load(imageView: ImageView) {
        imageView.setImageResource(resourceId)
    }
}
