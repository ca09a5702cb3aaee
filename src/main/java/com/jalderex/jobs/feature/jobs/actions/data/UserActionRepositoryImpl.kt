/*
 * Records user choices on a job through the JobActionDao. Each of the four methods builds a
 * UserAction with its own ActionType and the current time, then hands it to the DAO's insert. None
 * of them returns a value.
 */
package com.jalderex.jobs.feature.jobs.actions.data

import com.jalderex.jobs.feature.jobs.actions.data.db.JobActionDao
import com.jalderex.jobs.utils.extensions.currentDate

class UserActionRepositoryImpl(
    private val actionsDao: JobActionDao
) : JobActionSource {

    override suspend fun hideJob(jobId: Long) {
        // The timestamp is taken here, when the method is called, rather than when the DAO stores
        // it.
        val userAction = UserAction(jobId, ActionType.HIDE_JOB, currentDate())
        actionsDao.insert(userAction)
    }

    override suspend fun saveJob(jobId: Long) {
        val userAction = UserAction(jobId, ActionType.SAVE_JOB, currentDate())
        actionsDao.insert(userAction)
    }

    override suspend fun unsaveJob(jobId: Long) {
        val userAction = UserAction(jobId, ActionType.UN_SAVE_JOB, currentDate())
        actionsDao.insert(userAction)
    }

    override suspend fun unhideJob(jobId: Long) {
        val userAction = UserAction(jobId, ActionType.UN_HIDE_JOB, currentDate())
        actionsDao.insert(userAction)
    }
}
