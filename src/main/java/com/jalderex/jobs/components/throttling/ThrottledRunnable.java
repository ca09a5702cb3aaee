/*
 * A run and cancel pair; the throttling policy is left to implementations.
 */
package com.jalderex.jobs.components.throttling;

public interface ThrottledRunnable {
    void cancel();

    void run();
}
