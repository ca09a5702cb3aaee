/*
 * Passes RegistrationEvent values between coroutines through one unbuffered channel, and serves as
 * both the EventReceiver and the EventSender end. Each send stays suspended until some coroutine
 * reading getReceiveChannel takes the event, so a reader must already be collecting or senders
 * wait.
 */
package com.jalderex.jobs.feature.registration.eventbus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.ReceiveChannel;

public final class EventChannel implements EventReceiver, EventSender {
    /**
     * Capacity 0 with SUSPEND, so this is a rendezvous channel: send waits until a
     * receiver takes the event.
     */
    public final Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * This is the same object as channel, typed as a receive channel.
     */
    public final ReceiveChannel receiveChannel = channel;

    @Override
    public ReceiveChannel getReceiveChannel() {
        return receiveChannel;
    }

    @Override
    public Object send(RegistrationEvent event, Continuation continuation) {
        Object result = channel.send(event, continuation);
        // The suspension marker is handed back so the caller's coroutine suspends; any other
        // result means delivery finished and becomes Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
