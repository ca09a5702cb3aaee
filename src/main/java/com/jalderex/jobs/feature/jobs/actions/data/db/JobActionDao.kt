/*
 * Maps between UserAction domain objects and JobActionEntity rows, while a subclass supplies the
 * storage methods. Reads fetch every entity and map each one to a UserAction. Inserts first wait
 * on waitUntil for the action's job id.
 */
package com.jalderex.jobs.feature.jobs.actions.data.db

import com.jalderex.jobs.feature.jobs.actions.data.ActionType
import com.jalderex.jobs.feature.jobs.actions.data.UserAction

public abstract class JobActionDao : PendingJobActionDao {

    abstract suspend fun insertEntity(action: JobActionEntity)

    abstract suspend fun fetchAll(): List<JobActionEntity>

    // Implementations for PendingJobActionDao
    override suspend fun getAllActions(): List<UserAction> {
        return fetchAll().map { it.toDomain() }
    }

    open suspend fun insert(action: UserAction) {
        // Runs before the entity is built, so the insert starts only after waitUntil returns.
        waitUntil(action.jobId)
        val entityToInsert = action.toEntity()
        insertEntity(entityToInsert)
    }

    override suspend fun deleteByIds(actions: List<UserAction>) {
        // Calls saveAction once per action, in list order; an empty list makes no calls.
        actions.forEach{ action ->
            saveAction(action.jobId, action.actionType)
        }
    }

    abstract suspend fun saveAction(jobId: Long, type: ActionType)

    abstract suspend fun waitUntil(jobId: Long)

    /**
     * Helper extension to map Entity to Domain
     */
    fun JobActionEntity.toDomain(): UserAction {
        return UserAction(
            jobId = this.jobId,
            actionType = this.actionType,
            actionTime = this.actionTime
        )
    }

    /**
     * Helper to map Domain action to Database Entity
     */
    fun UserAction.toEntity(): JobActionEntity {
        return JobActionEntity(0, this.jobId, this.actionTime, this.actionType)
    }
}
