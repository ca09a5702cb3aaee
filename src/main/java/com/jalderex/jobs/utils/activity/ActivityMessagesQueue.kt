/*
 * Buffers ActivityAction callbacks in an unbounded channel: sendMessage never suspends, and
 * receive hands actions out one at a time in send order.
 */
package com.jalderex.jobs.utils.activity

import kotlinx.coroutines.channels.Channel
import timber.log.Timber

class ActivityMessagesQueue : ActivityDispatcher {
    private val messageQueue = Channel<ActivityAction>(Channel.Factory.UNLIMITED)

    override fun sendMessage(message: ActivityAction) {
        runCatching {
            // With UNLIMITED capacity, trySend fails only once the channel is closed; failures are
            // logged, never thrown to the sender.
            val result = messageQueue.trySend(message)
            if (!result.isSuccess) {
                Timber.e(RuntimeException("can't put message in ActivityMessagesQueue"))
            }
        }.onFailure {
            Timber.e(it, "error on ActivityMessagesQueue.sendMessage")
        }
    }

    /**
     * Suspends while the queue is empty; each action goes to exactly one receiver.
     */
    suspend fun receive(): ActivityAction = messageQueue.receive()
}
