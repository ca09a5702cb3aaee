/*
 * Holds one fixed pool of two threads, shared by paging code within this module.
 */
package com.jalderex.jobs.feature.jobs.paging

import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal object PagingExecutors {
  val executor: Executor = Executors.newFixedThreadPool(2)
}
