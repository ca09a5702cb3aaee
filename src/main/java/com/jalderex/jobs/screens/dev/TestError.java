/*
 * Declares a distinct, stateless checked Throwable type that can be thrown and caught on its own.
 */
package com.jalderex.jobs.screens.dev;

public final class TestError extends Throwable {}
