/*
 * Describes how a branded job is styled: an image, a color, both, or a default. It is a Parcelable
 * sealed type built through create.
 */
package com.jalderex.jobs.feature.jobs.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BrandedJobAppearance: Parcelable {

    companion object {
        /**
         * A null or blank URL counts as no image, so create("  ", 5) gives ColorOnly(5); the first
         * three branches cover every other case, leaving else for no image and no color.
         */
        fun create(
            imageUrl: String?,
            color: Int?
        ): BrandedJobAppearance =
            when{
                !imageUrl.isNullOrBlank() && color != null -> ImageAndColor(imageUrl, color)
                !imageUrl.isNullOrBlank() && color == null -> ImageOnly(imageUrl)
                imageUrl.isNullOrBlank() && color != null -> ColorOnly(color)
                else /*imageUrl.isNullOrBlank() && color == null*/ -> DefaultImageAndColor
            }
    }

    @Parcelize
    data class ImageOnly(val image: String): BrandedJobAppearance()

    @Parcelize
    data class ColorOnly(val color: Int): BrandedJobAppearance()

    @Parcelize
    data class ImageAndColor(
        val image: String,
        val color: Int
    ): BrandedJobAppearance()

    @Parcelize
    object DefaultImageAndColor: BrandedJobAppearance()

}
