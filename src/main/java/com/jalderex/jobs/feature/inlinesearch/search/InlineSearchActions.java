package com.jalderex.jobs.feature.inlinesearch.search;

import kotlinx.coroutines.flow.f;

/**
 * The same operations as InlineSearchStore, without suggestions and refresh.
 */
public interface InlineSearchActions {
    void clear();

    f getErrors();

    f getLoading();

    f getResults();

    void retry();

    void search(Suggestion suggestion);

    void updateQuery(String query);
}
