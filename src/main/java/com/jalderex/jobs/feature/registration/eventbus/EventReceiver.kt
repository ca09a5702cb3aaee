/*
 * Exposes a channel from which registration events are read.
 */
package com.jalderex.jobs.feature.registration.eventbus

import kotlinx.coroutines.channels.ReceiveChannel

interface EventReceiver {
    val receiveChannel: ReceiveChannel<RegistrationEvent>
}
