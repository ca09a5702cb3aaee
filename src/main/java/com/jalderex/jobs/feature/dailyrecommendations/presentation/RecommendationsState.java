package com.jalderex.jobs.feature.dailyrecommendations.presentation;

/**
 * Two stateless singletons. They don't override equals, so compare them by identity against
 * INSTANCE.
 */
public interface RecommendationsState {

    final class Loading implements RecommendationsState {
        public static final Loading INSTANCE = new Loading();
    }

    final class Content implements RecommendationsState {
        public static final Content INSTANCE = new Content();
    }
}
