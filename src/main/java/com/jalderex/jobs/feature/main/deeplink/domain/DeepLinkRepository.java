package com.jalderex.jobs.feature.main.deeplink.domain;

import kotlinx.coroutines.channels.r;

public interface DeepLinkRepository {
    r deepLinks();

    /**
     * Synchronous submit with no result; links are read back through deepLinks().
     */
    void submitLink(String link);
}
