package com.jalderex.jobs.components.store

sealed class StoreResult<out T : Any> {
    object Idle : StoreResult<Nothing>()
    object Loading : StoreResult<Nothing>()

    sealed class LoadState {
        object Pending : LoadState()
        object Refreshing : LoadState()
    }

    sealed class Outcome<out T : Any> : StoreResult<T>() {
        abstract val result: T?

        data class Success<out T : Any>(override val result: T?) : Outcome<T>()

        /**
         * Failure keeps the last result, possibly null, alongside a LoadState rather than an
         * exception.
         */
        data class Failure<out T : Any>(override val result: T?, val error: LoadState) : Outcome<T>()
    }
}
