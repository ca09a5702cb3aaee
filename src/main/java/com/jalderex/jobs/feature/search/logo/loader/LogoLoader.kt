/*
 * Loads a logo into the given ImageView.
 */
package com.jalderex.jobs.feature.search.logo.loader

import android.widget.ImageView

interface LogoLoader {
    fun load(imageView: ImageView)
}
