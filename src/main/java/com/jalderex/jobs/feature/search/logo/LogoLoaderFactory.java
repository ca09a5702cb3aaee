package com.jalderex.jobs.feature.search.logo;

import com.jalderex.jobs.feature.search.logo.loader.LogoLoader;

public interface LogoLoaderFactory {
    /**
     * Synchronous; returns a loader for the given flag, and callers then call load.
     */
    LogoLoader createLoader(boolean flag);
}
