/*
 * Keeps a screen's state in a StateFlow and one-shot events in a channel. Callers change both
 * through a CoroutineScope they pass in, so each update or send runs in a launched coroutine
 * rather than inline.
 */
package com.jalderex.jobs.archkit.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StateEventHolder<S : Any, E : Any> constructor(initialState: S) {

    private val mutableState = MutableStateFlow(initialState)

    /**
     * state external representative state
     */
    val state = mutableState.asStateFlow()

    /**
     * Channel() is a rendezvous channel: send suspends until a collector takes the event, and with
     * several collectors receiveAsFlow hands each event to just one of them.
     */
    private val eventChannel: Channel<E> = Channel()

    /**
     * events dispatched external events
     */
    val events: Flow<E> = eventChannel.receiveAsFlow()

    /**
     * getCurrentState
     *
     * get current UI State
     */
    fun getCurrentState(): S {
        return mutableState.value
    }

    /**
     * updateState
     *
     * update current UI State
     */
    fun updateState(
        scope: CoroutineScope,
        action: (S) -> S,
    ) {
        scope.launch {
            // update retries after a concurrent write, so action may run more than once. Because
            // this runs in a launched coroutine, getCurrentState called right after updateState
            // may still return the old state.
            mutableState.update { current ->
                action(current)
            }
        }
    }

    /**
     * sendEvent
     * dispatch event to collectors of [events]
     */
    fun sendEvent(
        scope: CoroutineScope,
        event: E
    ) {
        scope.launch {
            eventChannel.send(event)
        }
    }
}
