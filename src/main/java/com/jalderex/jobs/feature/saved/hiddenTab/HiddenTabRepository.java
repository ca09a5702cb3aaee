package com.jalderex.jobs.feature.saved.hiddenTab;

import kotlin.coroutines.Continuation;

public interface HiddenTabRepository {
    Object setSelectedTab(int tabId, Continuation continuation);

    /**
     * Takes a nullable Integer, unlike setSelectedTab, so null is accepted.
     */
    Object setSelectedTabId(Integer tabId, Continuation continuation);
}
