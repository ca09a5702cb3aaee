package com.jalderex.jobs.feature.registration.eventbus;

import kotlinx.coroutines.channels.ReceiveChannel;

public interface ListenerEventReceiver {
    /**
     * Only the receiving side of CV events is exposed here.
     */
    ReceiveChannel getReceiveChannel();
}
