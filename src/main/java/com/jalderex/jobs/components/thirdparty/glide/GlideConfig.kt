package com.jalderex.jobs.components.thirdparty.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry

/**
 * The app's Glide configuration: Glide's defaults, with image requests going through the app's
 * OkHttpClient (set up by GlideSetupModule).
 */
class GlideConfig : GlideConfigModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) = Unit

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) = Unit
}
