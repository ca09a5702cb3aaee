package com.jalderex.jobs.components.logging.data;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface EventLogsDataSource {

	/**
	 * This is a Kotlin suspend function; the continuation carries the caller's coroutine.
	 */
	Object insertLogs(List list, Continuation continuation);
}
