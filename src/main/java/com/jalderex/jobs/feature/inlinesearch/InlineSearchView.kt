/*
 * Renders InlineSearchViewModel.State into the inline search layout and forwards suggestion and
 * location-row clicks to a callback. render calls one helper per part of the screen. Most helpers
 * compare the incoming value with the same part of lastState and touch views only when it changed.
 * lastState is stored only after every helper has run, so all of them compare against the previous
 * render. The selection decides whether title or location suggestions are shown, and that list is
 * split by subtype into text suggestions, the divider banner and the current or profile location
 * rows.
 */
package com.jalderex.jobs.feature.inlinesearch

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.databinding.InlineSearchBinding
import com.jalderex.jobs.databinding.InlineSearchLocationBinding
import com.jalderex.jobs.feature.inlinesearch.InlineSearchViewModel.LocationErrorState
import com.jalderex.jobs.feature.inlinesearch.InlineSearchViewModel.SearchSelection
import com.jalderex.jobs.feature.inlinesearch.InlineSearchViewModel.State
import com.jalderex.jobs.feature.inlinesearch.list.SuggestionAdapter
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion.CurrentLocationSuggestion
import com.jalderex.jobs.feature.inlinesearch.search.UserInput

class InlineSearchView(
  private val binding: InlineSearchBinding,
  onSuggestionClicked: (Suggestion) -> Unit
) {
  // prevent unnecessary notifications
  private var lastState: State? =
    null

  /**
   * Clicks on the two fixed location rows emit default suggestions rather than the rendered ones,
   * so the callback gets the same value whatever the loading state.
   */
  init {
    binding.inlineSearchSuggestions.adapter =
      SuggestionAdapter(onSuggestionClicked)
    binding.run {
      // The title field wraps to at most three lines instead of scrolling sideways on one line.
      inlineSearchJobTitle.maxLines = 3
      inlineSearchJobTitle.setHorizontallyScrolling(false)
    }

    binding.inlineSearchCurrentLocation.root.setOnClickListener {
      onSuggestionClicked(CurrentLocationSuggestion.Defaults.currentLocation())
    }

    binding.inlineSearchProfileLocation.root.setOnClickListener {
      onSuggestionClicked(CurrentLocationSuggestion.Defaults.profileLocation())
    }
  }

  fun render(state: State) {
    renderTitle(state.screenTitle)
    renderInputs(state.title, state.location, state.selection)
    // getTitles keeps only DividerSuggestion items, so the cast holds; only the first divider is
    // shown.
    renderMultipleTitles(
      getTitles(state).firstOrNull() as Suggestion.DividerSuggestion?
    )
    renderLocations(getLocations(state))
    renderError(state.locationError)
    renderSuggestions(getSuggestions(state))
    setSubmitEnabled(state.isSearchEnabled)
    this.lastState = state
  }

  private fun getSuggestions(
    state: State?
  ): List<Suggestion> =
    getItems(state)
      .filterIsInstance<Suggestion.TextSuggestion>()

  private fun getTitles(
    state: State?
  ): List<Suggestion> =
    getItems(state)
      .filterIsInstance<Suggestion.DividerSuggestion>()

  private fun getLocations(
    state: State?
  ): List<CurrentLocationSuggestion> =
    getItems(state)
      .filterIsInstance<CurrentLocationSuggestion>()

  /**
   * A null state, as before the first render, yields an empty list. On the first render, any part
   * whose incoming list is also empty is therefore left as laid out.
   */
  private fun getItems(state: State?) =
    state?.let {
      when (state.selection) {
        SearchSelection.LocationSelection -> state.locationSuggestions
        SearchSelection.TitleSelection -> state.titleSuggestions
      }
    } ?: emptyList()

  private fun bindLocation(
    locationBinding: InlineSearchLocationBinding,
    currentLocationSuggestion: CurrentLocationSuggestion
  ) {
    locationBinding.run {
      locationTitle.setText(currentLocationSuggestion.label())
      locationIcon.setImageResource(currentLocationSuggestion.iconRes())
      // The spinner and the icon share one spot, and exactly one of them is visible, chosen by
      // isLoading.
      locationProgress.isInvisible =
        currentLocationSuggestion.isLoading.not()
      locationIcon.isInvisible =
        currentLocationSuggestion.isLoading
    }
  }

  private fun renderTitle(
    title: UiText
  ) {
    binding.inlineSearchTitle.text =
      title.asString(
        context = binding.root.context
      )
  }

  private fun renderInputs(
    title: UserInput,
    location: UserInput,
    selection: SearchSelection
  ) {
    // Text is pushed only when the title changed and the field is not focused, unless forceUpdate
    // is set, so typing is not overwritten mid-edit. The cursor is then moved to the end of the
    // new text.
    if (lastState?.title != title &&
      (binding.inlineSearchJobTitle.hasFocus().not() || title.options.forceUpdate)
    ) {
      binding.inlineSearchJobTitle
        .setText(title.text)
      binding.inlineSearchJobTitle
        .setSelection(title.text.length)
    }

    // The clear button depends on both text and selection, so it is recomputed when either
    // changes; it shows only for the selected, non-empty field.
    if (lastState?.title != title || lastState?.selection != selection) {
      binding.inlineSearchJobTitleClear.isVisible =
        selection == SearchSelection.TitleSelection && title.text.isNotEmpty()
    }

    // Same focus and forceUpdate rule as the title field, applied to the location field.
    if (lastState?.location != location &&
      (binding.inlineSearchLocation.hasFocus().not() || location.options.forceUpdate)
    ) {
      binding.inlineSearchLocation
        .setText(location.text)
      binding.inlineSearchLocation
        .setSelection(location.text.length)
    }

    if (lastState?.location != location || lastState?.selection != selection) {
      binding.inlineSearchLocationClear.isVisible =
        selection == SearchSelection.LocationSelection && location.text.isNotEmpty()
    }
  }

  private fun renderError(error: LocationErrorState) {
    when (error) {
      LocationErrorState.Error -> binding.inlineSearchError.isVisible = true
      LocationErrorState.NoError -> binding.inlineSearchError.isVisible = false
    }
  }

  /**
   * Each of the two rows is updated only when its matching suggestion differs from the last
   * render. A missing suggestion hides the row, and a present one shows it and is rebound.
   */
  private fun renderLocations(
    locations: List<CurrentLocationSuggestion>
  ) =
    locations
      .run {
        val incomingCurrent =
          find { it.kind == CurrentLocationSuggestion.LocationKind.CURRENT_LOCATION }

        val incomingProfile =
          find { it.kind == CurrentLocationSuggestion.LocationKind.PROFILE_LOCATION }

        if (getLocations(lastState).find { it.kind == CurrentLocationSuggestion.LocationKind.CURRENT_LOCATION } != incomingCurrent) {
          binding.inlineSearchCurrentLocation.root.run {
            isVisible = incomingCurrent != null
          }
          incomingCurrent?.let { current ->
            bindLocation(
              binding.inlineSearchCurrentLocation,
              current
            )
          }
        }

        if (getLocations(lastState).find { it.kind == CurrentLocationSuggestion.LocationKind.PROFILE_LOCATION } != incomingProfile) {
          binding.inlineSearchProfileLocation.root.run {
            isVisible = incomingProfile != null
          }
          incomingProfile?.let { profile ->
            bindLocation(
              binding.inlineSearchProfileLocation,
              profile
            )
          }
        }
      }

  /**
   * A null divider hides the banner; its text is set only when a divider exists.
   */
  private fun renderMultipleTitles(title: Suggestion.DividerSuggestion?) =
    title.apply {
      if (getTitles(lastState).firstOrNull() != title) {
        binding.inlineSearchMultipleTitlesInfo.isVisible = title != null
        title?.let { nonEmptyTitle ->
          binding.inlineSearchMultipleTitlesInfo.setText(nonEmptyTitle.text())
        }
      }
    }

  private fun renderSuggestions(suggestions: List<Suggestion>) {
    // An empty list makes the suggestions view invisible while keeping its layout space.
    if (getSuggestions(lastState) != suggestions) {
      binding.inlineSearchSuggestions.isInvisible = suggestions.isEmpty()
      (binding.inlineSearchSuggestions.adapter as? SuggestionAdapter)?.submitList(suggestions)
    }
  }

  private fun setSubmitEnabled(searchEnabled: Boolean) {
    // Unlike the other parts, this is applied on every render without comparing to lastState.
    binding.inlineSearchSearchView.isEnabled = searchEnabled
  }
}
