/*
 * A ThrottleSink whose process call handles one Type value while suspending.
 */
package com.jalderex.jobs.components.throttling

interface ThrottledProcessor<Type> : ThrottleSink<Type> {
    suspend fun process(value: Type)
}
