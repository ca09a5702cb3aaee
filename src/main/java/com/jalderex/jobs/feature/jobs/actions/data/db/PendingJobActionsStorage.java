package com.jalderex.jobs.feature.jobs.actions.data.db;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Methods that take a Continuation suspend. observeActionIds returns a Flow straight away.
 */
public interface PendingJobActionsStorage {
   Flow observeActionIds();

   Object deleteByIds(List ids, Continuation continuation);

   Object getPendingActions(Continuation continuation);
}
