/*
 * Generic sink that accepts values of one type and can be cancelled.
 */
package com.jalderex.jobs.components.throttling;

public interface ThrottleSink<Type> {
    void accept(Type type);

    void cancel();
}
