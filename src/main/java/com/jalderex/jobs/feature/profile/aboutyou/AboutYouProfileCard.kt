/*
 * Display-ready About You values; AboutYouCardView hides any that are null or blank.
 */
package com.jalderex.jobs.feature.profile.aboutyou

data class AboutYouProfileCard(
    val name: String?,
    val email: String?,
    val currentPosition: String?,
    val countryPost: String?,
    val phone: String?
)
