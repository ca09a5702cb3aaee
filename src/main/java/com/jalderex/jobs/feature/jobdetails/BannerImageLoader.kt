package com.jalderex.jobs.feature.jobdetails

import android.graphics.Bitmap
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
) : (RequestManager) -> RequestBuilder<Bitmap> {
    override fun invoke(requestManager: RequestManager): RequestBuilder<Bitmap> {
        // Loads the banner as a bitmap, with the branded-banner drawable passed to j.
        val requestBuilder = (requestManager.asBitmap().load(bannerImage)
            .centerCrop() as RequestBuilder<Bitmap>)
            .placeholder(R.drawable.ic_branded_job_banner) as RequestBuilder<Bitmap>
        
        // The ready listener is attached only when extraction is needed, so other loads never call
        // back into the fragment.
        if (isBannerBitmapExtractionNeeded) {
            requestBuilder.addResourceReadyListener { resource, _, _, _, _ ->
                fragment.onBannerBitmapReady(resource!!)
            }
        }
        return requestBuilder
    }
}
