package com.jalderex.jobs.feature.dev.dbtest;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface DbTestDao {

    /**
     * This suspends. Inserted rows then appear through the observeTestRows Flow.
     */
    Object insertTestRow(String value, Continuation continuation);

    Flow observeTestRows();
}
