/*
 * Carries CvEvent values between coroutines through one unbuffered channel, and serves as both the
 * ListenerEventReceiver and the ListenerEventSender end. Until a reader takes the event, the
 * sending coroutine stays suspended.
 */
package com.jalderex.jobs.feature.registration.eventbus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class ListenerEventChannel implements ListenerEventReceiver, ListenerEventSender {
    /**
     * Capacity 0 with SUSPEND gives a rendezvous channel where send waits for a
     * receiver of the CV event.
     */
    public final Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);

    /**
     * This is the same object as channel, exposed through getReceiveChannel.
     */
    public final ReceiveChannel receiveChannel = channel;

    @Override
    public ReceiveChannel getReceiveChannel() {
        return receiveChannel;
    }

    @Override
    public Object send(CvEvent event, Continuation continuation) {
        Object result = channel.send(event, continuation);
        // The suspension marker is passed back so the caller suspends; otherwise the send is
        // complete and Unit is returned.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
