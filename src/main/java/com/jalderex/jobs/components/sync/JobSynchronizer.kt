/*
 * Runs each SyncSource's push work as a coroutine and records it in runningJobs so only one job
 * per source is active at once. pull starts a sync for every idle source and returns when all
 * finish, while push resyncs each source on every emission of its pull flow.
 */
package com.jalderex.jobs.components.sync

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class JobSynchronizer(private val jobs: List<SyncSource>) : SyncTarget {

    /**
     * Latest job per source; finished entries remain until syncJob replaces them.
     */
    private val runningJobs = ConcurrentHashMap<SyncSource, Job>()

    override suspend fun pull() = coroutineScope {
        jobs.forEach { job ->
            if (runningJobs[job]?.isActive == true) return@forEach

            launch {
                syncJob(job)
            }
        }
    }

    override suspend fun push() {
        coroutineScope {
            jobs.map { source ->
                launch {
                    // Every update emitted by the source triggers a new sync of it
                    source.pull().collectLatest {
                        Timber.d("${source.nameOf()} requested update")
                        // collectLatest cancels this call if the source emits again first,
                        // cancelling its running job too.
                        syncJob(source)
                    }
                }
            }.joinAll()
        }
    }

    private suspend fun syncJob(job: SyncSource): Unit = supervisorScope {
        val name = job.nameOf()
        Timber.d("starting sync for $name")
        var previousJob = runningJobs[job]
        if (previousJob != null && previousJob.isActive) {
            Timber.d("Job $name is already launched, waitig it to complete .")
            previousJob.join()
            Timber.d("Job $name completed, ready to start new because it was requested")
        }

        // Lazy so it cannot run before it is stored in runningJobs.
        val newJob = launch(start = CoroutineStart.LAZY) {
            try {
                Timber.d("Starting $name")
                job.push()
                Timber.d("$name is successfully completed")
            } catch (e: CancellationException) {
                Timber.d("$name was cancelled")
                throw e
            } catch (e: Throwable) {
                // Other failures are only logged, so one source cannot fail pull or push.
                Timber.e(e, "Job %s failed to synchronize", name)
            }
        }
        // Waits out any unfinished job, then stores newJob only if the map still holds the value
        // just read, else retries.
        while (true) {
            val current = runningJobs[job]
            if (current != null && !current.isCompleted) {
                current.join()
                continue
            }
            val stored = if (current == null) runningJobs.putIfAbsent(job, newJob) == null
            else runningJobs.replace(job, current, newJob)
            if (stored) break
        }
        newJob.start()
    }
}
