/*
 * Sends locally queued job actions to remote APIs and signals when a sync is needed. pull turns
 * the DAO's stream of pending action ids into SYNC_REQUIRED signals. push reads every pending
 * action, sends each action type group to its endpoint, and removes the sent rows from the queue.
 * A successful response then refreshes the saved job count.
 */
package com.jalderex.jobs.feature.jobs.actions.domain

import com.jalderex.jobs.components.network.retrofit.NetworkResponse
import com.jalderex.jobs.components.sync.SyncSource
import com.jalderex.jobs.components.sync.SyncType
import com.jalderex.jobs.feature.jobs.actions.data.ActionType
import com.jalderex.jobs.feature.jobs.actions.data.toApiActionType
import com.jalderex.jobs.feature.jobs.actions.data.api.UserActionApi
import com.jalderex.jobs.feature.jobs.actions.data.api.UserActionRequest
import com.jalderex.jobs.feature.jobs.actions.data.api.UserActionResponse
import com.jalderex.jobs.feature.jobs.actions.data.db.PendingJobActionDao
import com.jalderex.jobs.feature.saved.action.ChangeJobStateRequest
import com.jalderex.jobs.feature.saved.action.RemoteJobStateApi
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The two API parameters are functions, so a new API object is fetched each time push calls them.
 */
class JobActionsSyncer(
    private val jobActionsRepository: PendingJobActionDao,
    private val userActionsApiLazy: () -> UserActionApi,
    private val changeJobStateApi: () -> RemoteJobStateApi,
    private val savedJobsCountRepository: SavedCountRepository
) : SyncSource {

    /**
     * Emits one signal per distinct non-empty id list. For example, [1,2], [1,2], [], [3] yields
     * two signals, and an empty queue yields none.
     */
    override suspend fun pull(): Flow<SyncType> {
        return jobActionsRepository
            .observeActionIds()
            .distinctUntilChanged()
            .filter { it.isNotEmpty() }
            .map { SyncType.SYNC_REQUIRED }
    }

    override suspend fun push() {
        val allActions = jobActionsRepository.getAllActions()

        // With nothing queued, push makes no network calls and leaves the saved count alone.
        if (allActions.isEmpty()) return

        // These stay null when their group is empty, and the count choice below treats that like a
        // failed call.
        var postResponse: NetworkResponse<UserActionResponse, *>? = null
        var unSaveResponse: NetworkResponse<UserActionResponse, *>? = null

        val toBeUnSaved = allActions.filter { it.actionType == ActionType.UN_SAVE_JOB }
        if (toBeUnSaved.isNotEmpty()) {
            unSaveResponse = changeJobStateApi().removeSavedJobs(
                request = ChangeJobStateRequest(
                    ids = toBeUnSaved.map { it.jobId }
                )
            )
            // On any non-success response, the unsave rows stay queued for a later push.
            if (unSaveResponse is NetworkResponse.Success) {
                jobActionsRepository.deleteByIds(toBeUnSaved)
            }
        }

        val toBeUnHidden = allActions.filter { it.actionType == ActionType.UN_HIDE_JOB }
        if (toBeUnHidden.isNotEmpty()) {
            changeJobStateApi().removeHiddenJobs(
                request = ChangeJobStateRequest(
                    ids = toBeUnHidden.map { it.jobId }
                )
            )
            jobActionsRepository.deleteByIds(toBeUnHidden)
        }

        val toSync = allActions.filter {
            it.actionType == ActionType.SAVE_JOB || it.actionType == ActionType.HIDE_JOB
        }

        if (toSync.isNotEmpty()) {
            postResponse = userActionsApiLazy().postUserActions(
                userActions = toSync.map { action ->
                    UserActionRequest(
                        jobId = action.jobId,
                        userAction = action.actionType.toApiActionType(),
                        responseDate = action.actionTime
                    )
                }
            )

            // Only a successful post deletes these rows, using the same action objects read at the
            // start.
            if (postResponse is NetworkResponse.Success) {
                jobActionsRepository.deleteByIds(toSync)
            }
        }

        // The post result takes priority. If both calls succeed with results 12 and 10, 12 is
        // stored. If neither succeeds, the count stays unchanged.
        val count = when {
            postResponse is NetworkResponse.Success -> postResponse.body.result
            unSaveResponse is NetworkResponse.Success -> unSaveResponse.body.result
            else -> null
        }

        if (count != null) {
            savedJobsCountRepository.updateCount(count)
        }
    }
}
