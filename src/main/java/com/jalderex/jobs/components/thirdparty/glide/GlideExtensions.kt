/*
 * Turns a Kotlin lambda into a Glide RequestListener, so callers can react when a Drawable
 * finishes loading without writing the listener object themselves.
 */
package com.jalderex.jobs.components.thirdparty.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Uses listener(), which replaces any listener already set on this builder instead of adding
 * another one.
 */
fun RequestBuilder<Drawable>.addResourceReadyListener(
    resourceReadyListener: (
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ) -> Unit
): RequestBuilder<Drawable> =
    listener(object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            resourceReadyListener(
                resource,
                model,
                target,
                dataSource,
                isFirstResource
            )
            // Returning false lets Glide still deliver the resource to the target, so the lambda
            // only observes the load.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Failures are ignored, and returning false keeps Glide's normal failure handling.
            return false
        }
    })
