package com.jalderex.jobs.feature.registration.eventbus;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface EventReceiver {
    /**
     * Exposes only the receiving side, so holders cannot send events.
     */
    ReceiveChannel getReceiveChannel();
}
