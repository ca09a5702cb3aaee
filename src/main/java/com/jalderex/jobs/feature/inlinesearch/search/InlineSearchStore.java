package com.jalderex.jobs.feature.inlinesearch.search;

import kotlinx.coroutines.flow.f;

public interface InlineSearchStore {
    /**
     * Commands return nothing; their outcomes arrive through the four flow getters.
     */
    void clear();

    f getErrors();

    f getLoading();

    f getResults();

    f getSuggestions();

    void refresh();

    void retry();

    void search(Suggestion suggestion);

    void updateQuery(String query);
}
