package com.jalderex.jobs.feature.jobdetails

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.jalderex.jobs.R
import com.jalderex.jobs.components.thirdparty.glide.addResourceReadyListener

/**
 * Glide image loader for banner images with bitmap extraction
 */
internal class BannerImageLoader(
    private val bannerImage: String,
    private val isBannerBitmapExtractionNeeded: Boolean,
    private val fragment: JobDetailsFragment
) : (RequestManager) -> RequestBuilder<Drawable> {
    override fun invoke(requestManager: RequestManager): RequestBuilder<Drawable> {
        // Loads the banner (its bitmap is handed on), with the branded-banner drawable as placeholder.
        var requestBuilder = requestManager.load(bannerImage)
            .centerCrop()
            .placeholder(R.drawable.ic_branded_job_banner)
        
        // The ready listener is attached only when extraction is needed, so other loads never call
        // back into the fragment.
        if (isBannerBitmapExtractionNeeded) {
            requestBuilder = requestBuilder.addResourceReadyListener { resource, _, _, _, _ ->
                fragment.onBannerBitmapReady(resource.toBitmap())
            }
        }
        return requestBuilder
    }
}
