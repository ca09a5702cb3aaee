package com.jalderex.jobs.feature.profile.aboutyou

import androidx.core.view.isVisible
import com.jalderex.jobs.databinding.AboutYouProfileBinding

/**
 * Controller for the About You card inside Profile.
 *
 * It toggles between the loading section and the populated fields, and fills in the fields
 * from an [AboutYouProfileCard], hiding those that are blank.
 */
class AboutYouCardView(
    val binding: AboutYouProfileBinding,
) {

    /**
     * Both flags default to false, so a caller names only the section it wants and the other
     * section is hidden.
     */
    private fun setSectionVisibility(showCard: Boolean = false, showFields: Boolean = false) = with(binding) {
        aboutYouProfileCardLoading.root.isVisible = showCard
        aboutYouFieldsGroup.isVisible = showFields
    }

    fun bind(aboutYouProfileCard: AboutYouProfileCard) = with(binding) {
        setSectionVisibility(showFields = true)

        // Text is written only for non-blank values, but visibility is set on every bind, so a
        // field that becomes blank is hidden with its old text still in it.
        aboutYouProfileCard.name?.takeIf { it.isNotBlank() }?.let { aboutYouName.setText(it) }
        aboutYouName.isVisible = !aboutYouProfileCard.name.isNullOrBlank()

        // The current position is always hidden, whatever the card holds.
        aboutYouCurrentPosition.isVisible = false

        aboutYouProfileCard.email?.takeIf { it.isNotBlank() }?.let { aboutYouEmail.setText(it) }
        aboutYouEmail.isVisible = !aboutYouProfileCard.email.isNullOrBlank()

        aboutYouProfileCard.countryPost?.takeIf { it.isNotBlank() }?.let { aboutYouCountryPost.setText(it) }
        aboutYouCountryPost.isVisible = !aboutYouProfileCard.countryPost.isNullOrBlank()

        aboutYouProfileCard.phone?.takeIf { it.isNotBlank() }?.let { aboutYouPhone.setText(it) }
        aboutYouPhone.isVisible = !aboutYouProfileCard.phone.isNullOrBlank()

    }

    fun showCardOnly() {
        setSectionVisibility(showCard = true)
    }
}
