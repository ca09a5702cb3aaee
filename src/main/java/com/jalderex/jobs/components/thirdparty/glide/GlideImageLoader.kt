/*
 * Implements ImageLoader with Glide: the caller's body builds a request from a RequestManager
 * bound to the injected Context, and that request is then loaded into the given view.
 */
package com.jalderex.jobs.components.thirdparty.glide

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

internal class GlideImageLoader(private val context: Context) : ImageLoader {

    override fun loadInto(imageView: ImageView, body: (RequestManager) -> RequestBuilder<Drawable>) {
        body(Glide.with(context)).into(imageView)
    }
}
