package com.jalderex.jobs.feature.manage.data.storage;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * count() is synchronous, while delete and update by id suspend.
 */
public interface ManageStorage {

    int count();

    Object deleteById(int id, Continuation continuation);

    Flow observeAll();

    Flow observeStatus();

    Object updateById(int id, Continuation continuation);
}
