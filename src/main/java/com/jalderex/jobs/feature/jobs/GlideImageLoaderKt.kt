/*
 * Builds a Glide bitmap request that shows or hides a container view depending on whether the
 * image loads. The listener changes only visibility and leaves normal Glide handling in place.
 */
package com.jalderex.jobs.feature.jobs

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The request is returned unstarted, so the caller must still call into() on it. The listener only
 * fires after that. A null url is passed straight to Glide, and load() handles it.
 */
fun RequestManager.loadImageWithVisibility(url: String?, container: View): RequestBuilder<Bitmap> =
    this.asBitmap().load(url).centerCrop()
        .listener(object: RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                // A failed load removes the container from layout, so no empty space is left for a
                // missing image.
                container.visibility = View.GONE
                // Returning false lets Glide carry on with its usual failure handling, such as an
                // error drawable on the target.
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Shows the container again on success, which undoes an earlier GONE if the view
                // is reused.
                container.visibility = View.VISIBLE
                // Returning false lets Glide still deliver the bitmap to the target.
                return false
            }

        })
