package com.jalderex.jobs.feature.inlinesearch.search;

import kotlinx.coroutines.i0;

public interface ScopeAware {
    /**
     * The scope is supplied after construction rather than through a constructor.
     */
    void attachScope(i0 scope);
}
