package com.jalderex.jobs.components.thirdparty.onetrust

interface ConsentRefresher {
    /**
     * Suspending call that shows the consent preference centre once a configuration is loaded.
     */
    suspend fun refresh(): OneTrustInitState
}
