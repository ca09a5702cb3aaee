package com.jalderex.jobs.feature.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * Acts as both sender and receiver. Deletion signals only connect when both sides share this
 * instance.
 */
public final class AuthRefreshChannel implements AuthRefreshReceiver, AuthRefreshSender {
    public final Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);

    @Override
    public Object sendAccountDeleted(Continuation continuation) {
        Object result = this.channel.send(Unit.INSTANCE, continuation);
        // Passes the suspension marker through. Otherwise the send has finished and Unit is
        // returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object awaitAccountDeleted(Continuation continuation) {
        Object result = this.channel.receive(continuation);
        // Any received value is dropped. The caller only learns that the signal arrived.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
