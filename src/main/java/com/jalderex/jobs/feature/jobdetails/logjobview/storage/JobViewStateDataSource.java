package com.jalderex.jobs.feature.jobdetails.logjobview.storage;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.d;

import kotlinx.coroutines.flow.f;

/**
 * Tracks which viewed jobs still need syncing.
 */
public interface JobViewStateDataSource {
    Object getUnsyncedJobIds(d<? super List<Long>> continuation);

    Object markJobViewed(long jobId, d<? super Unit> continuation);

    Object markJobsSynced(List<Long> jobIds, d<? super Unit> continuation);

    f<List<Long>> observeUnsyncedJobIds();
}
