/*
 * Turns the callback-based Firebase messaging token task into a suspend call whose listener
 * resumes the caller with TokenSuccess or TokenFailure, logging any task exception.
 */
package com.jalderex.jobs.feature.dev

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class FirebaseTokenProvider(
    private val messaging: FirebaseMessaging
) : DevSeeder {

    /**
     * suspendCoroutine ignores cancellation, so the caller stays suspended until the token task
     * completes.
     */
    override suspend fun getToken(): TokenResult2 = suspendCoroutine { cont ->
        messaging.token.addOnCompleteListener(TokenListener(cont))
    }

    private class TokenListener(
        private val cont: Continuation<TokenResult2>
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                cont.resume(TokenResult2.TokenSuccess(task.result))
            } else {
                // Failure drops the cause after logging it.
                Timber.e(task.exception)
                cont.resume(TokenResult2.TokenFailure)
            }
        }
    }
}
