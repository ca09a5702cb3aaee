/*
 * Passes a bare signal between coroutines; sender and receiver connect only through the same
 * instance.
 */
package com.jalderex.jobs.feature.auth;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class AuthSignalChannel implements AuthSignalReceiver, AuthSignalSender {
    /**
     * Capacity 0 makes a rendezvous channel, so a sender suspends until a receiver takes the
     * signal.
     */
    public final Channel channel = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);

    @Override
    public Object sendSignal(Continuation continuation) {
        Object result = this.channel.send(Unit.INSTANCE, continuation);
        // Passing COROUTINE_SUSPENDED through lets the caller suspend; otherwise Unit is returned.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Object awaitSignal(Continuation continuation) {
        Object result = this.channel.receive(continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
