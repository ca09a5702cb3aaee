package com.jalderex.jobs.components.store

sealed class Result {
    object Loading : Result()
    /**
     * result is untyped and may be null; readers must cast it.
     */
    data class Success(val result: Any?) : Result()

}
