/*
 * Models the rows under the inline search fields as a sealed hierarchy, so a when over Suggestion
 * covers every kind. There are text rows that fill the field, a divider holding a message string
 * resource, and a location shortcut row whose label and icon both come from its kind. Text rows
 * share an abstract text, so a chosen row is written back the same way whether it is plain or a
 * location.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.jobs.LocationWithType

/**
 * One row offered under the inline search fields.
 */
sealed class Suggestion {

    /**
     * A suggestion that fills the field with its text when chosen.
     */
    sealed class TextSuggestion : Suggestion() {
        /**
         * Plain items store this text directly, while location suggestions compute it from their
         * location.
         */
        abstract val text: String

        data class Item(override val text: String) : TextSuggestion()

        data class LocationSuggestion(val location: LocationWithType?) : TextSuggestion() {
            /**
             * A null location or a null title gives an empty string rather than null.
             */
            override val text: String
                get() = location?.locationTitle.orEmpty()
        }
    }

    /**
     * An information line shown above the suggestions.
     */
    data class DividerSuggestion(@StringRes val messageRes: Int) : Suggestion() {
        /**
         * Returns the string resource id, not the text itself; the caller must resolve it.
         */
        @StringRes
        fun text(): Int = messageRes
    }

    /**
     * "Use current location" or "use profile location".
     */
    data class CurrentLocationSuggestion(
        val kind: LocationKind,
        val isLoading: Boolean = false,
    ) : Suggestion() {

        /**
         * Selects both the label and the icon; adding a kind forces both whens below to handle it.
         */
        enum class LocationKind {
            CURRENT_LOCATION,
            PROFILE_LOCATION
        }

        /**
         * Maps the kind to its label resource; the when has no else, so it stays exhaustive over
         * LocationKind.
         */
        @StringRes
        fun label(): Int = when (kind) {
            LocationKind.CURRENT_LOCATION -> R.string.useCurrentLocation
            LocationKind.PROFILE_LOCATION -> R.string.useProfileLocation
        }

        /**
         * Maps the kind to its icon resource in the same way as label.
         */
        @DrawableRes
        fun iconRes(): Int = when (kind) {
            LocationKind.CURRENT_LOCATION -> R.drawable.ic_current_location
            LocationKind.PROFILE_LOCATION -> R.drawable.ic_profile_location
        }

        /**
         * Factories for the two kinds, with isLoading left at its default of false.
         */
        companion object Defaults {
            fun currentLocation() = CurrentLocationSuggestion(LocationKind.CURRENT_LOCATION)

            fun profileLocation() = CurrentLocationSuggestion(LocationKind.PROFILE_LOCATION)
        }
    }
}
