package com.jalderex.jobs.feature.inlinesearch.search;

public interface InlineSearchFactory {
    /**
     * Builds a UserInput from the current query text and the chosen suggestion.
     */
    UserInput createSearch(String query, Suggestion suggestion);
}
