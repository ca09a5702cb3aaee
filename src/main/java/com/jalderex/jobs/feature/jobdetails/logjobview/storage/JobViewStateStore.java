/*
 * Maps the view-tracking operations of JobViewStateDataSource onto four state-based primitives
 * that a storage subclass supplies. Marking a job viewed moves it from NOT_VIEWED to
 * VIEWED_NOT_SYNCED. Unsynced ids are the jobs still in VIEWED_NOT_SYNCED, and marking jobs synced
 * sets the listed jobs to VIEWED_SYNCED. Each interface method delegates to a static helper that
 * takes the store explicitly. The suspending helpers return either a result or the coroutine
 * suspension marker.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview.storage;

import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public abstract class JobViewStateStore implements JobViewStateDataSource {

    public static final Object loadUnsyncedJobIds(JobViewStateStore jobViewStateStore, Continuation<? super List<Long>> continuation) {
        return jobViewStateStore.getJobIdsByState(LogJobViewState.VIEWED_NOT_SYNCED, continuation);
    }

    // Passes the suspension marker through; otherwise the update has already finished.
    public static final Object updateJobViewedState(JobViewStateStore jobViewStateStore, long jobId, Continuation<? super Unit> continuation) {
        // The new state comes before the expected state, so only a job that is currently
        // NOT_VIEWED becomes VIEWED_NOT_SYNCED, and a job in any other state is left unchanged.
        Object updateJobState = jobViewStateStore.updateJobState(jobId, LogJobViewState.VIEWED_NOT_SYNCED, LogJobViewState.NOT_VIEWED, continuation);
        return updateJobState == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateJobState : Unit.INSTANCE;
    }

    public static final Object updateJobsViewedSynced(JobViewStateStore jobViewStateStore, List<Long> jobIds, Continuation<? super Unit> continuation) {
        // No expected state is given here, so every listed job becomes VIEWED_SYNCED whatever
        // state it held before.
        Object updateJobsState = jobViewStateStore.updateJobsState(jobIds, LogJobViewState.VIEWED_SYNCED, continuation);
        return updateJobsState == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateJobsState : Unit.INSTANCE;
    }

    @Override
    public Object markJobsSynced(List<Long> jobIds, Continuation<? super Unit> continuation) {
        return updateJobsViewedSynced(this, jobIds, continuation);
    }

    @Override
    public Object getUnsyncedJobIds(Continuation<? super List<Long>> continuation) {
        return loadUnsyncedJobIds(this, continuation);
    }

    @Override
    public Flow<List<Long>> observeUnsyncedJobIds() {
        // Unlike getUnsyncedJobIds, which answers once, this returns the subclass's flow, which
        // can emit a new id list over time.
        return observeJobIdsByState(LogJobViewState.VIEWED_NOT_SYNCED);
    }

    @Override
    public Object markJobViewed(long jobId, Continuation<? super Unit> continuation) {
        return updateJobViewedState(this, jobId, continuation);
    }

    public abstract Flow<List<Long>> observeJobIdsByState(LogJobViewState state);

    public abstract Object getJobIdsByState(LogJobViewState state, Continuation<? super List<Long>> continuation);

    public abstract Object updateJobState(long jobId, LogJobViewState newState, LogJobViewState expectedState, Continuation<? super Unit> continuation);

    public abstract Object updateJobsState(List<Long> jobIds, LogJobViewState state, Continuation<? super Unit> continuation);
}
