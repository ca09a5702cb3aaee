/*
 * Exposes a channel from which CV events are read.
 */
package com.jalderex.jobs.feature.registration.eventbus

import kotlinx.coroutines.channels.ReceiveChannel

interface ListenerEventReceiver {
    val receiveChannel: ReceiveChannel<CvEvent>
}
