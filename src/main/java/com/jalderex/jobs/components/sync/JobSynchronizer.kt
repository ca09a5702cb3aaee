package com.jalderex.jobs.components.sync

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import timber.log.Timber

class JobSynchronizer(private val jobs: List<SyncSource>) : SyncTarget {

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
                        Timber.a("${source.nameOf()} requested update")
                        syncJob(source)
                    }
                }
            }.joinAll()
        }
    }

    private suspend fun syncJob(job: SyncSource): Unit = supervisorScope {
        val name = job.nameOf()
        Timber.a("starting sync for $name")
        var previousJob = runningJobs[job]
        if (previousJob != null && previousJob.isActive) {
            Timber.a("Job $name is already launched, waitig it to complete .")
            // Waits for the earlier run of this source to finish before starting another.
            previousJob.join()
            Timber.a("Job $name completed, ready to start new because it was requested")
        }

        // Stored so later calls can see or join it; supervisorScope keeps syncJob suspended until
        // it finishes.
        runningJobs[job] = launch {
            try {
                Timber.a("Starting $name")
                job.push()
                Timber.a("$name is successfully completed")
            } catch (e: CancellationException) {
                Timber.a("$name was cancelled")
                throw e
            } catch (e: Throwable) {
                Timber.q(e, "Job %s failed to synchronize", name)
            }
        }
    }
}
