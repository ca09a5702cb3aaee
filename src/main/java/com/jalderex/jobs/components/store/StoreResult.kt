package com.jalderex.jobs.components.store

sealed class StoreResult<out T: Any>{
    object Idle: StoreResult<Any>()
    object Loading: StoreResult<Any>()
    sealed class LoadState{
        object Pending: LoadState()
        object Refreshing: LoadState()
    }
    sealed class Outcome<out T: Any> : StoreResult<T>() {
        abstract val result: T?
        data class Data<out T: Any>(override val result: T?): Outcome<T>()
        /**
         * ErrorData keeps the last result, possibly null, alongside a LoadState rather than an
         * exception.
         */
        data class ErrorData<out T: Any>(override val result: T?, val error: LoadState): Outcome<T>()
    }
}
