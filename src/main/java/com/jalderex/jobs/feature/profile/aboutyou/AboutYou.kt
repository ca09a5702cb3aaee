package com.jalderex.jobs.feature.profile.aboutyou

data class AboutYou(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val currentPosition: String?,
    val country: String?,
    val locationName: String?,
    val phone: String?,
) {
    /**
     * Combines two optional strings with a bullet separator, or returns the non-null one if the other is null/blank.
     * Returns null if both are null/blank.
     */
    private fun String?.joinWithBullet(other: String?): String? = when {
        // Blank counts as missing. For example, ("UK", "London") gives "UK • London", and ("  ",
        // "London") gives "London".
        this.isNullOrBlank() && other.isNullOrBlank() -> null
        this.isNullOrBlank() -> other
        other.isNullOrBlank() -> this
        else -> "$this \u2022 $other"
    }

    /**
     * The name is built from the parts that are set, with a space between them, and is blank when neither is.
     */
    fun toCard() = AboutYouProfileCard(
        name = listOf(firstName, lastName).filterNot { it.isNullOrBlank() }.joinToString(" "),
        email = email,
        currentPosition = currentPosition,
        countryPost = country.joinWithBullet(locationName),
        phone = phone,
    )
}
