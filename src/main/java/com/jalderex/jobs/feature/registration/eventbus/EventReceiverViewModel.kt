/*
 * Lets a view model handle events from an EventReceiver only while started: start launches a
 * viewModelScope coroutine that passes each received event to handleEvent, and stop cancels that
 * coroutine.
 */
package com.jalderex.jobs.feature.registration.eventbus

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class EventReceiverViewModel(private val eventReceiver: EventReceiver):
    BaseViewModel(), EventBusControl {

    private var collectionJob: Job? = null

    override fun start() {
        collectionJob = viewModelScope.launch {
            // Iterates the channel directly so cancelling the job leaves the channel open
            for (event in eventReceiver.receiveChannel) {
                handleEvent(event)
            }
        }
    }

    override fun stop() {
        // Does nothing if start was never called, because collectionJob is still null then.
        collectionJob?.cancel()
    }
}
