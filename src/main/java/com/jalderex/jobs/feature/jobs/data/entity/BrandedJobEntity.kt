/*
 * Turns a BrandedJobAppearance variant into a flat record holding an optional colour and an
 * optional banner image URL, so readers need not match on the variants.
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobs.data.BrandedJobAppearance

/**
 * emptyEntity is true only for the default appearance, which also leaves colour and banner null.
 */
data class BrandedJobEntity(
    val color: Int?,
    val bannerImageUrl: String?,
    val emptyEntity: Boolean = false,
) {
    companion object {

        /**
         * Each variant copies only the fields it carries. For example, ColorOnly yields
         * bannerImageUrl = null and emptyEntity = false.
         */
        fun fromAppearance(
            appearance: BrandedJobAppearance
        ): BrandedJobEntity = when (appearance) {
            is BrandedJobAppearance.ImageOnly -> BrandedJobEntity(
                color = null,
                bannerImageUrl = appearance.image
            )

            is BrandedJobAppearance.ColorOnly -> BrandedJobEntity(
                color = appearance.color,
                bannerImageUrl = null
            )

            is BrandedJobAppearance.ImageAndColor -> BrandedJobEntity(
                color = appearance.color,
                bannerImageUrl = appearance.image
            )

            is BrandedJobAppearance.DefaultImageAndColor -> BrandedJobEntity(
                color = null,
                bannerImageUrl = null,
                emptyEntity = true
            )
        }

    }
}
