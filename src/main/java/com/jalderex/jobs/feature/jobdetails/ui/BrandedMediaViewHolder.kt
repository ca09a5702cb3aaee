/*
 * Binds one branded media item to a row. Its image is loaded through the shared ImageLoader, a
 * play icon shows when the item has a video URL, and clicks go to the adapter's callback.
 * MediaImageRequestConfig builds the Glide request, reading the corner radius from resources
 * through the holder's root view.
 */
package com.jalderex.jobs.feature.jobdetails.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.ImageLoader
import com.jalderex.jobs.feature.jobs.data.BrandedJobMediaItem
import com.jalderex.jobs.utils.extensions.visibilityFromBoolean

internal class BrandedMediaViewHolder(
    private val rootView: View,
    private val imageLoader: ImageLoader,
    private val onItemClick: (BrandedJobMediaItem) -> Unit
) : RecyclerView.ViewHolder(rootView) {

    private val mediaImage = rootView.findViewById<ImageView>(R.id.mediaImage)
    private val playIcon = rootView.findViewById<ImageView>(R.id.playIcon)

    fun bind(item: BrandedJobMediaItem) {
        imageLoader.loadInto(
            imageView = mediaImage,
            body = MediaImageRequestConfig(item, this)
        )

        // The play icon depends only on videoUrl being non-null, not on what it contains.
        playIcon.visibility = visibilityFromBoolean(item.videoUrl != null)

        // The listener is set again on every bind so that a recycled row reports the item it now
        // shows.
        rootView.setOnClickListener { handleItemClick(item) }
        rootView.contentDescription = rootView.context.getString(R.string.contentDescriptionBrandedMedia)
    }

    private class MediaImageRequestConfig(
        private val item: BrandedJobMediaItem,
        private val holder: BrandedMediaViewHolder
    ) : (RequestManager) -> RequestBuilder<Drawable> {

        override fun invoke(requestManager: RequestManager): RequestBuilder<Drawable> {
            // Corner size is read from the dimension resource when the request is built;
            // CenterCrop is listed before RoundedCorners, so the rounding applies to the cropped
            // image.
            return holder.rootView.context.resources.getDimensionPixelSize(R.dimen.jobDetailsBrandedMediaCornerRadius).let { cornerPixels ->
                requestManager.load(item.imageUrl).placeholder(R.drawable.bg_job_details_media).transform(
                    CenterCrop(), RoundedCorners(cornerPixels)
                )
            }
        }
    }

    private fun handleItemClick(item: BrandedJobMediaItem) {
        onItemClick(item)
    }
}
