package com.jalderex.jobs.feature.inlinesearch.search;

import kotlinx.coroutines.flow.f;

/**
 * Each event passes its source object; the scope arrives through attachScope.
 */
public interface InlineSearchController extends ScopeAware {
    void onClear(Object source);

    void onQueryChanged(Object source, String text);

    void onRetry(Object source);

    void onSearch(Object source, Suggestion suggestion);

    void onTextInput(Object source, String text);

    f observeResults();

    f observeLoading();

    f observeErrors();
}
