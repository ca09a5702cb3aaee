/*
 * Glide's app module hook: it sends GlideUrl loads through the Koin-injected OkHttpClient, then
 * passes the Registry and GlideBuilder to the injected GlideConfigModule for further setup. Both
 * fields are resolved lazily by Koin on first use, so Koin must already hold both bindings when
 * Glide initialises.
 */
package com.jalderex.jobs.components.thirdparty.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.InputStream

@GlideModule
class GlideSetupModule : AppGlideModule(), KoinComponent {

    private val glideConfig: GlideConfigModule by inject()
    private val okHttpClient: OkHttpClient by inject()

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace removes the default GlideUrl-to-InputStream loaders, so these fetches go only
        // through OkHttp.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
        // This runs after the OkHttp swap, so its registrations see that loader already in place.
        glideConfig.registerComponents(context, glide, registry)
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)
        glideConfig.applyOptions(context, builder)
    }
}
