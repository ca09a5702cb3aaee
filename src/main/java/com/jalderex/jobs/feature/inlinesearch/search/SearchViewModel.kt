/*
 * Holds the state of a job-title search screen: the typed input, a suggestion list whose first
 * entry is a message chosen by item count, and one-shot navigation events. Each typed query
 * updates the input and the message at once, then hands the last item to a throttled lookup
 * created in attachScope, which writes the fetched titles after the message. Until attachScope
 * runs the throttler is null, and typed text never triggers a lookup. Picking a suggestion goes
 * through the factory, and submit turns the current text into a navigation event.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.R
import com.jalderex.jobs.components.throttling.throttleLatestSend
import com.jalderex.jobs.components.throttling.ThrottleSink
import com.jalderex.jobs.feature.jobs.JobSearchStore
import com.jalderex.jobs.feature.jobs.LookupState
import com.jalderex.jobs.feature.jobs.countItems
import com.jalderex.jobs.feature.jobs.getLastItem
import com.jalderex.jobs.feature.jobs.joinItems
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.extensions.capitalizeWords
import com.jalderex.jobs.utils.extensions.trimTrailingComma
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchViewModel(
    argTitle: String,

    private val suggestionsUseCase: JobSearchStore,
    private val suggestionHandler: InlineSearchFactory,
) : InlineSearchActions, ScopeAware {
    /**
     * Starts from the argument title with forceUpdate set.
     */
    private val userInputState =
        MutableStateFlow(UserInput(argTitle, UserInputOptions(forceUpdate = true)))
    private val userInput = userInputState.asStateFlow()

    private val suggestionsState = MutableStateFlow<List<Suggestion>>(emptyList())
    private val suggestions = suggestionsState.asStateFlow()


    private val navigationState = MutableStateFlow<ConsumableEvent<NavigationEvents?>>(
        ConsumableEvent(null)
    )
    private val navigation = navigationState.asStateFlow()

    /**
     * Carries each query with the message computed for it, so the lookup writes the matching
     * message.
     */
    private var throttler: ThrottleSink<Pair<String, Suggestion.DividerSuggestion>>? = null

    override fun submit() {
        val currentSearch = userInputState.value
        // The trailing comma is trimmed before the items are joined into the search sent with
        // navigation.
        val filteredSearch = joinItems(currentSearch.text.trimTrailingComma())
        navigationState.setConsumableValue(
            NavigationEvents.JobSearchNavigation(filteredSearch)
        )
    }

    override fun search(suggestion: Suggestion) {
        val inlineSearchState = userInputState.value
        val text=inlineSearchState.text
        // The factory decides the new input; with UserInputMapper a TextSuggestion replaces the
        // text and forces an update, and any other suggestion keeps the current text.
        val inputs = suggestionHandler.createSearch(text, suggestion)
        this@SearchViewModel.userInputState.value=inputs
    }

    override fun updateQuery2(text: String) {
        // Typed text never sets forceUpdate, unlike the initial value, TextSuggestion searches and
        // clearing.
        this.userInputState.value=UserInput(text)
        val resultsMessage = resolveResultsMessage(text)
        // Replace the previous results message and keep the other suggestions
        suggestionsState.update { current ->
            listOf(resultsMessage) + current.filter { it !is Suggestion.DividerSuggestion }
        }

        // Only the last item of the query, the one being typed, goes to the job-title lookup.
        val query = getLastItem(text)
        throttler?.accept(query to resultsMessage)
    }

    override fun observeResults() = suggestions

    override fun attachScope(coroutineScope: CoroutineScope) {
        throttler = coroutineScope.throttleLatestSend { (query, resultsMessage) ->
            val isLongEnough = suggestionsUseCase.isQueryLongEnough(query)

            // With a query too short, every other suggestion is dropped and only the message is
            // left.
            if (!isLongEnough) {
                suggestionsState.value = listOf(resultsMessage) + emptyList<Suggestion>()
                return@throttleLatestSend
            }

            // Only a JobTitles result yields items, each title capitalized word by word; location
            // results and lookup statuses leave just the message.
            val titleDividerPills = when (val titlesState = suggestionsUseCase.fetchJobTitleSuggestions(query)) {
                is LookupState.LookupResult.JobTitles -> {
                    titlesState.titles
                        .map { title ->
                            Suggestion.TextSuggestion.Item(
                                title.capitalizeWords()
                            )
                        }
                }

                is LookupState.LookupResult.Location, is LookupState.LookupStatus -> emptyList()
            }

            // Overwrites the whole list, so titles from an earlier query are replaced.
            suggestionsState.value = listOf(resultsMessage) + titleDividerPills
        }
    }

    override fun clearQuery2() {
        // Clearing resets the input to empty text and forces an update.
        this.userInputState.value=UserInput("", UserInputOptions(forceUpdate = true))
    }

    /**
     * Examples: 12 items or 10 give the first string, exactly 9 the second, and 0 to 8 the info
     * string.
     */
    private fun resolveResultsMessage(text: String): Suggestion.DividerSuggestion {
        val count = countItems(text)
        return when {
            count >= 10 -> Suggestion.DividerSuggestion(
                R.string.jobSearchMultipleJobsZeroJobs
            )

            count == 9 -> Suggestion.DividerSuggestion(
                R.string.jobSearchMultipleJobsOneJob
            )

            else -> Suggestion.DividerSuggestion(
                R.string.jobSearchMultipleJobsInfo
            )
        }
    }

    /**
     * The navigation stream carries navigation events, and the input stream carries the current
     * input.
     */
    override fun observeNavigation(): Flow<ConsumableEvent<NavigationEvents?>> = navigation
    override fun observeInput(): Flow<UserInput> = userInput


}
