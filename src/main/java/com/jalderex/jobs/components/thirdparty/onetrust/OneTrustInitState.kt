/*
 * OneTrust initialisation state: either ready, or one of two failure singletons grouped under a
 * sealed failure type.
 */
package com.jalderex.jobs.components.thirdparty.onetrust

sealed class OneTrustInitState {
    object OneTrustInitStateReady : OneTrustInitState()
    sealed class OneTrustInitStateFailure : OneTrustInitState() {
        object OneTrustInitStateFailureA : OneTrustInitStateFailure()
        object OneTrustInitStateFailureB : OneTrustInitStateFailure()
    }
}
