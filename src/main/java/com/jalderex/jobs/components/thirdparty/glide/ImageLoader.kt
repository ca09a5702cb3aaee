/*
 * Lets callers describe a Glide request against a RequestManager while the implementation chooses
 * the target ImageView.
 */
package com.jalderex.jobs.components.thirdparty.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

internal interface ImageLoader {
    fun loadInto(imageView: ImageView, body: (RequestManager) -> RequestBuilder<Drawable>)
}
