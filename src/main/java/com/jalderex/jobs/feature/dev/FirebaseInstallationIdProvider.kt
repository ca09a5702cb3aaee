/*
 * Turns the callback-based Firebase installation ID task into a suspend call: getInstallationId
 * suspends, registers a listener, and the listener resumes the coroutine with IdSuccess or
 * IdFailure.
 */
package com.jalderex.jobs.feature.dev

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallationsApi
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

class FirebaseInstallationIdProvider(
    private val installations: FirebaseInstallationsApi
) : DevDataSource {

    /**
     * Cancelling the caller leaves the Firebase task running, and the listener's later resume is
     * then ignored.
     */
    override suspend fun getInstallationId(): IdResult = suspendCancellableCoroutine { cont ->
        installations.id.addOnCompleteListener(InstallationIdListener(cont))
    }

    private class InstallationIdListener(
        private val cont: CancellableContinuation<IdResult>
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                cont.resume(IdResult.IdSuccess(task.result))
            } else {
                Timber.e(task.exception)
                // The exception is only logged, so callers never see the cause.
                cont.resume(IdResult.IdFailure)
            }
        }
    }
}
