/*
 * A message-free Throwable subclass, visible only within this module.
 */
package com.jalderex.jobs.feature.dev

internal class TestError : Throwable()
