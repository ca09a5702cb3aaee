/*
 * Keeps one InlineSearchStore per key and funnels three of its streams into this controller's own
 * state flows, so observers see every active search at once. attachScope must run before
 * onTextInput, since the collectors are launched in the stored scope; without it no job starts and
 * the maps never change. onTextInput replaces a key's store and its collectors. The query, search
 * and retry calls are forwarded to the key's current store, and onClear drops both the store and
 * its collectors.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.utils.extensions.ConsumableEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * One store per key, built by the factory. Each store's input and suggestion streams are merged into
 * maps indexed by key, while all stores share one results slot.
 */
class DefaultSearchController(
    private val locationSearchFactory: (Any?) -> InlineSearchStore,
) : InlineSearchController,
    ScopeAware {
    /**
     * Null until attachScope; startCollecting launches nothing while it is null.
     */
    private var coroutineScope: CoroutineScope? = null

    /**
     * Holds the latest input value for each key, exposed through observeInputs.
     */
    private val inputsState = MutableStateFlow(mapOf<Any?, UserInput>())
    private val inputs = inputsState.asStateFlow()

    /**
     * Latest suggestion list per key; each key's entry is replaced whole on every emission.
     */
    private val suggestionsState = MutableStateFlow(mapOf<Any?, List<Suggestion>>())
    private val suggestions = suggestionsState.asStateFlow()

    /**
     * Starts as an event wrapping null; any store's action overwrites it, so the last emitter
     * among all keys wins.
     */
    private val resultsState = MutableStateFlow<ConsumableEvent<*>?>(ConsumableEvent(null))
    private val results = resultsState.asStateFlow()

    override fun observeInputs(): Flow<Map<Any?, UserInput>> = inputs

    override fun observeSuggestions(): Flow<Map<Any?, List<Suggestion>>> = suggestions

    override fun observeResults(): Flow<ConsumableEvent<*>?> = results

    private val searchesByKey =
        mutableMapOf<Any?, InlineSearchStore>()

    private val jobsByKey =
        mutableMapOf<Any?, List<Job?>>()

    /**
     * Always builds a fresh store, even when the key already has one, and cancels the old
     * collectors before starting new ones so two stores never write under the same key.
     */
    override fun onTextInput(key: Any?, defaultInput: String) {
        val inlineSearchStore = locationSearchFactory(key)
        inlineSearchStore.updateQuery(defaultInput)

        jobsByKey[key]?.forEach { it?.cancel() }
        startCollecting(key, inlineSearchStore)
        searchesByKey[key] = inlineSearchStore
    }

    private fun startCollecting(
        key: Any?,
        inlineSearchStore: InlineSearchStore,
    ) {
        // Only stores that implement ScopeAware receive the scope.
        coroutineScope?.let { (inlineSearchStore as? ScopeAware)?.attachScope(it) }

        val inputJob = coroutineScope?.launch {
            inlineSearchStore.input
                .collect(object : FlowCollector<UserInput> {
                    override suspend fun emit(value: UserInput) {
                        // update reruns the lambda if another collector changed the map meanwhile,
                        // and a new map is built so snapshots already seen by observers stay
                        // unchanged.
                        inputsState.update { current ->
                            val mutableMap = current.toMutableMap()
                            mutableMap[key] = value
                            mutableMap.toMap()
                        }
                    }
                })
        }

        val suggestionsJob = coroutineScope?.launch {
            inlineSearchStore.results
                .collect(object : FlowCollector<List<Suggestion>> {
                    override suspend fun emit(value: List<Suggestion>) {
                        suggestionsState.update { current ->
                            val mutableMap = current.toMutableMap()
                            mutableMap[key] = value
                            mutableMap.toMap()
                        }
                    }
                })
        }

        val resultsJob = coroutineScope?.launch {
            inlineSearchStore.actions
                .collect(object : FlowCollector<ConsumableEvent<*>?> {
                    override suspend fun emit(value: ConsumableEvent<*>?) {
                        // A plain assignment, not a per-key merge.
                        resultsState.value = value
                    }
                })
        }

        jobsByKey[key] = listOf(inputJob, suggestionsJob, resultsJob)
    }

    /**
     * Keys without a store from onTextInput are ignored here and in onSearch and onRetry.
     */
    override fun onQueryChanged(key: Any?, text: String) {
        searchesByKey[key]?.updateQuery(text)
    }

    override fun onSearch(key: Any?, suggestion: Suggestion) {
        searchesByKey[key]?.search(suggestion)
    }

    override fun onRetry(key: Any?) {
        searchesByKey[key]?.lookUpCurrentLocation()

    }

    override fun onClear(key: Any?) {
        // Cancel all collectors for this location search
        jobsByKey[key]?.forEach { it?.cancel() }
        searchesByKey.remove(key)
        jobsByKey.remove(key)
    }

    override fun attachScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }
}
